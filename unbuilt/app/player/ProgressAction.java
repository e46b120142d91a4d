/*
 * Commits a float value when invoked: the boxed value goes to listener, flag is set to FALSE and
 * the counter in positionState rises by one through setInteractionCount.
 */
package app.player;

import la.a_2;
import la.c_2;
import y1.a1_2;
import y1.u0_2;
import y9.o_2;

public final class ProgressAction implements a_2 {
    public final c_2 listener;
    public final float value;
    public final u0_2 flag;
    public final a1_2 positionState;
    public ProgressAction(c_2 listener, float value, u0_2 flag, a1_2 positionState) {
        this.listener = listener;
        this.value = value;
        this.flag = flag;
        this.positionState = positionState;
    }

    @Override
    public final Object b() {
        Float currentValue = Float.valueOf(value);
        // The listener is told first, so it runs while flag still holds its earlier value.
        listener.g(currentValue);

        Boolean falseValue = Boolean.FALSE;
        u0_2 flag = this.flag;
        flag.setValue(falseValue);

        a1_2 positionState = this.positionState;
        PlayerControls.setInteractionCount(positionState, positionState.g() + 1);

        return o_2.a;
    }
}
