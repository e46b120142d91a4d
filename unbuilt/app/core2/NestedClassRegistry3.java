/*
 * On class initialization, registers one s1 property chain that starts from o1_2(1) and is tagged
 * 2 and then 3. The singleton's a method always throws whatever ComposerHelper.unsupported
 * returns.
 */
package app.core2;

import app.shared.Helpers;
import app.core2.o1_2;
import app.core2.s1;

public final class NestedClassRegistry3 implements z8.d_2 {
    public static final NestedClassRegistry3 INSTANCE = new NestedClassRegistry3();

    static {
        o1_2 tag = Helpers.tagged(Helpers.property(s1.class, new o1_2(1)), 2);
        tag = Helpers.tagged(Helpers.property(s1.class, tag), 3);
        Helpers.register(Helpers.property(s1.class, tag));
    }

    @Override
    public final void a(Object value, Object context) {
        throw ComposerHelper.unsupported(value);
    }
}
