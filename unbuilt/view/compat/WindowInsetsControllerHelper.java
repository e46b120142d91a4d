/*
 * Static helpers that change one system-bar appearance bit or the bar behaviour on a
 * WindowInsetsController.
 */
package view.compat;

import android.view.WindowInsetsController;

public abstract class WindowInsetsControllerHelper {
    public static void setLightStatusBars(WindowInsetsController controller) {
        // setSystemBarsAppearance takes the new value and then a mask, and only the masked bits
        // change. So (8, 8) sets this bit and (0, 8) clears it, leaving the navigation-bar bit
        // alone.
        controller.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        // The same value-and-mask pattern applies here, using bit 16 for the navigation-bar
        // setting.
        controller.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }

    public static void setSystemBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(2);
    }
}
