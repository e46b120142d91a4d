/*
 * Captures the arguments of one of three SignalComponentsKt calls, chosen by kind, and replays
 * that call each time the two-argument function is invoked with a composer. The second invoke
 * argument is ignored, and the shared y9.o_2.a is always returned.
 */
package app.camera2;

public final class ComposableAction implements la.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int firstInt;
    public final int secondInt;

    public ComposableAction(Object first, Object second, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final java.lang.Object e(java.lang.Object composer, java.lang.Object changed) {
        int kind = this.kind;
        int firstInt = this.firstInt;
        int secondInt = this.secondInt;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                // Kind 0 uses secondInt as the word given to y1.b_2.D and firstInt as a plain
                // argument; kinds 1 and 2 swap those roles. In every kind the low bit is set
                // before the call.
                SignalComponentsKt.StatusIcon((x2.f_2) first, (BadgeTone) second, firstInt, (y1.n_2) composer, y1.b_2.D(secondInt | 1));
                break;
            case 1:
                SignalComponentsKt.IconRow((String) first, (la.e_2) second, (y1.n_2) composer, y1.b_2.D(firstInt | 1), secondInt);
                break;
            default:
                SignalComponentsKt.HintText((String) first, (BadgeTone) second, (y1.n_2) composer, y1.b_2.D(firstInt | 1), secondInt);
                break;
        }
        return y9.o_2.a;
    }
}
