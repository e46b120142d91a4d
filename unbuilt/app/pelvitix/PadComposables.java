/*
 * Wraps each PadActionButton and ToolbarIcon instance in an e_2 object once, each with its own
 * fixed integer.
 */
package app.pelvitix;

import g2.e_2;

// Shared composable lambda instances for the pad screen's buttons and icons.
public abstract class PadComposables {
    /**
     * This holds GUIDE_BUTTON (variant 2, icon plus guide text), while GUIDE_BUTTON_LAMBDA below
     * holds ADD_PAD_BUTTON (variant 0, add-pad text).
     */
    public static final e_2 ADD_PAD_BUTTON_LAMBDA = new e_2(PadActionButton.GUIDE_BUTTON, false, 1275277045);
    public static final e_2 GUIDE_ICON_LAMBDA = new e_2(ToolbarIcon.GUIDE_ICON, false, 1980774141);
    public static final e_2 RELOAD_ICON_LAMBDA = new e_2(ToolbarIcon.RELOAD_ICON, false, -695763276);
    public static final e_2 DISCONNECT_BUTTON_LAMBDA = new e_2(PadActionButton.DISCONNECT_BUTTON, false, -601093611);
    public static final e_2 GUIDE_BUTTON_LAMBDA = new e_2(PadActionButton.ADD_PAD_BUTTON, false, -1320511239);
}
