/*
 * Draws two small parts of the feed header, picked by kind. Kind 0 is a rounded badge showing
 * feedViewModel.itemCount. Any other kind is an outlined button that switches between the "rank"
 * and "list" view modes. Both branches call ThemeChecks.isDarkTheme() each time they draw, so
 * every color is picked per call and never stored. The button's click handler is a
 * FilterClickAction of kind 0, and the same instance is reused across calls while the view model
 * stays the same object.
 */
package app.feed;

import app.core2.LocalizedStrings;
import app.core2.ShapeModifiers;
import app.navigation.ToggleLabelContent;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;
import q8.g9_2;
import q8.h9_2;
import u1.l3;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

public final class ListItemContent implements la.e_2 {
    /**
     * Picks the branch in e(). 0 draws the count badge, and every other value draws the view-mode
     * button.
     */
    public final int kind;
    public final FeedViewModel viewModel;

    public ListItemContent(FeedViewModel feedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int kind = this.kind;
        y9.o_2 unit = y9.o_2.a;
        k2.m_2 companion = k2.m_2.a;
        FeedViewModel feedViewModel = this.viewModel;
        switch (kind) {
            case 0: {
                y1.n_2 composer = (y1.n_2) obj;
                int changed = ((Number) obj2).intValue();
                y1.a1_2 itemCount = feedViewModel.itemCount;
                // When the low two bits of changed equal 2 (for example changed = 2, but not 3 or
                // 0) and composer.B() also holds, nothing is drawn and unit is returned at once.
                if ((changed & 3) == 2 && composer.B()) {
                    composer.R();
                    return unit;
                }
                // itemCount.g() is read twice. The two variants differ only in that the first has
                // a unit suffix after the number.
                String label = LocalizedStrings.of(itemCount.g() + " 款", String.valueOf(itemCount.g()));
                u3.l0_2 textStyle = ((x5_2) composer.k(y5_2.a)).o;
                long textColor = ThemeChecks.isDarkTheme() ? DarkColors.accent : LightColors.accent;
                // The label is clipped to the same shape that its 1-wide border uses, then filled
                // with accentContainer and padded by 8 and 3. This makes the fill and the outline
                // follow one outline shape.
                w5_2.b(label,
                        androidx.compose.foundation.layout.a_2.m(g9_2.a(androidx.compose.foundation.a_2.b(ShapeModifiers.clip(companion,
                        j1.e_2.a()), ThemeChecks.isDarkTheme() ? DarkColors.accentContainer : LightColors.accentContainer, r2.f0_2.a), 1,
                        ThemeChecks.isDarkTheme() ? DarkColors.accentBorder : LightColors.accentBorder, j1.e_2.a()), 8, 3), textColor, 0L, null, y3.p_2.c, 0L, null,
                        0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65464);
                return unit;
            }
            default: {
                y1.n_2 composer = (y1.n_2) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.B()) {
                    composer.R();
                    return unit;
                }
                // isRank comes from comparing getViewMode() with "rank". It drives every color
                // below: accent colors in rank mode, and the neutral outline, surface and
                // onSurface colors otherwise.
                boolean isRank = ma.k_2.a(feedViewModel.getViewMode(), "rank");
                k2.p_2 buttonModifier = androidx.compose.foundation.layout.d_2.f(companion, 36);
                j1.d_2 shape = j1.e_2.a();
                v0.n_2 border = h9_2.a(1, isRank ? ThemeChecks.isDarkTheme() ? DarkColors.accentBorder : LightColors.accentBorder : ThemeChecks.isDarkTheme() ? DarkColors.outline : LightColors.outline);
                b1.m1_2 defaultPadding = u1.p_2.a;
                u1.o_2 colors = u1.p_2.d(isRank ? ThemeChecks.isDarkTheme() ? DarkColors.accentContainer : LightColors.accentContainer : ThemeChecks.isDarkTheme() ? DarkColors.surface : LightColors.surface,
                        isRank ? ThemeChecks.isDarkTheme() ? DarkColors.accent : LightColors.accent : ThemeChecks.isDarkTheme() ? DarkColors.onSurface : LightColors.onSurface, composer, 12);
                b1.m1_2 contentPadding = new b1.m1_2(14, 0, 14, 0);
                // The X(5004770) and p(false) pair wraps the stored click handler. A new
                // FilterClickAction is built only when composer.i reports a different view model,
                // or when the stored value is still the y1.k_2.a marker.
                composer.X(5004770);
                boolean changedViewModel = composer.i(feedViewModel);
                Object remembered = composer.L();
                if (changedViewModel || remembered == y1.k_2.a) {
                    remembered = new FilterClickAction(feedViewModel, 0);
                    composer.i0(remembered);
                }
                la.a_2 onClick = (la.a_2) remembered;
                composer.p(false);
                // The label slot is ToggleLabelContent(2, isRank), so the label follows the same
                // isRank value as the colors.
                l3.h(onClick, buttonModifier, false, shape, colors, border, contentPadding, g2.k_2.d(-810400789, new ToggleLabelContent(2, isRank), composer), composer, 817889328, 292);
                return unit;
            }
        }
    }
}
