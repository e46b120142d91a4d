/*
 * Defers a call to one of two PlayerControls composables, chosen by mode, until it is invoked with
 * a composer and an Integer.
 */
package app.player;

import la.e_2;
import o5.e0_2;
import y1.b_2;
import y1.n_2;
import y9.o_2;

public final class FlagSetterAction implements e_2 {
    public final int mode;
    public final boolean enabled;
    public final e0_2 viewModel;
    public final int flags;

    public FlagSetterAction(e0_2 viewModel, boolean enabled, int flags, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object e(Object composer, Object e) {
        n_2 c = (n_2) composer;
        ((Integer) e).intValue();

        // Mode 0 renders ControllerSection and every other value renders ControllerCard, with the
        // same view model, enabled value and composer.
        switch (this.mode) {
            case 0: {
                // The stored flags get bit 0 set before b_2.D, so 4 becomes 5 and 5 stays 5.
                int flags = b_2.D(this.flags | 1);
                PlayerControls.ControllerSection(viewModel, enabled, c, flags);
            }
            break;

            default: {
                int flags = b_2.D(this.flags | 1);
                PlayerControls.ControllerCard(viewModel, enabled, c, flags);
            }
            break;
        }

        return o_2.a;
    }
}
