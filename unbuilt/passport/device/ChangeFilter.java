/*
 * Two-argument suspend lambda used as a predicate over an int stream. e builds a fresh copy
 * through k, holding the received int, then runs m, which compares that int with the fixed
 * expected value.
 */
package passport.device;

import ca.c_2;
import ea.j_2;
import la.e_2;
import app.core2.a2_2;
import y9.o_2;

// Suspend predicate: true while the received value differs from the expected one.
public final class ChangeFilter extends j_2 implements e_2 {
    public final int expected;
    public int value;

    /**
     * The arity 2 passed to super matches the two parameters that e accepts.
     */
    public ChangeFilter(int expected, c_2 completion) {
        super(2, completion);
        this.expected = expected;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        // Each call works on a new instance, so concurrent calls never share value; o_2.a is the
        // value passed into m.
        return ((ChangeFilter) k((c_2) obj2, intValue)).m(o_2.a);
    }

    @Override
    public final c_2 k(c_2 completion, Object obj) {
        // expected is copied into the new instance, and the incoming Number is narrowed to int.
        ChangeFilter filter = new ChangeFilter(this.expected, completion);
        filter.value = ((Number) obj).intValue();
        return filter;
    }

    @Override
    public final Object m(Object obj) {
        a2_2.c(obj);
        // For example, with expected 3: a value of 3 gives false and a value of 5 gives true.
        return Boolean.valueOf(this.value != this.expected);
    }
}
