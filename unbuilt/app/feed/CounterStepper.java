/*
 * Callback that raises the `a1_2` counter read by `g()` and written by `h()`: by 10 when `mode` is
 * 1, and by 1 for every other mode, including unknown ones.
 */
package app.feed;

import y1.a1_2;
import y9.o_2;

public final class CounterStepper implements la.a_2 {
    public final int mode;
    public final a1_2 counter;

    public CounterStepper(a1_2 counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 1:
                counter.h(counter.g() + 10);
                break;
            case 0:
            case 2:
            case 3:
            default:
                counter.h(counter.g() + 1);
                break;
        }
        return o_2.a;
    }
}
