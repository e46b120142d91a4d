/*
 * Builds ten shared ComposableLambda instances once, when the class is first used, each wrapping a
 * content constant from UsbScreenContent or GuideItems with a false flag and its own integer key,
 * so every caller reuses the same object instead of allocating one per composition.
 */
package app.passport;

import composable.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda firstContent;
    public static final ComposableLambda secondContent;
    public static final ComposableLambda thirdContent;
    public static final ComposableLambda fourthContent;
    public static final ComposableLambda fifthContent;
    public static final ComposableLambda sixthContent;
    public static final ComposableLambda seventhContent;
    public static final ComposableLambda eighthContent;
    public static final ComposableLambda ninthContent;
    public static final ComposableLambda tenthContent;

    static {
        // All ten are built in one initializer, so an exception from any constructor call here
        // makes the whole class fail to initialize, not just that one field.
        firstContent = new ComposableLambda(UsbScreenContent.FIRST_CONTENT, false, -1231102686);
        secondContent = new ComposableLambda(GuideItems.SECOND_CONTENT, false, 728292632);
        thirdContent = new ComposableLambda(GuideItems.THIRD_CONTENT, false, -1517420547);
        fourthContent = new ComposableLambda(UsbScreenContent.FOURTH_CONTENT, false, -1060185025);
        fifthContent = new ComposableLambda(GuideItems.FIFTH_CONTENT, false, -1052033859);
        sixthContent = new ComposableLambda(UsbScreenContent.SIXTH_CONTENT, false, 1677013709);
        seventhContent = new ComposableLambda(UsbScreenContent.SEVENTH_CONTENT, false, 1064086404);
        eighthContent = new ComposableLambda(UsbScreenContent.EIGHTH_CONTENT, false, -800130427);
        ninthContent = new ComposableLambda(GuideItems.NINTH_CONTENT, false, -261947247);
        tenthContent = new ComposableLambda(GuideItems.TENTH_CONTENT, false, 485318803);
    }
}
