/*
 * Copies incoming values into one float state holder, the index choosing how the value is read:
 * index 0 takes b() from an n1_2, index 1 stores a boxed Float, and any other index unboxes a
 * Float first.
 */
package app.camera2;

import java.util.List;

import app.player.PlayerControls;

import x.n1_2;

public final class ZoomObserver implements la.c_2 {
    public final int index;
    public final y1.z0_2 zoomState;

    public ZoomObserver(y1.z0_2 state, int idx) {
        this.index = idx;
        this.zoomState = state;
    }

    @Override
    public final Object g(Object value) {
        int caseIndex = this.index;
        y9.o_2 unit = y9.o_2.a;
        y1.z0_2 state = this.zoomState;
        switch (caseIndex) {
            case 0:
                // Cast fails with an exception if a different type arrives for this index.
                n1_2 range = (n1_2) value;
                state.h(range.b());
                return unit;
            case 1:
                Float flt = (Float) value;
                state.h(flt);
                return unit;
            default:
                float floatValue = ((Float) value).floatValue();
                List items = PlayerControls.ITEMS;
                state.h(floatValue);
                return unit;
        }
    }
}
