/*
 * Holds eleven shared g2.e_2 values, each built once when the class initializes, from one content
 * constant, false and a fixed integer. Only headerStyle uses an AppBuilderScreens constant; the
 * others use ComposableBlocks. What a field carries depends on the constant it wraps, not on its
 * name: linkStyle wraps EmptyItem and buttonStyle wraps NoPublicPostsItem.
 */
package app.feed;

public abstract class ButtonStyles {
    public static final g2.e_2 headerStyle;
    public static final g2.e_2 titleStyle;
    public static final g2.e_2 bodyStyle;
    public static final g2.e_2 labelStyle;
    public static final g2.e_2 captionStyle;
    public static final g2.e_2 linkStyle;
    public static final g2.e_2 iconStyle;
    public static final g2.e_2 badgeStyle;
    public static final g2.e_2 buttonStyle;
    public static final g2.e_2 tagStyle;
    public static final g2.e_2 footerStyle;

    static {
        AppBuilderScreens headerContent = AppBuilderScreens.shareProfileContent;
        headerStyle = new g2.e_2(headerContent, false, 67146846);
        ComposableBlocks titleContent = ComposableBlocks.TitleBlock;
        titleStyle = new g2.e_2(titleContent, false, -2092135519);
        ComposableBlocks bodyContent = ComposableBlocks.FollowingButton;
        bodyStyle = new g2.e_2(bodyContent, false, -1755814787);
        ComposableBlocks labelContent = ComposableBlocks.FollowButton;
        labelStyle = new g2.e_2(labelContent, false, -780528874);
        ComposableBlocks captionContent = ComposableBlocks.ShareButton;
        captionStyle = new g2.e_2(captionContent, false, 689208604);
        ComposableBlocks linkContent = ComposableBlocks.EmptyItem;
        linkStyle = new g2.e_2(linkContent, false, 2134593436);
        ComposableBlocks iconContent = ComposableBlocks.NoPublicAppsItem;
        iconStyle = new g2.e_2(iconContent, false, 1441976467);
        // EmptyItemAlt is a different constant from EmptyItem, so badgeStyle and linkStyle are
        // separate instances.
        ComposableBlocks badgeContent = ComposableBlocks.EmptyItemAlt;
        badgeStyle = new g2.e_2(badgeContent, false, 351221491);
        ComposableBlocks buttonContent = ComposableBlocks.NoPublicPostsItem;
        buttonStyle = new g2.e_2(buttonContent, false, 1454410154);
        ComposableBlocks tagContent = ComposableBlocks.SpacerItem;
        tagStyle = new g2.e_2(tagContent, false, 1593147930);
        ComposableBlocks footerContent = ComposableBlocks.InstallButton;
        footerStyle = new g2.e_2(footerContent, false, -384387411);
    }
}
