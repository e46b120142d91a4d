/*
 * Composable button content: an icon from the vector with size 18, followed by the label, both
 * tinted with the same secondary colour.
 */
package app.feed;

import u1.w5_2;

public final class OutlinedButtonContent implements la.f_2 {
    public final x2.f_2 vector;
    public final long secondary;
    public final String label;

    public OutlinedButtonContent(x2.f_2 vector, long secondary, String label) {
        this.vector = vector;
        this.secondary = secondary;
        this.label = label;
    }

    @Override
    public final Object d(Object o1, Object o2, Object o3) {
        y1.n_2 composer = (y1.n_2) o2;
        int changed = ((Number) o3).intValue();
        // When this change-flag check passes, neither the icon nor the label is emitted.
        if ((changed & 0x11) == 16 && composer.B()) {
            composer.R();
        } else {
            float iconSize = 18;
            k2.p_2 modifier = androidx.compose.foundation.layout.d_2.k(k2.m_2.a, iconSize);
            u1.s1.b(vector, null, modifier, secondary, composer, 432, 0);
            // The leading space separates the label from the icon.
            w5_2.b(" ".concat(label), null, secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131066);
        }
        return y9.o_2.a;
    }
}
