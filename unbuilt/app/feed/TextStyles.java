/*
 * Holds eight shared g2.e_2 values, each built once when the class initializes, from a content
 * constant, false and a fixed integer. What a field carries depends on the constant it wraps, not
 * on its name: bodyStyle wraps autoAwesomeIconContent and captionStyle wraps usbCableHintContent.
 */
package app.feed;

public abstract class TextStyles {
    public static final g2.e_2 titleStyle;
    public static final g2.e_2 bodyStyle;
    public static final g2.e_2 captionStyle;
    public static final g2.e_2 subtitleStyle;
    public static final g2.e_2 labelStyle;
    public static final g2.e_2 chipStyle;
    public static final g2.e_2 linkStyle;
    public static final g2.e_2 hintStyle;

    static {
        // The fields are final, so this block is the only place they are set, and it finishes
        // before any field can be read.
        AppBuilderScreens titleContent = AppBuilderScreens.buildAppTitleContent;
        titleStyle = new g2.e_2(titleContent, false, -376167267);
        AppBuilderScreens bodyContent = AppBuilderScreens.autoAwesomeIconContent;
        bodyStyle = new g2.e_2(bodyContent, false, 1980260732);
        AppBuilderScreens captionContent = AppBuilderScreens.usbCableHintContent;
        captionStyle = new g2.e_2(captionContent, false, 958667825);
        AppBuilderScreens subtitleContent = AppBuilderScreens.subtitleContent;
        subtitleStyle = new g2.e_2(subtitleContent, false, 546477620);
        AppBuilderScreens labelContent = AppBuilderScreens.tutorialStepsContent;
        labelStyle = new g2.e_2(labelContent, false, 1066833017);
        // chipStyle and linkStyle take ComposableBlocks constants; the other six take
        // AppBuilderScreens constants.
        ComposableBlocks chipContent = ComposableBlocks.ViewGuideButton;
        chipStyle = new g2.e_2(chipContent, false, 1769116031);
        ComposableBlocks linkContent = ComposableBlocks.CopyLinkButton;
        linkStyle = new g2.e_2(linkContent, false, 606909992);
        AppBuilderScreens hintContent = AppBuilderScreens.shareStepContent;
        hintStyle = new g2.e_2(hintContent, false, 567907761);
    }
}
