/*
 * Holds six static g2.e_2 wrappers, each built once at class load from a shared content instance,
 * false and a fixed int key. buildAppContent wraps index 2, deleteCommentContent, and the last
 * three wrap ComposableBlocks entries.
 */
package app.feed;

public abstract class ComposeContentCache {
    public static final g2.e_2 cancelReplyContent = new g2.e_2(
            AppBuilderScreens.cancelReplyContent, false, -2056577480);

    public static final g2.e_2 deleteDialogContent = new g2.e_2(
            AppBuilderScreens.deleteConfirmContent, false, -1552285309);

    public static final g2.e_2 buildAppContent = new g2.e_2(
            AppBuilderScreens.deleteCommentContent, false, -984313086);

    public static final g2.e_2 tutorialContent = new g2.e_2(
            ComposableBlocks.SeeAllCommentsButton, false, -1150347187);

    public static final g2.e_2 toolIconContent = new g2.e_2(
            ComposableBlocks.DeleteButton, false, 438427899);

    public static final g2.e_2 previewContent = new g2.e_2(
            ComposableBlocks.CancelButton, false, -697516547);
}
