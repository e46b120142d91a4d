/*
 * Deferred composable call whose variant picks StyledText or IconTextRow, with its two untyped
 * fields cast back to that composable's argument types.
 */
package app.camera2;

public final class ContentLambda implements la.e_2 {
    public final int variant;
    public final String label;
    public final Object primary;
    public final Object secondary;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentLambda(String label, Object primary, Object secondary, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.primary = primary;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // primary and secondary must match variant: variant 0 expects a BadgeTone and a k2.p_2,
        // and any other value expects an la.a_2 and an la.e_2, or the casts throw
        // ClassCastException.
        switch (this.variant) {
            case 0:
                {
                    BadgeTone tone = (BadgeTone) this.primary;
                    k2.p_2 modifier = (k2.p_2) this.secondary;
                    y1.n_2 composer = (y1.n_2) obj;
                    // changedFlags has its lowest bit set before y1.b_2.D, and defaultFlags is
                    // forwarded as is.
                    SignalComponentsKt.StyledText(this.label, tone, modifier, composer, y1.b_2.D(this.changedFlags | 1), this.defaultFlags);
                    return y9.o_2.a;
                }
            default:
                {
                    la.a_2 onClick = (la.a_2) this.primary;
                    la.e_2 icon = (la.e_2) this.secondary;
                    y1.n_2 composer = (y1.n_2) obj;
                    SignalComponentsKt.IconTextRow(this.label, onClick, icon, composer, y1.b_2.D(this.changedFlags | 1), this.defaultFlags);
                    return y9.o_2.a;
                }
        }
    }
}
