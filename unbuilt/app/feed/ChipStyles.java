/*
 * Holds seven shared g2.e_2 values created once when the class initializes. The first two wrap
 * AppBuilderScreens content, searchFieldContent and toolIconContent; the other five wrap
 * ComposableBlocks constants. Field names don't follow the wrapped content: badgeStyle carries
 * RetryButton and footerStyle carries OpenButton.
 */
package app.feed;

public abstract class ChipStyles {
    public static final g2.e_2 rowStyle;
    public static final g2.e_2 tagStyle;
    public static final g2.e_2 sortStyle;
    public static final g2.e_2 filterStyle;
    public static final g2.e_2 badgeStyle;
    public static final g2.e_2 hintStyle;
    public static final g2.e_2 footerStyle;

    static {
        AppBuilderScreens rowContent = AppBuilderScreens.searchFieldContent;
        rowStyle = new g2.e_2(rowContent, false, -1045977061);
        AppBuilderScreens tagContent = AppBuilderScreens.toolIconContent;
        tagStyle = new g2.e_2(tagContent, false, -1199750116);
        ComposableBlocks sortContent = ComposableBlocks.LoadingRankingsItem;
        sortStyle = new g2.e_2(sortContent, false, 712148726);
        ComposableBlocks filterContent = ComposableBlocks.EmptyItemThird;
        filterStyle = new g2.e_2(filterContent, false, 619995510);
        ComposableBlocks badgeContent = ComposableBlocks.RetryButton;
        badgeStyle = new g2.e_2(badgeContent, false, 1303173444);
        ComposableBlocks hintContent = ComposableBlocks.NoMatchingAppsItem;
        hintStyle = new g2.e_2(hintContent, false, -1156079564);
        ComposableBlocks footerContent = ComposableBlocks.OpenButton;
        footerStyle = new g2.e_2(footerContent, false, -554900130);
    }
}
