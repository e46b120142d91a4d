/*
 * Holds the arguments of one SignalComponentsKt.StatusRow call and repeats that call each time it
 * is invoked with a composer. The low bit of changed is set before y1.b_2.D, defaults passes
 * through unchanged, and the second invoke argument is ignored.
 */
package app.camera2;

public final class ListItemRenderer implements la.e_2 {
    public final int number;
    public final String title;
    public final LoadState state;
    public final String detail;
    public final int changed;
    public final int defaults;

    public ListItemRenderer(int number, String title, LoadState state, String detail, int changed, int defaults) {
        this.number = number;
        this.title = title;
        this.state = state;
        this.detail = detail;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final java.lang.Object e(java.lang.Object composer, java.lang.Object changedArg) {
        int number = this.number;
        String title = this.title;
        LoadState state = this.state;
        String detail = this.detail;
        int changed = this.changed;
        int defaults = this.defaults;
        SignalComponentsKt.StatusRow(number, title, state, detail, (y1.n_2) composer, y1.b_2.D(changed | 1), defaults);
        return y9.o_2.a;
    }
}
