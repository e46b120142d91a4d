/*
 * Holds five shared g2.e_2 values, one for each ComposableBlocks label constant from PrimaryLabel
 * to TinyLabel, each built once in the static initializer with false and its own integer.
 */
package app.feed;

public abstract class LabelStyles {
    public static final g2.e_2 primaryStyle;
    public static final g2.e_2 secondaryStyle;
    public static final g2.e_2 accentStyle;
    public static final g2.e_2 mutedStyle;
    public static final g2.e_2 tinyStyle;

    static {
        ComposableBlocks primaryContent = ComposableBlocks.PrimaryLabel;
        primaryStyle = new g2.e_2(primaryContent, false, 1832079451);
        ComposableBlocks secondaryContent = ComposableBlocks.SecondaryLabel;
        secondaryStyle = new g2.e_2(secondaryContent, false, 2127534386);
        ComposableBlocks accentContent = ComposableBlocks.AccentLabel;
        accentStyle = new g2.e_2(accentContent, false, 1067199117);
        ComposableBlocks mutedContent = ComposableBlocks.MutedLabel;
        mutedStyle = new g2.e_2(mutedContent, false, 46896900);
        ComposableBlocks tinyContent = ComposableBlocks.TinyLabel;
        tinyStyle = new g2.e_2(tinyContent, false, 1121841257);
    }
}
