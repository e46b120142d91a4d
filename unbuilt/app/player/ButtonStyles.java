/*
 * Holds thirteen shared e_2 instances as public constants, each built once from the matching
 * ListItem content field, the flag false and a fixed int. Because every constant reads a static
 * field of ListItem, first use of ButtonStyles also initializes ListItem.
 */
package app.player;

import g2.e_2;

// Composable lambda singletons.
public abstract class ButtonStyles {
    /**
     * All thirteen int arguments differ from one another, and the constants are created in
     * declaration order during class initialization.
     */
    public static final e_2 styleA
            = new e_2(ListItem.styleAContent, false, -498935945);

    public static final e_2 styleB
            = new e_2(ListItem.styleBContent, false, 1109340896);

    public static final e_2 styleC
            = new e_2(ListItem.styleCContent, false, -104228480);

    public static final e_2 styleD
            = new e_2(ListItem.styleDContent, false, -844267438);

    public static final e_2 styleE
            = new e_2(ListItem.styleEContent, false, -692987607);

    public static final e_2 styleF
            = new e_2(ListItem.styleFContent, false, -8552081);

    public static final e_2 styleG
            = new e_2(ListItem.styleGContent, false, 1426284960);

    public static final e_2 styleH
            = new e_2(ListItem.styleHContent, false, 891936694);

    public static final e_2 styleI
            = new e_2(ListItem.styleIContent, false, -159558021);

    public static final e_2 styleJ
            = new e_2(ListItem.styleJContent, false, 1916735328);

    public static final e_2 styleK
            = new e_2(ListItem.styleKContent, false, 1167805938);

    public static final e_2 styleL
            = new e_2(ListItem.styleLContent, false, 1019071145);

    public static final e_2 styleM
            = new e_2(ListItem.styleMContent, false, -1007697561);
}
