/*
 * Builds one shared g2.e_2 from ScreenContent.BackIconContent once, when the class loads.
 */
package app.camera2;

public abstract class ThemeDefaults {
    public static final g2.e_2 defaultStyle;

    static {
        ScreenContent content = ScreenContent.BackIconContent;
        defaultStyle = new g2.e_2(content, false, 930045491);
    }

}
