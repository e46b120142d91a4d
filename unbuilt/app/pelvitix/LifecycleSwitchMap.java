/*
 * Maps androidx.lifecycle.n_2 ordinals to case numbers: ON_PAUSE to 1, ON_RESUME to 2 and all
 * other constants to 0. Each NoSuchFieldError guard leaves that constant's slot at 0.
 */
package app.pelvitix;

import androidx.lifecycle.n_2;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$n_2;

    static {
        int[] ordinals = new int[n_2.values().length];
        try {
            ordinals[n_2.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[n_2.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$androidx$lifecycle$n_2 = ordinals;
    }
}
