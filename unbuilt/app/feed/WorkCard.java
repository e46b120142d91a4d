/*
 * Draws one row for a Play: a two-digit page number, a cover image, a weighted column with the
 * title and author, and a stat icon with a formatted count. The row node and the nested column
 * node are set up in the same order: measure policy, locals, key hash, then modifier, using shared
 * setter constants. They are closed by two composer.p(true) calls, the column first. The author
 * label becomes clickable through onClick only for a positive authorId. When the low two flag bits
 * equal 2 and composer.B() is true, only composer.R runs and nothing is built.
 */
package app.feed;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.Arrays;

import app.account.api.Play;
import app.common.StatIcon;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.core2.PlayItems;
import app.core2.ShapeModifiers;
import app.core2.TextUnits;
import app.listitem.ListItemKt;
import app.camera2.SignalComponentsKt;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

public final class WorkCard implements la.e_2 {
    /**
     * Formatted with %02d, so 3 shows as "03", while 12 and 123 keep all their digits.
     */
    public final int pageNumber;
    /**
     * Applies only to the page-number text; the title, author and stat use their own colours.
     */
    public final long color;
    public final Play item;
    /**
     * Attached only to the author label, and only when the play's authorId is above zero.
     */
    public final la.a_2 onClick;

    public WorkCard(int number, long textColor, Play play, la.a_2 action) {
        this.pageNumber = number;
        this.color = textColor;
        this.item = play;
        this.onClick = action;
    }

    @Override // la.e_2
    public final Object e(Object composerArg, Object flagsArg) {
        y1.n_2 composer = (y1.n_2) composerArg;
        // For example, flags 2 or 6 meet the (flags & 3) == 2 test, while 0, 1 and 3 always go to
        // the drawing branch.
        if ((((Number) flagsArg).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            // Row node: number, cover image, text column and stat label
            float rowPadding = 10;
            k2.m_2 modifier = k2.m_2.a;
            k2.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, rowPadding);
            k2.g_2 centerVertically = k2.c_2.U;
            b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.h(11), centerVertically, composer, 54);
            int rowKeyHash = composer.P;
            y1.g1_2 rowLocals = composer.m();
            k2.p_2 rowModifier = k2.a_2.c(paddedModifier, composer);
            j3.i_2 nodeFactory = j3.j_2.b;
            composer.b0();
            // The composer.O field chooses between composer.l(nodeFactory) and composer.l0(). The
            // column below repeats this with the same nodeFactory.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            j3.h setMeasurePolicy = j3.j_2.f;
            y1.b_2.A(rowPolicy, setMeasurePolicy, composer);
            j3.h setLocals = j3.j_2.e;
            y1.b_2.A(rowLocals, setLocals, composer);
            j3.h setKeyHash = j3.j_2.g;
            // The key hash is written when composer.O is set or when ma.k_2.a reports that the
            // stored value differs from rowKeyHash.
            if (composer.O || !ma.k_2.a(composer.L(), rowKeyHash)) {
                CanvasUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(rowModifier, setModifier, composer);
            // The format call receives exactly one argument, the page number.
            String numberText = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(this.pageNumber)}, 1));
            y1.j2_2 localTypography = u1.y5_2.a;
            u3.l0_2 numberStyle = ((u1.x5_2) composer.k(localTypography)).h;
            y3.j_2 numberWeight = y3.j_2.P;
            k2.p_2 numberModifier = androidx.compose.foundation.layout.d_2.o(modifier, 26);
            f4.k_2 numberAlign = new f4.k_2(3);
            u1.w5_2.b(numberText, numberModifier, this.color, 0L, numberWeight, y3.p_2.c, 0L, numberAlign, 0L, 0, false, 0,
                    0, null, numberStyle, composer, 196656, 0, 64920);
            Play play = this.item;
            String coverUrl = play.coverUrl;
            String title = play.title;
            // Falls back to iconUrl only when coverUrl is null, so an empty coverUrl string is
            // still passed on. The background colour follows ThemeChecks.isDark().
            ListItemKt.CoverImage(coverUrl == null ? play.iconUrl : coverUrl, title,
                    androidx.compose.foundation.a_2.b(ShapeModifiers.clipTo(androidx.compose.foundation.layout.d_2.l(modifier, 42, 56),
                    j1.e_2.b(7)), ThemeChecks.isDark() ? DarkColors.imageBackground : LightColors.imageBackground,
                    r2.f0_2.a), h3.i_2.a, composer, 1572864);
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            // Weighted column node: title and author
            LayoutWeightElement weightElement = new LayoutWeightElement(1.0F, true);
            b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(3), k2.c_2.V, composer, 6);
            int columnKeyHash = composer.P;
            y1.g1_2 columnLocals = composer.m();
            k2.p_2 columnModifier = k2.a_2.c(weightElement, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(columnPolicy, setMeasurePolicy, composer);
            y1.b_2.A(columnLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), columnKeyHash)) {
                CanvasUtils.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            y1.b_2.A(columnModifier, setModifier, composer);
            u1.w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    ((u1.x5_2) composer.k(localTypography)).i, composer, 0, 3120, 55294);
            String authorName = play.authorName;
            // When ua.j_2.y(authorName) is true, a localized fallback from LocalizedStrings.text
            // is shown, with "Creator" as the English text; otherwise the name itself is shown.
            String authorLabel = ua.j_2.y(authorName)
                    ? LocalizedStrings.text("\u793e\u533a\u521b\u4f5c\u8005", "Creator") : authorName;
            u3.l0_2 authorStyle = u3.l0_2.a(((u1.x5_2) composer.k(localTypography)).l, 0L, TextUnits.sp(11), null, null, 0L,
                    0L, null, 16777213);
            long authorColor = ThemeChecks.isDark() ? DarkColors.authorText : LightColors.authorText;
            // An authorId of 0 or below keeps the plain modifier, so the label cannot be clicked;
            // above zero it is clipped and wired to onClick.
            u1.w5_2.b(authorLabel, play.authorId > 0L
                    ? androidx.compose.foundation.a_2.f(ShapeModifiers.clipTo(modifier, j1.e_2.b(4)), false, null, this.onClick, 7)
                    : modifier,
                    authorColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, authorStyle, composer, 0, 3072, 57336);
            // Closes the column node; every later child belongs to the row.
            composer.p(true);
            // The same theme-dependent tint is passed twice, for both colour arguments.
            SignalComponentsKt.IconLabel(StatIcon.get(), PlayItems.formatCount(play.statCount),
                    ThemeChecks.isDark() ? DarkColors.statTint : LightColors.statTint,
                    ThemeChecks.isDark() ? DarkColors.statTint : LightColors.statTint, composer, 0, 0);
            composer.p(true);
        }
        return y9.o_2.a;
    }
}
