/*
 * Deferred composable call that re-invokes one of two button composables with the label, modifier,
 * enabled and selected flags, content lambda and flag ints it captured.
 */
package app.camera2;

public final class ToggleLambda implements la.e_2 {
    public final int variant;
    public final String label;
    public final k2.p_2 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final la.a_2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ToggleLambda(String label, k2.p_2 modifier, boolean enabled, boolean selected, la.a_2 content, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        y1.n_2 composer = (y1.n_2) obj;
        // Variant 0 calls ActionButton, and every other value calls OutlinedActionButton with the
        // same arguments.
        switch (this.variant) {
            case 0:
                // changedFlags gets its lowest bit set before y1.b_2.D, while defaultFlags is
                // passed unchanged; obj2 is ignored.
                SignalComponentsKt.ActionButton(this.label, this.modifier, this.enabled, this.selected, this.content, composer, y1.b_2.D(this.changedFlags | 1), this.defaultFlags);
                return y9.o_2.a;
            default:
                SignalComponentsKt.OutlinedActionButton(this.label, this.modifier, this.enabled, this.selected, this.content, composer, y1.b_2.D(this.changedFlags | 1), this.defaultFlags);
                return y9.o_2.a;
        }
    }
}
