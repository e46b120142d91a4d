/*
 * Callback that sets `firstState` to true and then writes the captured `flag` into `target`, in
 * that order, returning unit.
 */
package app.feed;

import y1.u0_2;
import y9.o_2;

public final class FlagSetter implements la.a_2 {
    public final boolean flag;
    public final u0_2 firstState;
    public final u0_2 target;

    public FlagSetter(boolean flag, u0_2 state, u0_2 state2) {
        this.flag = flag;
        this.firstState = state;
        this.target = state2;
    }

    @Override
    public final Object b() {
        this.firstState.setValue(Boolean.TRUE);
        this.target.setValue(Boolean.valueOf(flag));
        o_2 unit = o_2.a;
        return unit;
    }
}
