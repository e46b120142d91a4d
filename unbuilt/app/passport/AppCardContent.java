/*
 * Renders one of three card bodies from a single method e, chosen by the variant field fixed at
 * construction. Variants 0 and 1 draw a status row: an icon beside a title and a subtitle. Every
 * other value draws a detailed card for a Play entry, with a thumbnail, title, summary, author
 * row, counts and an optional Install button. The constructor only stores its arguments, and e
 * casts them back according to variant, so callers must pair the right argument types with the
 * right variant. Each branch builds its layout by repeating one fixed emit sequence per container,
 * and children are emitted between a container's opening and its closing p(true).
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.account.api.Firmware;
import app.account.api.Play;
import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.CommonWidgets;
import app.core2.LocalizedStrings;
import app.core2.PaddingUtils;
import app.core2.TextUnits;
import app.design.BorderUtils;
import app.design.ColorUtils;
import app.design.CommentIcon;
import app.design.DownloadIcon;
import app.design.HeartIcon;
import app.feed.ValueMapper;
import app.media.ListItemKt;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import java.util.Iterator;

/** Compose content shared by several cards; {@code variant} selects the layout. */
public final class AppCardContent implements la.e_2 {
    /**
     * 0 and 1 select the two status-row layouts; any other int, negative ones included, falls
     * through to the default Play card branch.
     */
    public final int variant;
    /**
     * Cast to x2.f_2 and passed to StatusIcon in variants 0 and 1, cast to Play in the default
     * branch; a mismatched type throws ClassCastException only when e runs, not at construction.
     */
    public final Object first;
    /**
     * BadgeTone in variants 0 and 1; in the default branch an la.a_2 that reaches the author row
     * modifier only when the Play's authorId is positive.
     */
    public final Object second;
    /**
     * Title text in variants 0 and 1; in the default branch the author name drawn beside the
     * avatar, while the card title comes from the Play itself.
     */
    public final String label;
    /**
     * Subtitle String in variants 0 and 1; in the default branch an la.a_2 given to the Install
     * button, which is emitted only when the firmware check passes.
     */
    public final Object third;

    /**
     * Stores the arguments without any checks, so null or wrongly typed values are accepted here
     * and surface only when e casts or reads them.
     */
    public AppCardContent(Object first, Object second, String label, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.label = label;
        this.third = third;
    }

