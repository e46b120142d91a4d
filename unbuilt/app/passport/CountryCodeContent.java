/*
 * Draws one of seven Compose UI pieces, chosen by kind: a remembered-action button, a dial-code
 * selector row, a full-size clickable image, a listing row, a ranked entry row, a tool button, or
 * a monospaced dump of a byte array. e is the single entry point. It switches on kind, casts
 * firstValue and secondValue to the types that branch expects, and always returns the shared unit
 * value y9.o_2.a. Every layout node repeats the same composer sequence, and each composer.b0() is
 * matched by a later composer.p(true). Each composer.X(...) is matched by a composer.p(false), so
 * adding or removing an early return must keep those pairs balanced.
 */
package app.passport;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

import app.common.IndexedAction;
import app.components.ComponentLambdas;
import app.components.MappingLambda;
import app.core2.CountFormatter;
import app.core2.IconCountLabel;
import app.core2.IconCountRow;
import app.core2.LocalizedStrings;
import app.image.RemoteImage;
import app.model.CountryCode;
import app.model.ListingAction;
import app.model.ListingItem;
import app.model.RankItem;
import app.screens.HexViewState;
import app.screens.StateAction;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeState;
import app.tools.ToolData;
import app.tools.ToolLambdas;

import app.core2.bd;
import app.core2.e7_2;
import app.core2.wf;

import q8.b6_2;
import q8.d6_2;
import q8.g9_2;
import q8.h9_2;
import q8.v8_2;

import u1.l3;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

/**
 * Composable lambda bodies; {@code kind} selects which one runs.
 */
public final class CountryCodeContent implements la.e_2 {

    /**
     * Picks the branch of e. Values 0 to 5 have their own cases, 4 goes to renderItem, and every
     * other value, including negatives, falls to the byte-dump default.
     */
    public final int kind;
    /**
     * Meaning depends on kind: a click callback (0, 3, 4), a CountryCode (1), a click callback for
     * the image (2), an e1.t_2 target (5) or a byte[] (default).
     */
    public final Object secondValue;
    /**
     * Meaning depends on kind: a y1.u0_2 state (0, 1, 5), an image URL String (2), a ListingItem
     * (3), a RankItem (4) or a HexViewState (default).
     */
    public final Object firstValue;

    /**
     * Takes the values as (kind, second, first). The constructor below takes them in a different
     * order, so callers must match the argument order of the overload they use.
     */
    public CountryCodeContent(int kind, Object secondValue, Object firstValue) {
        this.kind = kind;
        this.secondValue = secondValue;
        this.firstValue = firstValue;
    }

