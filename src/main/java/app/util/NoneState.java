/*
 * Singleton marker whose equals accepts any NoneState, with a class-based hashCode consistent with
 * that.
 */
package app.util;

public final class NoneState {
    public static final NoneState INSTANCE = new NoneState();

    @Override
    public final boolean equals(Object other) {
        return other instanceof NoneState;
    }

    @Override
    public final int hashCode() {
        return NoneState.class.hashCode();
    }
}
