/*
 * Copies one captured string into one u0_2 state holder when invoked with no arguments, then
 * returns o_2.a.
 */
package app.player;

import la.a_2;
import y1.u0_2;
import y9.o_2;

public final class StringSetterAction implements a_2 {
    public final int mode;
    public final String value;
    public final u0_2 target;

    public StringSetterAction(String value, u0_2 target, int mode) {
        this.mode = mode;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object b() {
        // All five branches, including default for any mode above 3 or below 0, perform the same
        // write, so the outcome never depends on mode.
        switch (this.mode) {
            case 0: {
                String text = this.value;
                u0_2 state = this.target;
                // The string is fixed at construction, so invoking the action later writes that
                // value even if the source text has since changed; a null value is written as is.
                state.setValue(text);
            }
            break;

            case 1: {
                String text = this.value;
                u0_2 state = this.target;
                state.setValue(text);
            }
            break;

            case 2: {
                String text = this.value;
                u0_2 state = this.target;
                state.setValue(text);
            }
            break;

            case 3: {
                String text = this.value;
                u0_2 state = this.target;
                state.setValue(text);
            }
            break;

            default: {
                String text = this.value;
                u0_2 state = this.target;
                state.setValue(text);
            }
            break;
        }

        return o_2.a;
    }
}