    // Ranked entry row: image with rank badge, text column and, when available, the author line.
    private final Object renderItem(Object composerArg, Object changedArg) {
        // Reached only from case 4 of e. firstValue must be a RankItem and secondValue an la.a_2
        // callback, or the casts below throw ClassCastException.
        y1.n_2 composer = (y1.n_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        k2.f_2 columnAlignment = k2.c_2.V;
        k2.g_2 rowAlignment = k2.c_2.U;
        // When the low two bits of changed equal 2 and composer.B() returns true, only
        // composer.R() runs and nothing is emitted. Every case in e uses this same guard.
        if ((changed & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            // The value 10 is reused three times: as the row padding, as the argument to j1.e_2.b
            // for the image clip and border shape, and indirectly by the badge, which uses its own
            // inset of 5.
            float corner = 10;
            k2.m_2 modifier = k2.m_2.a;
            k2.p_2 padded = androidx.compose.foundation.layout.a_2.l(modifier, corner);
            float rowGap = 12;
            b1.g_2 rowArrangement = b1.j_2.h(rowGap);
            RankItem item = (RankItem) firstValue;
            la.a_2 onAuthorClick = (la.a_2) secondValue;
            b1.t1_2 rowPolicy = b1.r1.a(rowArrangement, rowAlignment, composer, 54);
            // The key hash is read from composer.P before the node is opened. The comparison below
            // uses that saved value, not one read after b0.
            int rowKeyHash = composer.P;
            y1.g1_2 rowLocals = composer.m();
            k2.p_2 rowMaterialized = k2.a_2.c(padded, composer);
            j3.k_2.f.getClass();
            j3.i_2 constructor = j3.j_2.b;
            // composer.O decides whether the node is created with composer.l(constructor) or
            // handed to composer.l0(). The policy, locals, key hash and modifier are then applied
            // in that fixed order for both paths.
            composer.b0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.l0();
            }
            j3.h setPolicy = j3.j_2.f;
            y1.b_2.A(rowPolicy, setPolicy, composer);
            j3.h setLocals = j3.j_2.e;
            y1.b_2.A(rowLocals, setLocals, composer);
            j3.h setKeyHash = j3.j_2.g;
            // The key hash is written only when composer.O is set or when the value from
            // composer.L() differs from rowKeyHash, as judged by ma.k_2.a.
            if (composer.O || !ma.k_2.a(composer.L(), rowKeyHash)) {
                e7_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(rowMaterialized, setModifier, composer);
            // 96 is the image height, paired with width 72. It is passed again to d_2.h for the
            // text column at the weighted step below, so the column and the image share the same
            // height figure.
            float imageHeight = 96;
            k2.p_2 clippedImage = wf.a(androidx.compose.foundation.layout.d_2.l(modifier, 72, imageHeight), j1.e_2.b(corner));
            // The theme is read on every pass through this code, so a change in
            // ThemeState.isDark() is picked up only when this body runs again.
            long imageBackground = ThemeState.isDark() ? DarkColors.imageBackground : LightColors.imageBackground;
            o9.a_2 rectangle = r2.f0_2.a;
            k2.p_2 imageBox = androidx.compose.foundation.a_2.b(clippedImage, imageBackground, rectangle);
            long baseColor = r2.q_2.c;
            // The border colour is derived from the base colour r2.q_2.c through r2.q_2.c(0.09F,
            // ...). The same base colour is used later for the rank badge text.
            k2.p_2 bordered = g9_2.a(imageBox, 1, r2.q_2.c(0.09F, baseColor), j1.e_2.b(corner));
            k2.h topAlignment = k2.c_2.K;
            h3.j0_2 boxPolicy = b1.q_2.d(topAlignment, false);
            int boxKeyHash = composer.P;
            y1.g1_2 boxLocals = composer.m();
            k2.p_2 boxMaterialized = k2.a_2.c(bordered, composer);
            composer.b0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(boxPolicy, setPolicy, composer);
            y1.b_2.A(boxLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), boxKeyHash)) {
                e7_2.p(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            y1.b_2.A(boxMaterialized, setModifier, composer);
            // The image is emitted inside its own composer.X group, closed by p(false). A missing
            // or blank URL emits nothing in that group, and the bordered box stays empty.
            composer.X(1958061649);
            String imageUrl = item.imageUrl;
            String description = item.description;
            String title = item.title;
            String authorName = item.authorName;
            h3.q0_2 crop = h3.i_2.a;
            // A null URL is checked first, so ua.j_2.y is never called with null here.
            if (imageUrl != null && !ua.j_2.y(imageUrl)) {
                RemoteImage.show(item.imageUrl, title, androidx.compose.foundation.layout.d_2.c, crop, composer, 1573248);
            }
            composer.p(false);
            // The rank is the zero-based index plus one, padded to at least two digits. For
            // example, index 0 gives "01", index 8 gives "09" and index 99 gives "100", because
            // %02d sets a minimum width and never truncates.
            String rankText = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(item.index + 1)}, 1));
            y1.j2_2 typography = y5_2.a;
            u3.l0_2 badgeStyle = u3.l0_2.a(((x5_2) composer.k(typography)).o, 0L, bd.a(9.5), null, null, 0L, 0L, null, 16777213);
            y3.j_2 fontWeight = y3.j_2.P;
            // The badge is aligned with the same topAlignment used for the image box policy, and
            // it is emitted after the image inside that box.
            k2.p_2 badgeAligned = androidx.compose.foundation.layout.b_2.a.a(modifier, topAlignment);
            float badgeInset = 5;
            w5_2.b(rankText,
                    androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.b(wf.a(androidx.compose.foundation.layout.a_2.l(badgeAligned,
                    badgeInset), j1.e_2.b(badgeInset)), r2.f0_2.d(3338995722L), rectangle), badgeInset, 2), baseColor, 0L, fontWeight, y3.p_2.c, 0L, null, 0L, 0,
                    false, 0, 0, null, badgeStyle, composer, 196992, 0, 65432);
            // Closes the image box opened at the second composer.b0(). The row opened first stays
            // open for the text column.
            composer.p(true);
            // The guard tests the constant weight 1.0F, so c1.a_2.a is never reached.
            // LayoutWeightElement(1.0F, true) gives the text column weight 1 with fill enabled,
            // taking the row width left after the 72-wide image and the 12 gap.
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            k2.p_2 weighted = androidx.compose.foundation.layout.d_2.h(new LayoutWeightElement(1.0F, true), imageHeight, 0.0F, 2);
            b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.e, columnAlignment, composer, 6);
            int columnKeyHash = composer.P;
            y1.g1_2 columnLocals = composer.m();
            k2.p_2 columnMaterialized = k2.a_2.c(weighted, composer);
            composer.b0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(columnPolicy, setPolicy, composer);
            y1.b_2.A(columnLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), columnKeyHash)) {
                e7_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            y1.b_2.A(columnMaterialized, setModifier, composer);
            float textGap = 4;
            // An inner column with a gap of 4 holds the title and the secondary line. The outer
            // column uses b1.j_2.e, so the author section below sits outside this gap.
            b1.z_2 textPolicy = b1.x_2.a(b1.j_2.h(textGap), columnAlignment, composer, 6);
            int textKeyHash = composer.P;
            y1.g1_2 textLocals = composer.m();
            k2.p_2 textMaterialized = k2.a_2.c(modifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(textPolicy, setPolicy, composer);
            y1.b_2.A(textLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), textKeyHash)) {
                e7_2.p(textKeyHash, composer, textKeyHash, setKeyHash);
            }
            y1.b_2.A(textMaterialized, setModifier, composer);
            w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, ((x5_2) composer.k(typography)).i, composer, 0, 3120,
                    55294);
            // Exactly one of three composer.X groups runs, each with its own key. Unavailable
            // items show the localized "Unavailable" label. Available items show the first
            // non-empty description line, or nothing when ua.j_2.y reports the description as
            // blank.
            if (!item.isAvailable()) {
                composer.X(-1385129623);
                String unavailable = LocalizedStrings.text("\u5df2\u4e0b\u67b6", "Unavailable");
                u3.l0_2 unavailableStyle = ((x5_2) composer.k(typography)).l;
                w5_2.b(unavailable, null, ThemeState.isDark() ? DarkColors.textMuted : LightColors.textMuted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        unavailableStyle, composer, 0, 0, 65530);
                composer.p(false);
            } else if (!ua.j_2.y(description)) {
                composer.X(-1384934602);
                // The description is split by ua.j_2.A, and each piece is mapped by a remembered
                // MappingLambda(1) before the search for the first non-empty result.
                ta.k_2 lines = ua.j_2.A(description);
                composer.X(1849434622);
                Object remembered = composer.L();
                // The mapper is created only when composer.L() returns the y1.k_2.a sentinel, and
                // it is stored with i0. Later passes reuse the stored instance instead of
                // allocating a new one.
                if (remembered == y1.k_2.a) {
                    remembered = new MappingLambda(1);
                    composer.i0(remembered);
                }
                la.c_2 lineMapper = (la.c_2) remembered;
                composer.p(false);
                ja.h mapped = ta.i_2.e(lines, lineMapper);
                Iterator iterator = ((ta.g_2) mapped.b).iterator();
                // first non-empty mapped line
                Object line;
                // The loop stops at the first mapped piece whose length is above zero. If the
                // iterator runs out first, line becomes null. For mapped pieces "", "", "Intro",
                // "More", the result is "Intro".
                do {
                    if (!iterator.hasNext()) {
                        line = null;
                        break;
                    }
                    line = ((la.c_2) mapped.c).g(iterator.next());
                } while (((String) line).length() <= 0);
                String firstLine = (String) line;
                // When no piece is non-empty, the summary becomes "" and an empty text is still
                // emitted.
                String summary = firstLine == null ? "" : firstLine;
                u3.l0_2 summaryStyle = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).l, 0L, bd.a(11.5), null, null, 0L, 0L, null, 16777213);
                w5_2.b(summary, null, ThemeState.isDark() ? DarkColors.textMuted : LightColors.textMuted, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null,
                        summaryStyle, composer, 0, 3120, 55290);
                composer.p(false);
            } else {
                composer.X(-1384499269);
                composer.p(false);
            }
            composer.p(true);
            composer.X(-1000361535);
            // The author line and the three counts appear only for available items. Unavailable
            // items end the column after the label.
            if (item.isAvailable()) {
                float authorGap = 6;
                // Adds 6 of spacing above the author block through a_2.p. The block's own column
                // uses the same 4 gap as the text column.
                k2.p_2 authorColumnModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, authorGap, 0.0F, 0.0F, 13);
                b1.z_2 authorColumnPolicy = b1.x_2.a(b1.j_2.h(textGap), columnAlignment, composer, 6);
                int authorColumnKeyHash = composer.P;
                y1.g1_2 authorColumnLocals = composer.m();
                k2.p_2 authorColumnMaterialized = k2.a_2.c(authorColumnModifier, composer);
                j3.k_2.f.getClass();
                j3.i_2 authorConstructor = j3.j_2.b;
                composer.b0();
                if (composer.O) {
                    composer.l(authorConstructor);
                } else {
                    composer.l0();
                }
                j3.h authorSetPolicy = j3.j_2.f;
                y1.b_2.A(authorColumnPolicy, authorSetPolicy, composer);
                j3.h authorSetLocals = j3.j_2.e;
                y1.b_2.A(authorColumnLocals, authorSetLocals, composer);
                j3.h authorSetKeyHash = j3.j_2.g;
                if (composer.O || !ma.k_2.a(composer.L(), authorColumnKeyHash)) {
                    e7_2.p(authorColumnKeyHash, composer, authorColumnKeyHash, authorSetKeyHash);
                }
                j3.h authorSetModifier = j3.j_2.d;
                y1.b_2.A(authorColumnMaterialized, authorSetModifier, composer);
                b1.g_2 authorRowArrangement = b1.j_2.h(authorGap);
                // the author line is only clickable when it has an id
                k2.p_2 authorRowModifier = item.authorId > 0L ? androidx.compose.foundation.a_2.f(wf.a(modifier, j1.e_2.b(authorGap)), false, null, onAuthorClick, 7)
                        : modifier;
                b1.t1_2 authorRowPolicy = b1.r1.a(authorRowArrangement, rowAlignment, composer, 54);
                int authorRowKeyHash = composer.P;
                y1.g1_2 authorRowLocals = composer.m();
                k2.p_2 authorRowMaterialized = k2.a_2.c(authorRowModifier, composer);
                composer.b0();
                if (composer.O) {
                    composer.l(authorConstructor);
                } else {
                    composer.l0();
                }
                y1.b_2.A(authorRowPolicy, authorSetPolicy, composer);
                y1.b_2.A(authorRowLocals, authorSetLocals, composer);
                if (composer.O || !ma.k_2.a(composer.L(), authorRowKeyHash)) {
                    e7_2.p(authorRowKeyHash, composer, authorRowKeyHash, authorSetKeyHash);
                }
                y1.b_2.A(authorRowMaterialized, authorSetModifier, composer);
                // The avatar is a 16-size circle filled with the accent colour and bordered at 0.6
                // in the accent-border colour. It holds either the remote avatar or the initial,
                // centred by k2.c_2.O.
                k2.p_2 avatarSize = androidx.compose.foundation.layout.d_2.k(modifier, 16);
                j1.d_2 circle = j1.e_2.a;
                k2.p_2 avatarBackground = androidx.compose.foundation.a_2.b(wf.a(avatarSize, circle), ThemeState.isDark() ? DarkColors.accent : LightColors.accent, rectangle);
                float avatarBorderWidth = (float) 0.6;
                k2.p_2 avatarModifier = g9_2.a(avatarBackground, avatarBorderWidth, ThemeState.isDark() ? DarkColors.accentBorder : LightColors.accentBorder, circle);
                h3.j0_2 avatarPolicy = b1.q_2.d(k2.c_2.O, false);
                int avatarKeyHash = composer.P;
                y1.g1_2 avatarLocals = composer.m();
                k2.p_2 avatarMaterialized = k2.a_2.c(avatarModifier, composer);
                composer.b0();
                if (composer.O) {
                    composer.l(authorConstructor);
                } else {
                    composer.l0();
                }
                y1.b_2.A(avatarPolicy, authorSetPolicy, composer);
                y1.b_2.A(avatarLocals, authorSetLocals, composer);
                if (composer.O || !ma.k_2.a(composer.L(), avatarKeyHash)) {
                    e7_2.p(avatarKeyHash, composer, avatarKeyHash, authorSetKeyHash);
                }
                y1.b_2.A(avatarMaterialized, authorSetModifier, composer);
                String avatarUrl = item.authorAvatarUrl;
                // A null avatar URL is checked before ua.j_2.y. Both null and blank values lead to
                // the initial branch.
                if (avatarUrl != null && !ua.j_2.y(avatarUrl)) {
                    composer.X(259789299);
                    RemoteImage.show(item.authorAvatarUrl, authorName, wf.a(androidx.compose.foundation.layout.d_2.c, circle), crop, composer, 1572864);
                    composer.p(false);
                } else {
                    // no avatar: show the name's first letter
                    composer.X(260219145);
                    // Upper-casing uses Locale.ROOT, so the result does not vary with the device
                    // language. An empty result from ua.j_2.M is replaced by "?" on the next line.
                    String initial = ua.j_2.M(1, authorName).toUpperCase(Locale.ROOT);
                    ma.k_2.e(initial, "toUpperCase(...)");
                    String initialText = initial.length() == 0 ? "?" : initial;
                    u3.l0_2 initialStyle = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).o, 0L, bd.b(9), null, null, 0L, 0L, null, 16777213);
                    w5_2.b(initialText, null, ThemeState.isDark() ? DarkColors.onAccent : LightColors.onAccent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, initialStyle, composer, 0, 0, 65530);
                    composer.p(false);
                }
                // Closes the avatar box. The next p(true), after the author name, closes the
                // author row, so the name text stays beside the avatar in the same row.
                composer.p(true);
                u3.l0_2 authorStyle = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).l, 0L, bd.a(11.5), null, null, 0L, 0L, null, 16777213);
                w5_2.b(authorName, null, ThemeState.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                        authorStyle, composer, 0, 3120, 55290);
                composer.p(true);
                // The counts row reuses the 12 row gap. It shows primaryCount, secondaryCount and
                // tertiaryCount in that order, each formatted by CountFormatter.format.
                b1.t1_2 statsPolicy = b1.r1.a(b1.j_2.h(rowGap), rowAlignment, composer, 54);
                int statsKeyHash = composer.P;
                y1.g1_2 statsLocals = composer.m();
                k2.p_2 statsMaterialized = k2.a_2.c(modifier, composer);
                composer.b0();
                if (composer.O) {
                    composer.l(authorConstructor);
                } else {
                    composer.l0();
                }
                y1.b_2.A(statsPolicy, authorSetPolicy, composer);
                y1.b_2.A(statsLocals, authorSetLocals, composer);
                if (composer.O || !ma.k_2.a(composer.L(), statsKeyHash)) {
                    e7_2.p(statsKeyHash, composer, statsKeyHash, authorSetKeyHash);
                }
                y1.b_2.A(statsMaterialized, authorSetModifier, composer);
                IconCountLabel.show(b6_2.a(), CountFormatter.format(item.primaryCount), composer, 0);
                IconCountLabel.show(d6_2.a(), CountFormatter.format(item.secondaryCount), composer, 0);
                IconCountLabel.show(q8.e0_2.a(), CountFormatter.format(item.tertiaryCount), composer, 0);
                // These two p(true) calls close the counts row and then the author column.
                composer.p(true);
                composer.p(true);
            }
            // The only remaining call after the author block. It runs whether or not the author
            // section was emitted.
            a0.f_2.x(composer, false, true, true);
        }
        // Returns the same unit value that every branch of e returns.
        return y9.o_2.a;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        // These locals are shared by several cases. first and second are reinterpreted per case,
        // so each branch does its own casts.
        int selected = kind;
        o9.a_2 rectangle = r2.f0_2.a;
        k2.m_2 modifier = k2.m_2.a;
        y1.q0_2 empty = y1.k_2.a;
        y9.o_2 unit = y9.o_2.a;
        Object first = firstValue;
        Object second = secondValue;
        switch (selected) {
            case 0:
                {
                    y1.n_2 composer = (y1.n_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // Case 0: secondValue is the click callback and firstValue the y1.u0_2 state.
                    la.a_2 onClick = (la.a_2) second;
                    if ((changed & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.X(-1633490746);
                        // composer.g(onClick) is checked before composer.L(). A new callback
                        // instance forces a fresh StateAction, so the button never keeps calling a
                        // stale onClick.
                        boolean onClickChanged = composer.g(onClick);
                        y1.u0_2 state = (y1.u0_2) first;
                        Object remembered = composer.L();
                        if (onClickChanged || remembered == empty) {
                            // StateAction(7, ...) pairs the callback with the state. The same
                            // class is used in case 5 with tag 21, so the tag and argument types
                            // must stay consistent.
                            remembered = new StateAction(7, onClick, state);
                            composer.i0(remembered);
                        }
                        la.a_2 buttonAction = (la.a_2) remembered;
                        composer.p(false);
                        // PassportLambdas.buttonContent supplies the button content. Only the
                        // action comes from this instance.
                        l3.k(buttonAction, null, false, null, null, null, PassportLambdas.buttonContent, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 1:
                {
                    // dial code selector: "+code" with a drop-down arrow
                    y1.n_2 composer = (y1.n_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // 8 serves both as the argument to j1.e_2.b for the clip and as two of the
                        // four padding values passed to a_2.o, together with 12 and 4.
                        float spacing = 8;
                        k2.p_2 clipped = wf.a(modifier, j1.e_2.b(spacing));
                        composer.X(5004770);
                        y1.u0_2 state = (y1.u0_2) first;
                        Object remembered = composer.L();
                        // Unlike case 0, the toggle is rebuilt only when the slot holds the empty
                        // sentinel. A different state object passed on a later pass would not
                        // replace the stored IndexedAction(25, state).
                        if (remembered == empty) {
                            remembered = new IndexedAction(25, state);
                            composer.i0(remembered);
                        }
                        la.a_2 onToggle = (la.a_2) remembered;
                        composer.p(false);
                        k2.p_2 rowModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.a_2.f(clipped,
                                true, null, onToggle, 6), 12, spacing, 4, spacing);
                        k2.g_2 rowAlignment = k2.c_2.U;
                        // Case 1: secondValue must be a CountryCode.
                        CountryCode country = (CountryCode) second;
                        b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.a, rowAlignment, composer, 48);
                        int rowKeyHash = composer.P;
                        y1.g1_2 rowLocals = composer.m();
                        k2.p_2 rowMaterialized = k2.a_2.c(rowModifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 constructor = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(rowPolicy, j3.j_2.f, composer);
                        y1.b_2.A(rowLocals, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), rowKeyHash)) {
                            e7_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        y1.b_2.A(rowMaterialized, j3.j_2.d, composer);
                        // The label is "+" followed by dialCode, so a dial code "44" shows "+44".
                        // dialCode must be non-null, because String.concat throws
                        // NullPointerException on null.
                        w5_2.b("+".concat(country.dialCode), null, ThemeState.isDark() ? DarkColors.textPrimary : LightColors.textPrimary, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, null, composer, 0, 0, 131066);
                        // The arrow vector is built on first use and stored in the static
                        // q8.a0_2.a. Every later call, from any instance, reuses the cached value
                        // instead of rebuilding the path.
                        x2.f_2 arrowIcon = q8.a0_2.a;
                        if (arrowIcon == null) {
                            x2.e_2 builder = new x2.e_2("Outlined.ArrowDropDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96);
                            int defaultFillType = x2.g0_2.a;
                            r2.l0_2 fill = new r2.l0_2(r2.q_2.b);
                            // The path starts at (7, 10), then moves by (5, 5) and (5, -5). The
                            // x2.l_2(7.0F) element and x2.j_2.c complete it, within the 24 by 24
                            // size given to the builder.
                            ArrayList path = new ArrayList<>(32);
                            path.add(new x2.n_2(7.0F, 10.0F));
                            path.add(new x2.u_2(5.0F, 5.0F));
                            path.add(new x2.u_2(5.0F, -5.0F));
                            path.add(new x2.l_2(7.0F));
                            path.add(x2.j_2.c);
                            x2.e_2.a(builder, path, 0, fill, 1.0F, null, 1.0F, 0, 2, 1.0F);
                            arrowIcon = builder.b();
                            q8.a0_2.a = arrowIcon;
                        }
                        // The content description is localized through LocalizedStrings.text, with
                        // "Choose country or region code" as the English text.
                        u1.s1.b(arrowIcon,
                                LocalizedStrings.text("\u9009\u62e9\u56fd\u5bb6\u6216\u5730\u533a\u533a\u53f7",
                                "Choose country or region code"), null, ThemeState.isDark() ? DarkColors.textMuted : LightColors.textMuted, composer, 0, 4);
                        composer.p(true);
                    }
                    return unit;
                }
            case 2:
                {
                    // full-size image on a clickable backdrop
                    y1.n_2 composer = (y1.n_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Case 2: the same fill element d_2.c sizes both the clickable backdrop
                        // and the image, so the image takes the box's full bounds.
                        FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                        // The whole backdrop is clickable through secondValue, cast to la.a_2. It
                        // is drawn with r2.q_2.b on the rectangle shape.
                        k2.p_2 boxModifier = androidx.compose.foundation.a_2.f(androidx.compose.foundation.a_2.b(fillMaxSize, r2.q_2.b, rectangle),
                                false, null, (la.a_2) second, 7);
                        k2.h centerAlignment = k2.c_2.O;
                        // firstValue is the image URL. The image is passed a null content
                        // description, and this case applies no blank check before
                        // RemoteImage.show.
                        String imageUrl = (String) first;
                        h3.j0_2 boxPolicy = b1.q_2.d(centerAlignment, false);
                        int boxKeyHash = composer.P;
                        y1.g1_2 boxLocals = composer.m();
                        k2.p_2 boxMaterialized = k2.a_2.c(boxModifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 constructor = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(boxPolicy, j3.j_2.f, composer);
                        y1.b_2.A(boxLocals, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), boxKeyHash)) {
                            e7_2.p(boxKeyHash, composer, boxKeyHash, setKeyHash);
                        }
                        y1.b_2.A(boxMaterialized, j3.j_2.d, composer);
                        RemoteImage.show(imageUrl, null, fillMaxSize, h3.i_2.b, composer, 1573296);
                        composer.p(true);
                    }
                    return unit;
                }
            case 3:
                {
                    // listing row: image, title, summary, counts and an optional action button
                    y1.n_2 composer = (y1.n_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    k2.g_2 rowAlignment = k2.c_2.U;
                    // The guard is inverted here. The body runs and returns early, and only the
                    // skip path falls through to composer.R() at the end of the case.
                    if ((changed & 3) != 2 || !composer.B()) {
                        float corner = 10;
                        k2.p_2 padded = androidx.compose.foundation.layout.a_2.l(modifier, corner);
                        float rowGap = 12;
                        b1.g_2 rowArrangement = b1.j_2.h(rowGap);
                        // Case 3: firstValue must be a ListingItem and secondValue the
                        // action-button callback.
                        ListingItem item = (ListingItem) first;
                        la.a_2 onAction = (la.a_2) second;
                        b1.t1_2 rowPolicy = b1.r1.a(rowArrangement, rowAlignment, composer, 54);
                        int rowKeyHash = composer.P;
                        y1.g1_2 rowLocals = composer.m();
                        k2.p_2 rowMaterialized = k2.a_2.c(padded, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 constructor = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        j3.h setPolicy = j3.j_2.f;
                        y1.b_2.A(rowPolicy, setPolicy, composer);
                        j3.h setLocals = j3.j_2.e;
                        y1.b_2.A(rowLocals, setLocals, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), rowKeyHash)) {
                            e7_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        j3.h setModifier = j3.j_2.d;
                        y1.b_2.A(rowMaterialized, setModifier, composer);
                        float imageHeight = 96;
                        k2.p_2 imageBox = androidx.compose.foundation.a_2.b(wf.a(androidx.compose.foundation.layout.d_2.l(modifier,
                                72, imageHeight), j1.e_2.b(corner)), ThemeState.isDark() ? DarkColors.imageBackground : LightColors.imageBackground, rectangle);
                        // borderWidth 1 is reused later for the action button border through
                        // h9_2.a.
                        float borderWidth = 1;
                        k2.p_2 bordered = g9_2.a(imageBox, borderWidth, r2.q_2.c(0.09F, r2.q_2.c), j1.e_2.b(corner));
                        h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
                        int boxKeyHash = composer.P;
                        y1.g1_2 boxLocals = composer.m();
                        k2.p_2 boxMaterialized = k2.a_2.c(bordered, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(boxPolicy, setPolicy, composer);
                        y1.b_2.A(boxLocals, setLocals, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), boxKeyHash)) {
                            e7_2.p(boxKeyHash, composer, boxKeyHash, setKeyHash);
                        }
                        y1.b_2.A(boxMaterialized, setModifier, composer);
                        String coverUrl = item.coverUrl;
                        String title = item.title;
                        // coverUrl is preferred and imageUrl is used only when coverUrl is null. A
                        // blank coverUrl is still passed through, unlike the blank check in
                        // renderItem.
                        RemoteImage.show(coverUrl == null ? item.imageUrl : coverUrl, title, androidx.compose.foundation.layout.d_2.c, h3.i_2.a, composer,
                                1573248);
                        composer.p(true);
                        // weightSign is computed once from the constant 1.0. It is reused for the
                        // second weight check before the stats row, so both checks always pass.
                        double weight = 1.0F;
                        int weightSign = weight > 0.0 ? 1 : weight == 0.0 ? 0 : -1;
                        if (weightSign <= 0) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        k2.p_2 weighted = androidx.compose.foundation.layout.d_2.h(new LayoutWeightElement(1.0F, true), imageHeight,
                                0.0F, 2);
                        b1.e_2 columnArrangement = b1.j_2.e;
                        k2.f_2 columnAlignment = k2.c_2.V;
                        b1.z_2 columnPolicy = b1.x_2.a(columnArrangement, columnAlignment, composer, 6);
                        int columnKeyHash = composer.P;
                        y1.g1_2 columnLocals = composer.m();
                        k2.p_2 columnMaterialized = k2.a_2.c(weighted, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, setPolicy, composer);
                        y1.b_2.A(columnLocals, setLocals, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), columnKeyHash)) {
                            e7_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        y1.b_2.A(columnMaterialized, setModifier, composer);
                        b1.z_2 textPolicy = b1.x_2.a(b1.j_2.h(4), columnAlignment, composer, 6);
                        int textKeyHash = composer.P;
                        y1.g1_2 textLocals = composer.m();
                        k2.p_2 textMaterialized = k2.a_2.c(modifier, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(textPolicy, setPolicy, composer);
                        y1.b_2.A(textLocals, setLocals, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), textKeyHash)) {
                            e7_2.p(textKeyHash, composer, textKeyHash, setKeyHash);
                        }
                        y1.b_2.A(textMaterialized, setModifier, composer);
                        w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                                ((x5_2) composer.k(y5_2.a)).i, composer, 0, 3120, 55294);
                        // Same split-map-first-non-empty flow as renderItem, but with
                        // MappingLambda(0) and without any availability check. Both places use the
                        // group key 1849434622 for the remembered mapper.
                        ta.k_2 lines = ua.j_2.A(item.description);
                        composer.X(1849434622);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            remembered = new MappingLambda(0);
                            composer.i0(remembered);
                        }
                        la.c_2 lineMapper = (la.c_2) remembered;
                        composer.p(false);
                        ja.h mapped = ta.i_2.e(lines, lineMapper);
                        Iterator iterator = ((ta.g_2) mapped.b).iterator();
                        // first non-empty mapped line
                        Object line;
                        // Yields the first mapped piece of length above zero, or null when none
                        // exists. null then becomes "".
                        do {
                            if (!iterator.hasNext()) {
                                line = null;
                                break;
                            }
                            line = ((la.c_2) mapped.c).g(iterator.next());
                        } while (((String) line).length() <= 0);
                        String firstLine = (String) line;
                        String summary = firstLine == null ? "" : firstLine;
                        composer.X(-677525171);
                        // An empty summary emits no text at all here, whereas renderItem emits an
                        // empty text in the same situation.
                        if (summary.length() > 0) {
                            u3.l0_2 summaryStyle = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).l, 0L, bd.a(11.5), null, null, 0L, 0L, null,
                                    16777213);
                            w5_2.b(summary, null, ThemeState.isDark() ? DarkColors.textMuted : LightColors.textMuted, 0L, null, null, 0L, null, 0L, 2, false,
                                    2, 0, null, summaryStyle, composer, 0, 3120, 55290);
                        }
                        // The first p(false) closes the summary's X group. The following p(true)
                        // closes the inner text column, so the footer becomes a sibling of the
                        // title block.
                        composer.p(false);
                        composer.p(true);
                        // Adds 6 of space above the footer through a_2.p. The footer arranges the
                        // stats and the optional button with b1.j_2.e.
                        k2.p_2 footerModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.d_2.d(modifier,
                                1.0F), 0.0F, 6, 0.0F, 0.0F, 13);
                        b1.t1_2 footerPolicy = b1.r1.a(b1.j_2.e, rowAlignment, composer, 54);
                        int footerKeyHash = composer.P;
                        y1.g1_2 footerLocals = composer.m();
                        k2.p_2 footerMaterialized = k2.a_2.c(footerModifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 footerConstructor = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(footerConstructor);
                        } else {
                            composer.l0();
                        }
                        j3.h footerSetPolicy = j3.j_2.f;
                        y1.b_2.A(footerPolicy, footerSetPolicy, composer);
                        j3.h footerSetLocals = j3.j_2.e;
                        y1.b_2.A(footerLocals, footerSetLocals, composer);
                        j3.h footerSetKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), footerKeyHash)) {
                            e7_2.p(footerKeyHash, composer, footerKeyHash, footerSetKeyHash);
                        }
                        j3.h footerSetModifier = j3.j_2.d;
                        y1.b_2.A(footerMaterialized, footerSetModifier, composer);
                        // The stats gap reuses corner (10), so changing the corner radius also
                        // changes the spacing between counts.
                        b1.g_2 statsArrangement = b1.j_2.h(corner);
                        if (weightSign <= 0) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Weight 1 with fill lets the stats row take the footer width left over
                        // after the action button.
                        LayoutWeightElement statsWeight = new LayoutWeightElement(1.0F, true);
                        b1.t1_2 statsPolicy = b1.r1.a(statsArrangement, rowAlignment, composer, 54);
                        int statsKeyHash = composer.P;
                        y1.g1_2 statsLocals = composer.m();
                        k2.p_2 statsMaterialized = k2.a_2.c(statsWeight, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(footerConstructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(statsPolicy, footerSetPolicy, composer);
                        y1.b_2.A(statsLocals, footerSetLocals, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), statsKeyHash)) {
                            e7_2.p(statsKeyHash, composer, statsKeyHash, footerSetKeyHash);
                        }
                        y1.b_2.A(statsMaterialized, footerSetModifier, composer);
                        // Same three counts as renderItem, in the same order, but drawn with
                        // IconCountRow instead of IconCountLabel.
                        IconCountRow.show(b6_2.a(), CountFormatter.format(item.primaryCount), composer, 0);
                        IconCountRow.show(d6_2.a(), CountFormatter.format(item.secondaryCount), composer, 0);
                        IconCountRow.show(q8.e0_2.a(), CountFormatter.format(item.tertiaryCount), composer, 0);
                        composer.p(true);
                        composer.X(241606012);
                        ListingAction action = item.action;
                        // The button appears only when action is non-null and action.isAvailable()
                        // is true. Otherwise the X group stays empty and the stats fill the
                        // footer.
                        if (action != null && action.isAvailable()) {
                            k2.p_2 buttonModifier = androidx.compose.foundation.layout.d_2.f(modifier, 30);
                            j1.d_2 buttonShape = j1.e_2.a();
                            v0.n_2 buttonBorder = h9_2.a(borderWidth, ThemeState.isDark() ? DarkColors.accentBorder : LightColors.accentBorder);
                            b1.m1_2 defaultPadding = u1.p_2.a;
                            u1.o_2 buttonColors = u1.p_2.d(ThemeState.isDark() ? DarkColors.accent : LightColors.accent, ThemeState.isDark() ? DarkColors.onAccent : LightColors.onAccent, composer,
                                    12);
                            float noPadding = 0;
                            // Padding is b1.m1_2(12, 0, 12, 0), built from rowGap and noPadding.
                            // The content comes from ComponentLambdas.actionButtonContent, and
                            // onAction is passed as the click action.
                            l3.h(onAction, buttonModifier, false, buttonShape, buttonColors, buttonBorder, new b1.m1_2(rowGap, noPadding, rowGap, noPadding), ComponentLambdas.actionButtonContent, composer,
                                    817889328, 292);
                        }
                        // Closing order: the button group, then the footer, the outer column and
                        // the outer row. Changing the nesting above requires matching changes
                        // here.
                        composer.p(false);
                        composer.p(true);
                        composer.p(true);
                        composer.p(true);
                        return unit;
                    }
                    composer.R();
                    return unit;
                }
            case 4:
                // Case 4 is kept in its own method. It needs the same composerArg and changedArg
                // as the other cases.
                return renderItem(composerArg, changedArg);
            case 5:
                {
                    y1.n_2 composer = (y1.n_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // Case 5: secondValue is an e1.t_2 target and firstValue a y1.u0_2 state.
                    e1.t_2 target = (e1.t_2) second;
                    if ((changed & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.X(-1633490746);
                        // The action is rebuilt when composer.i(target) reports a change or the
                        // slot is empty, so a new target replaces the stored StateAction(21, ...).
                        boolean targetChanged = composer.i(target);
                        y1.u0_2 state = (y1.u0_2) first;
                        Object remembered = composer.L();
                        if (targetChanged || remembered == empty) {
                            remembered = new StateAction(21, target, state);
                            composer.i0(remembered);
                        }
                        la.a_2 buttonAction = (la.a_2) remembered;
                        composer.p(false);
                        // Same button call as case 0, but the content comes from
                        // ToolLambdas.buttonContent.
                        l3.k(buttonAction, null, false, null, null, null, ToolLambdas.buttonContent, composer, 805306368, 510);
                    }
                    return unit;
                }
            default:
                {
                    // hex dump: offset, hex bytes and characters per row
                    y1.n_2 composer = (y1.n_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Default case: secondValue must be a byte[] and firstValue a
                        // HexViewState. Any kind outside 0 to 5 lands here.
                        byte[] bytes = (byte[]) second;
                        // ToolData.items is read into toolItems but not used again in this branch.
                        int rowSize = ((HexViewState) first).bytesPerRow;
                        List toolItems = ToolData.items;
                        List byteList = z9.l_2.L(bytes);
                        // bytesPerRow must be positive. Zero or a negative value throws
                        // IllegalArgumentException, with a message built from rowSize, before any
                        // row is made.
                        if (rowSize <= 0 || rowSize <= 0) {
                            String message = q.u_2.b(rowSize, "size ", " must be greater than zero.");
                            throw new IllegalArgumentException(message.toString());
                        }
                        ArrayList rows;
                        // The fast path chunks by index. For 10 bytes with rowSize 4, fullRows is
                        // 2 and partialRow is 1, so capacity is 3. Rows start at 0, 4 and 8, with
                        // lengths 4, 4 and 2.
                        if (byteList instanceof RandomAccess) {
                            int size = byteList.size();
                            int fullRows = size / rowSize;
                            int partialRow = size % rowSize == 0 ? 0 : 1;
                            rows = new ArrayList<>(fullRows + partialRow);
                            // The start >= 0 test ends the loop if start += rowSize overflows past
                            // Integer.MAX_VALUE instead of indexing with a negative start.
                            for (int start = 0; start >= 0 && start < size; start += rowSize) {
                                int rowLength = size - start;
                                if (rowSize <= rowLength) {
                                    rowLength = rowSize;
                                }
                                ArrayList row = new ArrayList<>(rowLength);
                                for (int offset = 0; offset < rowLength; offset++) {
                                    row.add(byteList.get(offset + start));
                                }
                                rows.add(row);
                            }
                        } else {
                            rows = new ArrayList<>();
                            Iterator iterator = byteList.iterator();
                            ma.k_2.f(iterator, "iterator");
                            Iterator windowIterator;
                            // Without random access, an empty iterator yields the constant
                            // z9.t_2.K, so rows stays empty. Otherwise z9.c0_2 windows the
                            // iterator with size and step both equal to rowSize.
                            if (!iterator.hasNext()) {
                                windowIterator = z9.t_2.K;
                            } else {
                                windowIterator = v8_2.a(new z9.c0_2(rowSize, rowSize, iterator, null));
                            }
                            while (windowIterator.hasNext()) {
                                rows.add((List) windowIterator.next());
                            }
                        }
                        ArrayList lines = new ArrayList<>(z9.o_2.j(rows, 10));
                        int rowCount = rows.size();
                        int position = 0;
                        int rowIndex = 0;
                        // position walks rows in order, and rowIndex counts the same rows from 0.
                        // The negative check is reached only if rowIndex wraps past
                        // Integer.MAX_VALUE.
                        while (position < rowCount) {
                            Object rowObject = rows.get(position);
                            position++;
                            int nextIndex = rowIndex + 1;
                            if (rowIndex < 0) {
                                z9.n_2.i();
                                throw null;
                            }
                            List row = (List) rowObject;
                            // The first column is the row number, not the byte offset. With 16
                            // bytes per row, the second line starts "001", not "016", and row 1000
                            // widens to "1000". Bytes are mapped by MappingLambda(7) and joined
                            // with spaces, then mapped again by MappingLambda(8) and joined with
                            // no separator.
                            lines.add(String.format("%03d  ", Arrays.copyOf(new Object[]{Integer.valueOf(rowIndex)}, 1))
                                    + z9.m_2.w(row, " ", null, null, new MappingLambda(7), 30) + "  "
                                    + z9.m_2.w(row, "", null, null, new MappingLambda(8), 30));
                            rowIndex = nextIndex;
                        }
                        // Lines are joined with newlines. An empty byte array gives no rows and an
                        // empty string, which is still emitted as text.
                        String dump = z9.m_2.w(lines, "\n", null, null, null, 62);
                        // Font size 12 and line height 18 are set through bd.b. The 1.5 ratio
                        // keeps rows evenly spaced in the single multi-line text.
                        long fontSize = bd.b(12);
                        long lineHeight = bd.b(18);
                        w5_2.b(dump, null, 0L, fontSize, null, y3.p_2.c, 0L, null, lineHeight, 0, false, 0, 0, null, null, composer, 3072, 6,
                                129974);
                    }
                    return unit;
                }
        }
    }

    /**
     * Takes (first, z, second, kind), an order different from the constructor above. Only kind,
     * firstValue and secondValue are assigned.
     */
    public CountryCodeContent(Object firstValue, boolean z, Object secondValue, int kind) {
        this.kind = kind;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
