/*
 * Holds the arguments of one SignalComponentsKt.SurfaceCard call, including the three-argument
 * content function, and repeats that call each time it is invoked with a composer. The low bit of
 * changed is set before y1.b_2.D and defaults passes through unchanged, matching the other
 * renderer classes here.
 */
package app.camera2;

public final class SectionRenderer implements la.e_2 {
    public final k2.p_2 modifier;
    public final boolean flag;
    public final r2.q_2 color;
    public final la.a_2 action;
    public final la.f_2 content;
    public final int changed;
    public final int defaults;

    public SectionRenderer(k2.p_2 modifier, boolean flag, r2.q_2 color, la.a_2 action, la.f_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.flag = flag;
        this.color = color;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final java.lang.Object e(java.lang.Object composer, java.lang.Object changedArg) {
        k2.p_2 modifier = this.modifier;
        boolean flag = this.flag;
        r2.q_2 color = this.color;
        la.a_2 action = this.action;
        la.f_2 content = this.content;
        int changed = this.changed;
        int defaults = this.defaults;
        SignalComponentsKt.SurfaceCard(modifier, flag, color, action, content, (y1.n_2) composer, y1.b_2.D(changed | 1), defaults);
        return y9.o_2.a;
    }
}