    /**
     * Receives the composer and an integer change mask as plain Objects, unboxes the mask with
     * Number.intValue, and dispatches on variant; every branch returns y9.o_2.a, whether it
     * emitted content or skipped.
     */
    @Override
    public final Object e(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                y1.n_2 composer = (y1.n_2) composerArg;
                // Only the low two bits of the mask matter, and B() is consulted only when they
                // equal 2: for 6, 6 & 3 = 2, so B() decides; for 7, 7 & 3 = 3, so the row is
                // emitted without calling B().
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Variant 0 passes two padding values, 12 and 13, where variant 1 passes the
                    // single value 11.
                    k2.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(k2.m_2.a, 12, 13);
                    k2.g_2 centerVertically = k2.c_2.U;
                    b1.g_2 rowSpacing = b1.j_2.h(10);
                    x2.f_2 imageVector = (x2.f_2) this.first;
                    BadgeTone badgeTone = (BadgeTone) this.second;
                    String subtitle = (String) this.third;
                    // The row policy is built before the node is opened because it must be handed
                    // to the first setter right after b0.
                    b1.t1_2 rowPolicy = b1.r1.a(rowSpacing, centerVertically, composer, 54);
                    // The key hash and local map are read before b0, so they describe the position
                    // where this row is being inserted.
                    int keyHash = composer.P;
                    y1.g1_2 localMap = composer.m();
                    k2.p_2 nodeModifier = k2.a_2.c(paddedModifier, composer);
                    j3.i_2 nodeFactory = j3.j_2.b;
                    // Every container in this method opens the same way: b0, then l with the node
                    // factory when O is set, otherwise l0.
                    composer.b0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    // Setters run in a fixed order for every container: measure policy, local map,
                    // the conditional key hash, then the modifier last.
                    y1.b_2.A(rowPolicy, j3.j_2.f, composer);
                    y1.b_2.A(localMap, j3.j_2.e, composer);
                    j3.h keyHashSetter = j3.j_2.g;
                    // The key hash is written only when O is set or when L() differs from keyHash
                    // according to ma.k_2.a; otherwise the stored value stays as it is.
                    if (composer.O || !ma.k_2.a(composer.L(), keyHash)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    j3.h modifierSetter = j3.j_2.d;
                    y1.b_2.A(nodeModifier, modifierSetter, composer);
                    // The icon goes first in the row, so it sits to the left of the text column;
                    // variant 0 passes size 36.
                    SignalComponentsKt.StatusIcon(imageVector, badgeTone, 36, composer, 384);
                    // The condition compares two constants and is always false as written;
                    // c1.a_2.a would only be reached if the weight literal were changed to zero or
                    // less.
                    if (!(1.0f > 0.0f)) {
                        c1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill true makes the text column take the row width the icon
                    // leaves, so long titles wrap or clip inside the column instead of pushing
                    // past the icon.
                    LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f, true);
                    b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(2), k2.c_2.V, composer, 6);
                    int keyHash2 = composer.P;
                    y1.g1_2 localMap2 = composer.m();
                    // The column's modifier is the weight element alone, with no padding of its
                    // own; the outer row's padding applies to both children.
                    k2.p_2 nodeModifier2 = k2.a_2.c(layoutWeightElement, composer);
                    composer.b0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    y1.b_2.A(columnPolicy, j3.j_2.f, composer);
                    y1.b_2.A(localMap2, j3.j_2.e, composer);
                    if (composer.O || !ma.k_2.a(composer.L(), keyHash2)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash2, composer, keyHash2, keyHashSetter);
                    }
                    y1.b_2.A(nodeModifier2, modifierSetter, composer);
                    y1.j2_2 typographyKey = u1.y5_2.a;
                    // The title style is a copy of typography field i with TextUnits.sp(13) passed
                    // in; the subtitle below does the same with field l and sp(11).
                    u3.l0_2 titleStyle = u3.l0_2.a(((u1.x5_2) composer.k(typographyKey)).i, 0L, TextUnits.sp(13), null, null, 0L, 0L, null, 16777213);
                    u1.w5_2.b(this.label, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 55294);
                    u3.l0_2 subtitleStyle = u3.l0_2.a(((u1.x5_2) composer.k(typographyKey)).l, 0L, TextUnits.sp(11), null, null, 0L, 0L, null, 16777213);
                    // The secondary color is re-chosen on each pass from ThemeChecks.isDark(), so
                    // a theme switch changes the subtitle color the next time this runs.
                    u1.w5_2.b(subtitle, null, ThemeChecks.isDark() ? DarkColors.secondaryText : LightColors.secondaryText, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0, 3120, 55290);
                    // Two p(true) calls match the two b0 calls above: the first closes the text
                    // column, the second the outer row.
                    composer.p(true);
                    composer.p(true);
                }
                return y9.o_2.a;
            case 1:
                y1.n_2 composer2 = (y1.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // Variant 1 differs from variant 0 only in its numbers and text styling:
                    // padding 11, row spacing 11, and icon size 34.
                    k2.p_2 paddedModifier2 = androidx.compose.foundation.layout.a_2.l(k2.m_2.a, 11);
                    k2.g_2 centerVertically2 = k2.c_2.U;
                    b1.g_2 rowSpacing2 = b1.j_2.h(11);
                    x2.f_2 imageVector2 = (x2.f_2) this.first;
                    BadgeTone badgeTone2 = (BadgeTone) this.second;
                    String subtitle2 = (String) this.third;
                    b1.t1_2 rowPolicy2 = b1.r1.a(rowSpacing2, centerVertically2, composer2, 54);
                    int keyHash3 = composer2.P;
                    y1.g1_2 localMap3 = composer2.m();
                    k2.p_2 nodeModifier3 = k2.a_2.c(paddedModifier2, composer2);
                    j3.i_2 nodeFactory2 = j3.j_2.b;
                    composer2.b0();
                    if (composer2.O) {
                        composer2.l(nodeFactory2);
                    } else {
                        composer2.l0();
                    }
                    y1.b_2.A(rowPolicy2, j3.j_2.f, composer2);
                    y1.b_2.A(localMap3, j3.j_2.e, composer2);
                    j3.h keyHashSetter2 = j3.j_2.g;
                    if (composer2.O || !ma.k_2.a(composer2.L(), keyHash3)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash3, composer2, keyHash3, keyHashSetter2);
                    }
                    j3.h modifierSetter2 = j3.j_2.d;
                    y1.b_2.A(nodeModifier3, modifierSetter2, composer2);
                    SignalComponentsKt.StatusIcon(imageVector2, badgeTone2, 34, composer2, 384);
                    if (!(1.0f > 0.0f)) {
                        c1.a_2.a("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement layoutWeightElement2 = new LayoutWeightElement(1.0f, true);
                    b1.z_2 columnPolicy2 = b1.x_2.a(b1.j_2.h(2), k2.c_2.V, composer2, 6);
                    int keyHash4 = composer2.P;
                    y1.g1_2 localMap4 = composer2.m();
                    k2.p_2 nodeModifier4 = k2.a_2.c(layoutWeightElement2, composer2);
                    composer2.b0();
                    if (composer2.O) {
                        composer2.l(nodeFactory2);
                    } else {
                        composer2.l0();
                    }
                    y1.b_2.A(columnPolicy2, j3.j_2.f, composer2);
                    y1.b_2.A(localMap4, j3.j_2.e, composer2);
                    if (composer2.O || !ma.k_2.a(composer2.L(), keyHash4)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash4, composer2, keyHash4, keyHashSetter2);
                    }
                    y1.b_2.A(nodeModifier4, modifierSetter2, composer2);
                    y1.j2_2 typographyKey2 = u1.y5_2.a;
                    // Instead of copying the style with a new size, variant 1 uses typography
                    // field k unchanged and passes y3.j_2.O as a separate argument.
                    u3.l0_2 titleStyle2 = ((u1.x5_2) composer2.k(typographyKey2)).k;
                    y3.j_2 fontWeight = y3.j_2.O;
                    u1.w5_2.b(this.label, null, 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle2, composer2, 196608, 0, 65502);
                    u3.l0_2 subtitleStyle2 = ((u1.x5_2) composer2.k(typographyKey2)).l;
                    // The subtitle uses field l unchanged, with the same theme-dependent secondary
                    // color as variant 0.
                    u1.w5_2.b(subtitle2, null, ThemeChecks.isDark() ? DarkColors.secondaryText : LightColors.secondaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle2, composer2, 0, 0, 65530);
                    // The two closes match the column and the row opened in this branch.
                    composer2.p(true);
                    composer2.p(true);
                }
                return y9.o_2.a;
            default:
                y1.n_2 composer3 = (y1.n_2) composerArg;
                // The default branch unboxes the mask once and applies the inverse of the skip
                // test; its skip path is the else at the end.
                int changed = ((Number) changedArg).intValue();
                k2.f_2 alignStart = k2.c_2.V;
                k2.g_2 centerVertically3 = k2.c_2.U;
                if ((changed & 3) != 2 || !composer3.B()) {
                    k2.m_2 modifier = k2.m_2.a;
                    k2.p_2 paddedModifier3 = androidx.compose.foundation.layout.a_2.l(modifier, 10);
                    b1.g_2 rowSpacing3 = b1.j_2.h(12);
                    // The three Object fields are cast all at once here, so a wrong type fails
                    // before any node of this card is emitted.
                    Play play = (Play) this.first;
                    la.a_2 onOpenPost = (la.a_2) this.second;
                    la.a_2 onInstall = (la.a_2) this.third;
                    b1.t1_2 rowPolicy3 = b1.r1.a(rowSpacing3, centerVertically3, composer3, 54);
                    int keyHash5 = composer3.P;
                    y1.g1_2 localMap5 = composer3.m();
                    k2.p_2 nodeModifier5 = k2.a_2.c(paddedModifier3, composer3);
                    j3.i_2 nodeFactory3 = j3.j_2.b;
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory3);
                    } else {
                        composer3.l0();
                    }
                    y1.b_2.A(rowPolicy3, j3.j_2.f, composer3);
                    y1.b_2.A(localMap5, j3.j_2.e, composer3);
                    j3.h keyHashSetter3 = j3.j_2.g;
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash5)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash5, composer3, keyHash5, keyHashSetter3);
                    }
                    j3.h modifierSetter3 = j3.j_2.d;
                    y1.b_2.A(nodeModifier5, modifierSetter3, composer3);
                    // Thumbnail box with an optional "official" badge.
                    k2.p_2 thumbnailModifier = PaddingUtils.clip(androidx.compose.foundation.layout.d_2.l(modifier, 72, 96), j1.e_2.b(10));
                    // The background is painted under the border and over the clipped 72 by 96
                    // area, so both follow the same j1.e_2.b(10) shape.
                    long thumbnailBackground = ColorUtils.thumbnailBackground();
                    o9.a_2 rectangleShape = r2.f0_2.a;
                    k2.p_2 framedThumbnail = BorderUtils.border(androidx.compose.foundation.a_2.b(thumbnailModifier, thumbnailBackground, rectangleShape), 1, r2.q_2.c(0.09f, r2.q_2.c), j1.e_2.b(10));
                    k2.h topStart = k2.c_2.K;
                    // The box aligns to topStart, and the badge also aligns to topStart, so the
                    // badge lands in the thumbnail's corner above the image.
                    h3.j0_2 boxPolicy = b1.q_2.d(topStart, false);
                    int keyHash6 = composer3.P;
                    y1.g1_2 localMap6 = composer3.m();
                    k2.p_2 nodeModifier6 = k2.a_2.c(framedThumbnail, composer3);
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory3);
                    } else {
                        composer3.l0();
                    }
                    y1.b_2.A(boxPolicy, j3.j_2.f, composer3);
                    y1.b_2.A(localMap6, j3.j_2.e, composer3);
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash6)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash6, composer3, keyHash6, keyHashSetter3);
                    }
                    y1.b_2.A(nodeModifier6, modifierSetter3, composer3);
                    // Uses play.thumbnail when it is non-null and falls back to play.image;
                    // play.title is passed alongside it.
                    ListItemKt.RemoteImage(play.thumbnail == null ? play.image : play.thumbnail, play.title, androidx.compose.foundation.layout.d_2.c, h3.i_2.a, composer3, 1573248);
                    // Each X(...) before a conditional block is matched by p(false) after it,
                    // whether or not the block ran, so both outcomes leave the same call sequence
                    // around it.
                    composer3.X(1818796190);
                    if (play.isOfficial) {
                        // The badge text comes from LocalizedStrings.of with the two given
                        // strings, and it is padded and clipped before the badge background is
                        // drawn.
                        u1.w5_2.b(LocalizedStrings.of("官方", "Official"), androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.b(PaddingUtils.clip(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.b_2.a.a(modifier, topStart), 4), j1.e_2.b(4)), ColorUtils.badgeBackground(), rectangleShape), 4, (float) 1.5), ColorUtils.badgeContent(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, u3.l0_2.a(((u1.x5_2) composer3.k(u1.y5_2.a)).o, 0L, TextUnits.fractionalSp(8.5d), null, null, 0L, 0L, null, 16777213), composer3, 0, 0, 65528);
                    }
                    composer3.p(false);
                    // Closes the thumbnail box, so the column emitted next becomes the outer row's
                    // second child.
                    composer3.p(true);
                    if (!(1.0f > 0.0f)) {
                        c1.a_2.a("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement layoutWeightElement3 = new LayoutWeightElement(1.0f, true);
                    // Passes 96, the same number used for the thumbnail, together with the weight
                    // element, so the text column fills the rest of the row.
                    k2.p_2 minHeightModifier = androidx.compose.foundation.layout.d_2.h(layoutWeightElement3, 96, 0.0f, 2);
                    b1.z_2 columnPolicy3 = b1.x_2.a(b1.j_2.e, alignStart, composer3, 6);
                    int keyHash7 = composer3.P;
                    y1.g1_2 localMap7 = composer3.m();
                    k2.p_2 nodeModifier7 = k2.a_2.c(minHeightModifier, composer3);
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory3);
                    } else {
                        composer3.l0();
                    }
                    y1.b_2.A(columnPolicy3, j3.j_2.f, composer3);
                    y1.b_2.A(localMap7, j3.j_2.e, composer3);
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash7)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash7, composer3, keyHash7, keyHashSetter3);
                    }
                    y1.b_2.A(nodeModifier7, modifierSetter3, composer3);
                    // The inner column groups the title row and the summary with spacing 3, apart
                    // from the author and footer block added later.
                    b1.z_2 columnPolicy4 = b1.x_2.a(b1.j_2.h(3), alignStart, composer3, 6);
                    int keyHash8 = composer3.P;
                    y1.g1_2 localMap8 = composer3.m();
                    k2.p_2 nodeModifier8 = k2.a_2.c(modifier, composer3);
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory3);
                    } else {
                        composer3.l0();
                    }
                    y1.b_2.A(columnPolicy4, j3.j_2.f, composer3);
                    y1.b_2.A(localMap8, j3.j_2.e, composer3);
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash8)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash8, composer3, keyHash8, keyHashSetter3);
                    }
                    y1.b_2.A(nodeModifier8, modifierSetter3, composer3);
                    // The title row puts the title and the optional MOTION chip side by side with
                    // spacing 6.
                    b1.t1_2 rowPolicy4 = b1.r1.a(b1.j_2.h(6), centerVertically3, composer3, 54);
                    int keyHash9 = composer3.P;
                    y1.g1_2 localMap9 = composer3.m();
                    k2.p_2 nodeModifier9 = k2.a_2.c(modifier, composer3);
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory3);
                    } else {
                        composer3.l0();
                    }
                    y1.b_2.A(rowPolicy4, j3.j_2.f, composer3);
                    y1.b_2.A(localMap9, j3.j_2.e, composer3);
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash9)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash9, composer3, keyHash9, keyHashSetter3);
                    }
                    y1.b_2.A(nodeModifier9, modifierSetter3, composer3);
                    y1.j2_2 typographyKey3 = u1.y5_2.a;
                    u3.l0_2 titleStyle3 = ((u1.x5_2) composer3.k(typographyKey3)).i;
                    String title = play.title;
                    if (!(1.0f > 0.0f)) {
                        c1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The ternary always yields 1.0f here; fill false lets the title take only the
                    // width it needs, up to the space the chip leaves.
                    u1.w5_2.b(title, new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, false), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle3, composer3, 0, 3120, 55292);
                    composer3.X(146654825);
                    // The chip appears only when play.isMotionDevice() returns true; its border
                    // and text both use ColorUtils.motionAccent().
                    if (play.isMotionDevice()) {
                        u1.w5_2.b("MOTION", androidx.compose.foundation.layout.a_2.m(BorderUtils.border(androidx.compose.foundation.a_2.b(PaddingUtils.clip(modifier, j1.e_2.b(5)), ThemeChecks.isDark() ? DarkColors.chipBackground : LightColors.chipBackground, rectangleShape), 0.8f, r2.q_2.c(0.3f, ColorUtils.motionAccent()), j1.e_2.b(5)), 5, 2), ColorUtils.motionAccent(), 0L, null, y3.p_2.c, 0L, null, 0L, 0, false, 0, 0, null, u3.l0_2.a(((u1.x5_2) composer3.k(typographyKey3)).o, 0L, TextUnits.sp(9), null, null, 0L, 0L, null, 16777213), composer3, 6, 0, 65464);
                    }
                    composer3.p(false);
                    composer3.p(true);
                    // Splits play.description into lines with ua.j_2.A; the lines are mapped
                    // lazily by the loop below and are not read in full.
                    ta.k_2 descriptionLines = ua.j_2.A(play.description);
                    composer3.X(1849434622);
                    Object rememberedMapper = composer3.L();
                    // A ValueMapper(2) is built and passed to i0 only when L() returns y1.k_2.a;
                    // any other value from L() is cast to la.c_2 and used as is.
                    if (rememberedMapper == y1.k_2.a) {
                        rememberedMapper = new ValueMapper(2);
                        composer3.i0(rememberedMapper);
                    }
                    la.c_2 lineMapper = (la.c_2) rememberedMapper;
                    composer3.p(false);
                    ja.h mappedLines = ta.i_2.e(descriptionLines, lineMapper);
                    // First non-empty mapped line of the description, or "" when there is none.
                    Iterator iterator = ((ta.g_2) mappedLines.b).iterator();
                    Object found;
                    // Applies mappedLines.c to each item of mappedLines.b in order and stops at
                    // the first result with length above zero; for mapped results "", "" and
                    // "Intro", found is "Intro".
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = ((la.c_2) mappedLines.c).g(iterator.next());
                    } while (((String) found).length() <= 0);
                    String summary = (String) found;
                    // found is null only when the iterator ran out, as with an empty description
                    // or only empty mapped lines; summary then becomes "" and no summary text is
                    // emitted.
                    if (summary == null) {
                        summary = "";
                    }
                    composer3.X(73721267);
                    if (summary.length() > 0) {
                        u3.l0_2 summaryStyle = u3.l0_2.a(((u1.x5_2) composer3.k(u1.y5_2.a)).l, 0L, TextUnits.fractionalSp(11.5d), null, null, 0L, 0L, null, 16777213);
                        // The summary gets its own size, fractionalSp(11.5), and the
                        // theme-dependent secondary color.
                        u1.w5_2.b(summary, null, ThemeChecks.isDark() ? DarkColors.secondaryText : LightColors.secondaryText, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null, summaryStyle, composer3, 0, 3120, 55290);
                    }
                    composer3.p(false);
                    // Closes the inner title-and-summary column.
                    composer3.p(true);
                    // Only the second of the four padding values is nonzero (6), which separates
                    // the author and footer block from the text above.
                    k2.p_2 topPadded = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 6, 0.0f, 0.0f, 13);
                    b1.z_2 columnPolicy5 = b1.x_2.a(b1.j_2.h(5), alignStart, composer3, 6);
                    int keyHash10 = composer3.P;
                    y1.g1_2 localMap10 = composer3.m();
                    k2.p_2 nodeModifier10 = k2.a_2.c(topPadded, composer3);
                    // Re-reads the same node factory as before; the setter locals declared below
                    // are reused by every remaining container in this branch.
                    j3.i_2 nodeFactory4 = j3.j_2.b;
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory4);
                    } else {
                        composer3.l0();
                    }
                    j3.h measurePolicySetter4 = j3.j_2.f;
                    y1.b_2.A(columnPolicy5, measurePolicySetter4, composer3);
                    j3.h localMapSetter4 = j3.j_2.e;
                    y1.b_2.A(localMap10, localMapSetter4, composer3);
                    j3.h keyHashSetter4 = j3.j_2.g;
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash10)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash10, composer3, keyHash10, keyHashSetter4);
                    }
                    j3.h modifierSetter4 = j3.j_2.d;
                    y1.b_2.A(nodeModifier10, modifierSetter4, composer3);
                    // The author row uses spacing 6 between the avatar and the name.
                    b1.g_2 authorSpacing = b1.j_2.h(6);
                    // The author row is clickable only when authorId is positive.
                    k2.p_2 authorModifier = play.authorId > 0L
                            ? androidx.compose.foundation.a_2.f(PaddingUtils.clip(modifier, j1.e_2.b(6)), false, null, onOpenPost, 7) : modifier;
                    // When authorId is 0 or negative, the plain modifier is used, so onOpenPost is
                    // never attached to the tree.
                    b1.t1_2 authorRowPolicy = b1.r1.a(authorSpacing, centerVertically3, composer3, 54);
                    int keyHash11 = composer3.P;
                    y1.g1_2 localMap11 = composer3.m();
                    k2.p_2 nodeModifier11 = k2.a_2.c(authorModifier, composer3);
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory4);
                    } else {
                        composer3.l0();
                    }
                    y1.b_2.A(authorRowPolicy, measurePolicySetter4, composer3);
                    y1.b_2.A(localMap11, localMapSetter4, composer3);
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash11)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash11, composer3, keyHash11, keyHashSetter4);
                    }
                    y1.b_2.A(nodeModifier11, modifierSetter4, composer3);
                    String author = this.label;
                    // The avatar gets play.authorAvatar with this.label, size 16, and is emitted
                    // before the name so it sits on the left.
                    CommonWidgets.Avatar(play.authorAvatar, author, 16, composer3, 384);
                    u1.w5_2.b(author, null, ThemeChecks.isDark() ? DarkColors.mutedText : LightColors.mutedText, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, u3.l0_2.a(((u1.x5_2) composer3.k(u1.y5_2.a)).l, 0L, TextUnits.fractionalSp(11.5d), null, null, 0L, 0L, null, 16777213), composer3, 0, 3120, 55290);
                    // Closes the author row.
                    composer3.p(true);
                    // The footer spans the full width so the stats can take the space on the left
                    // and the Install button can sit after them.
                    k2.p_2 fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f);
                    b1.t1_2 footerPolicy = b1.r1.a(b1.j_2.e, centerVertically3, composer3, 54);
                    int keyHash12 = composer3.P;
                    y1.g1_2 localMap12 = composer3.m();
                    k2.p_2 nodeModifier12 = k2.a_2.c(fullWidth, composer3);
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory4);
                    } else {
                        composer3.l0();
                    }
                    y1.b_2.A(footerPolicy, measurePolicySetter4, composer3);
                    y1.b_2.A(localMap12, localMapSetter4, composer3);
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash12)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash12, composer3, keyHash12, keyHashSetter4);
                    }
                    y1.b_2.A(nodeModifier12, modifierSetter4, composer3);
                    b1.g_2 statsSpacing = b1.j_2.h(10);
                    if (!(1.0f > 0.0f)) {
                        c1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill true gives the stats row whatever width the Install
                    // button leaves, or the whole footer when the button is absent.
                    LayoutWeightElement layoutWeightElement4 = new LayoutWeightElement(1.0f, true);
                    b1.t1_2 statsPolicy = b1.r1.a(statsSpacing, centerVertically3, composer3, 54);
                    int keyHash13 = composer3.P;
                    y1.g1_2 localMap13 = composer3.m();
                    k2.p_2 nodeModifier13 = k2.a_2.c(layoutWeightElement4, composer3);
                    composer3.b0();
                    if (composer3.O) {
                        composer3.l(nodeFactory4);
                    } else {
                        composer3.l0();
                    }
                    y1.b_2.A(statsPolicy, measurePolicySetter4, composer3);
                    y1.b_2.A(localMap13, localMapSetter4, composer3);
                    if (composer3.O || !ma.k_2.a(composer3.L(), keyHash13)) {
                        CanvasUtils.updateCompositeKeyHash(keyHash13, composer3, keyHash13, keyHashSetter4);
                    }
                    y1.b_2.A(nodeModifier13, modifierSetter4, composer3);
                    // The three counts pass through CommonWidgets.formatCount and are always shown
                    // in this order: downloads, hearts, comments.
                    SignalComponentsKt.IconLabel(DownloadIcon.get(), CommonWidgets.formatCount(play.downloads), 0L, 0L, composer3, 0, 12);
                    SignalComponentsKt.IconLabel(HeartIcon.get(), CommonWidgets.formatCount(play.hearts), 0L, 0L, composer3, 0, 12);
                    SignalComponentsKt.IconLabel(CommentIcon.get(), CommonWidgets.formatCount(play.comments), 0L, 0L, composer3, 0, 12);
                    // Closes the stats row before the optional Install button is added.
                    composer3.p(true);
                    composer3.X(-315460081);
                    Firmware firmware = play.firmware;
                    // The button needs both a non-null firmware and isUsable() to be true;
                    // otherwise onInstall is never passed on.
                    if (firmware != null && firmware.isUsable()) {
                        CommonWidgets.ActionButton(LocalizedStrings.of("安装", "Install"), onInstall, composer3, 0);
                    }
                    composer3.p(false);
                    // These closes unwind in order: the footer row, the column padded by 6, the
                    // weighted text column, and finally the outer card row.
                    composer3.p(true);
                    composer3.p(true);
                    composer3.p(true);
                    composer3.p(true);
                } else {
                    // Skip path: only R() runs and no node of the Play card is emitted.
                    composer3.R();
                }
                // Returned for both the emitted and the skipped case.
                return y9.o_2.a;
        }
    }
}
