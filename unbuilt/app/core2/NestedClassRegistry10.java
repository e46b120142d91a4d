/*
 * On class initialization, registers one s1 property chain that starts from o1_2(1) and is tagged
 * in turn from 2 through 11. The singleton's a method never returns normally: it throws what
 * ComposerHelper.unsupported gives for the value.
 */
package app.core2;

import app.shared.Helpers;
import app.core2.o1_2;
import app.core2.s1;

public final class NestedClassRegistry10 implements z8.d_2 {
    public static final NestedClassRegistry10 INSTANCE = new NestedClassRegistry10();

    static {
        // Each step feeds the previous tag into a new s1 property and tags it with the next
        // number, making eleven property calls in all, and only the last one is registered.
        o1_2 tag = Helpers.tagged(Helpers.property(s1.class, new o1_2(1)), 2);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 3);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 4);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 5);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 6);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 7);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 8);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 9);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 10);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 11);
        Helpers.register(Helpers.property(s1.class, tag));
    }

    @Override
    public final void a(Object value, Object context) {
        throw ComposerHelper.unsupported(value);
    }
}
