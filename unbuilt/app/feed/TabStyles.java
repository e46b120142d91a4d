/*
 * Holds three shared g2.e_2 values built once in the static initializer from ComposableBlocks
 * constants GuideButton, FollowingLeadingButton and FollowLeadingButton, each with false and its
 * own integer.
 */
package app.feed;

public abstract class TabStyles {
    public static final g2.e_2 homeStyle;
    public static final g2.e_2 searchStyle;
    public static final g2.e_2 profileStyle;

    static {
        ComposableBlocks homeContent = ComposableBlocks.GuideButton;
        homeStyle = new g2.e_2(homeContent, false, -1861560152);
        ComposableBlocks searchContent = ComposableBlocks.FollowingLeadingButton;
        searchStyle = new g2.e_2(searchContent, false, 444356620);
        ComposableBlocks profileContent = ComposableBlocks.FollowLeadingButton;
        profileStyle = new g2.e_2(profileContent, false, -223388525);
    }
}
