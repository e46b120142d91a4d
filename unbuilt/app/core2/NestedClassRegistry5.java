/*
 * On class initialization, registers one s1 property chain that starts from o1_2(1) and is tagged
 * 2 through 6. The singleton's a method always throws.
 */
package app.core2;

import app.shared.Helpers;
import app.core2.o1_2;
import app.core2.s1;

public final class NestedClassRegistry5 implements z8.d_2 {
    public static final NestedClassRegistry5 INSTANCE = new NestedClassRegistry5();

    static {
        o1_2 tag = Helpers.tagged(Helpers.property(s1.class, new o1_2(1)), 2);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 3);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 4);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 5);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 6);
        // Six property calls run in all, and only the last, wrapping the tag-6 step, is
        // registered.
        Helpers.register(Helpers.property(s1.class, tag));
    }

    @Override
    public final void a(Object value, Object context) {
        throw ComposerHelper.unsupported(value);
    }
}
