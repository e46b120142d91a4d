/*
 * Holds five composable content lambdas built once in the static initializer. They cover FocusHost
 * content, the show-steps and hide-steps button labels, and the primary and secondary
 * ComposableBlocks content. Each wraps a shared singleton with false and a fixed integer key.
 * Because the fields are static and final, every reader gets the same lambda object.
 */
package app.feed;

import lambdas.ComposableLambda;

public abstract class ComposableLambdas {

    public static final ComposableLambda focusHostContent;

    public static final ComposableLambda showStepsContent;

    public static final ComposableLambda hideStepsContent;

    public static final ComposableLambda primaryContent;

    public static final ComposableLambda secondaryContent;

    static {
        // Reading FocusHost.INSTANCE here makes that class initialise before its singleton is
        // wrapped.
        FocusHost focusHost = FocusHost.INSTANCE;
        focusHostContent = new ComposableLambda(focusHost, false, -1883513390);
        StepsToggleButton stepsToggleButton = StepsToggleButton.SHOW_STEPS;
        showStepsContent = new ComposableLambda(stepsToggleButton, false, -189920955);
        StepsToggleButton stepsToggleButton2 = StepsToggleButton.HIDE_STEPS;
        hideStepsContent = new ComposableLambda(stepsToggleButton2, false, 1523458593);
        ComposableBlocks composableBlocks = ComposableBlocks.PRIMARY_CONTENT;
        primaryContent = new ComposableLambda(composableBlocks, false, -1451896119);
        ComposableBlocks composableBlocks2 = ComposableBlocks.SECONDARY_CONTENT;
        secondaryContent = new ComposableLambda(composableBlocks2, false, -1164694115);
    }
}
