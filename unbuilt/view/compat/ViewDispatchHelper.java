/*
 * Static one-line forwards to the platform View methods for applying window insets and reading the
 * state description.
 */
package view.compat;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewDispatchHelper {
    public static WindowInsets dispatchApplyInsets(View v, WindowInsets insets) {
        return v.dispatchApplyWindowInsets(insets);
    }

    public static CharSequence getStateDescription(View v) {
        return v.getStateDescription();
    }
}
