/*
 * Packs an int into the high half of a long, and builds initializer-backed holders chosen by a
 * mode's ordinal.
 */
package app.core2;

public abstract class StateFactory {
    public static final long highBits(int i) {
        int anchor = b3.a_2.n;
        // The low 32 bits are always zero. For i = 1 the result is 4294967296, and a negative i
        // also sets the sign bit.
        return (((long) i) << 32) | (((long) 0) & 4294967295L);
    }

    public static y9.d_2 createStrategy(y9.e_2 mode, la.a_2 initializer) {
        y9.n_2 uninitialized = y9.n_2.a;
        int ordinal = mode.ordinal();
        // Ordinal 0 takes the initializer alone, while ordinals 1 and 2 also start L at y9.n_2.a.
        if (ordinal == 0) {
            return new y9.l_2(initializer);
        } else if (ordinal == 1) {
            y9.k_2 strategy = new y9.k_2();
            strategy.K = initializer;
            strategy.L = uninitialized;
            return strategy;
        } else if (ordinal == 2) {
            y9.p_2 strategy = new y9.p_2();
            strategy.K = initializer;
            strategy.L = uninitialized;
            return strategy;
        } else {
            throw new d7.e_2();
        }
    }

    public static y9.l_2 createLazy(la.a_2 initializer) {
        ma.k_2.f(initializer, "initializer");
        return new y9.l_2(initializer);
    }
}
