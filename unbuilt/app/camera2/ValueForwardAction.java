/*
 * Reads state at call time, not at construction, and passes the value to callback. The value is
 * cast to Crop for kind 0 and to String for any other kind, so the state must hold the matching
 * type.
 */
package app.camera2;

import app.device2.Crop;

public final class ValueForwardAction implements la.a_2 {
    public final int kind;
    public final la.c_2 callback;
    public final y1.u0_2 state;

    public ValueForwardAction(la.c_2 callback, y1.u0_2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final java.lang.Object b() {
        int kind = this.kind;
        la.c_2 callback = this.callback;
        y1.u0_2 state = this.state;
        switch (kind) {
            case 0:
                callback.g((Crop) state.getValue());
                break;
            default:
                callback.g((String) state.getValue());
                break;
        }
        return y9.o_2.a;
    }
}
