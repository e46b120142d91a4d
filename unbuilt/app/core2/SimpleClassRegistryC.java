/*
 * Registers one s1 property built from o1_2(1) at class initialization; the singleton's a method
 * always throws ComposerHelper.unsupported's result.
 */
package app.core2;

import app.shared.Helpers;
import app.core2.o1_2;
import app.core2.s1;

public final class SimpleClassRegistryC implements z8.d_2 {
    public static final SimpleClassRegistryC INSTANCE = new SimpleClassRegistryC();

    static {
        Helpers.register(Helpers.property(s1.class, new o1_2(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw ComposerHelper.unsupported(value);
    }
}
