/*
 * Deferred composable call that passes its captured modifier to the loading indicator or to one of
 * three ItemIcons composables, chosen by variant.
 */
package app.camera2;

public final class ModifierLambda implements la.e_2 {
    public final int variant;
    public final k2.p_2 modifier;

    /**
     * flags is accepted but not stored, so every call passes y1.b_2.D(1) whatever it was.
     */
    public ModifierLambda(k2.p_2 modifier, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        y1.n_2 composer = (y1.n_2) obj;
        switch (this.variant) {
            case 0:
                SignalComponentsKt.LoadingIndicator(this.modifier, composer, y1.b_2.D(1));
                return y9.o_2.a;
            case 1:
                ItemIcons.PrimaryIcon(this.modifier, composer, y1.b_2.D(1));
                return y9.o_2.a;
            case 2:
                ItemIcons.SecondaryIcon(this.modifier, composer, y1.b_2.D(1));
                return y9.o_2.a;
            // Any variant above 2 lands here and draws TertiaryIcon.
            default:
                ItemIcons.TertiaryIcon(this.modifier, composer, y1.b_2.D(1));
                return y9.o_2.a;
        }
    }
}
