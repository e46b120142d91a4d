/*
 * Immutable state holder whose getValue returns, boxed, the fixed boolean it was built with.
 */
package app.text;

import runtime.BooleanStateHolder;

public final class BooleanState implements BooleanStateHolder {

    public final boolean enabled;

    public BooleanState(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    @Override
    public final Object getValue() {
        return enabled;
    }
}
