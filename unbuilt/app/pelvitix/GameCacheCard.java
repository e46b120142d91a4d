/*
 * Composes one game card: a fixed-height cover holding the image loaded from url, a gradient and a
 * cache-status badge, then a details column with chips, the localized description and a row with a
 * download button and a play button. All input comes from the final fields; e reads them and never
 * changes them. cached switches the badge border, icon, colours and label. loading switches the
 * download button colours and is passed to the chip content. Every layout node is opened and
 * configured in the same fixed order, and the nodes must be closed in reverse order before e
 * returns.
 */
package app.pelvitix;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.Objects;

import app.ble2.MotionGameSpec;
import app.camera2.MediaSlotAction;
import app.common.ApiPaths;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.core2.PaddingUtils;
import app.core2.PainterResources;
import app.core2.TextUnits;
import app.navigation.PairingContent;
import app.navigation.ToggleContent;
import app.passport.ContentBlock;
import app.passport2.PlatformBridge;
import app.ui.BorderModifier;
import app.ui.CachedIcons;
import app.ui.ColorUtils;
import app.ui.IconCache;
import app.ui.ResourceColorUtils;

import b1.m1_2;
import b1.q_2;
import b1.r1;
import b1.t1_2;
import b1.x_2;
import b1.z_2;

import app.values.o_2;

import h3.j0_2;

import k2.p_2;

import r2.f0_2;
import r2.l0_2;

import u1.l3;
import u1.s1;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import v6.s_2;
import v6.t_2;
import v6.u_2;

import x2.g0_2;

import y1.g1_2;
import y1.j2_2;
import y1.n_2;

/**
 * Every value the card shows is set once in the constructor, so repeated calls to e with the same
 * instance compose the same content.
 */
public final class GameCacheCard implements la.e_2 {

    public final MotionGameSpec game;
    public final int            index;
    public final String         url;
    /**
     * The badge border colour, icon, icon tint, label text and label colour all branch on this
     * flag.
     */
    public final boolean        cached;
    /**
     * Chooses the download button colours (activeColor while true, inactiveColor otherwise) and is
     * passed to the chip content through PairingContent.
     */
    public final boolean        loading;
    /**
     * Handed unchanged to the download button call; nothing in this class invokes it directly.
     */
    public final la.a_2         onDownloadClick;
    /**
     * Passed negated as the third argument of the play button call, so true here becomes false
     * there.
     */
    public final boolean        enabled;
    public final la.a_2         onPlayClick;

    public GameCacheCard(
            MotionGameSpec game, int index, String url, boolean cached,
            boolean loading, la.a_2 onDownloadClick, boolean enabled, la.a_2 onPlayClick) {
        this.game            = game;
        this.index           = index;
        this.url             = url;
        this.cached          = cached;
        this.loading         = loading;
        this.onDownloadClick = onDownloadClick;
        this.enabled         = enabled;
        this.onPlayClick     = onPlayClick;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        n_2 composer = (n_2) p1;
        int changed = ((Number) p2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and composer.B() is
        // true, and then only composer.R() runs. For example, changed 2 gives 2 & 3 = 2, while
        // changed 0 or 3 always composes the card.
        if (((changed & 3) != 2) || !composer.B()) {
            // The root is a vertical node with arrangement b1.j_2.c; startAlignment is reused
            // later by the details column.
            b1.d_2 rootArrangement = b1.j_2.c;
            k2.f_2 startAlignment = k2.c_2.V;
            z_2 rootPolicy = x_2.a(rootArrangement, startAlignment, composer, 0);
            // The key hash and local map are read before b0() opens the node, and every nested
            // node below repeats this capture, open and apply sequence.
            int rootKeyHash = composer.P;
            g1_2 rootLocalMap = composer.m();
            k2.m_2 modifierCompanion = k2.m_2.a;
            p_2 rootModifier = k2.a_2.c(modifierCompanion, composer);
            j3.i_2 nodeConstructor = j3.j_2.b;
            composer.b0();
            // The node is created with nodeConstructor through composer.l when composer.O is true;
            // otherwise composer.l0() runs. Each later node uses the same branch.
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.l0();
            }
            // These four setters are fetched once and reused by every nested node, always applied
            // as measure policy, local map, key hash, then modifier.
            j3.h setMeasurePolicy = j3.j_2.f;
            y1.b_2.A(rootPolicy, setMeasurePolicy, composer);
            j3.h setLocalMap = j3.j_2.e;
            y1.b_2.A(rootLocalMap, setLocalMap, composer);
            j3.h setKeyHash = j3.j_2.g;
            // The key hash is written only when composer.O is true or the value returned by
            // composer.L() differs, so an unchanged hash is not written again.
            if (composer.O || !Objects.equals(composer.L(), rootKeyHash)) {
                CanvasUtils.updateKeyHash(rootKeyHash, composer, rootKeyHash, setKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(rootModifier, setModifier, composer);

            // Cover image area with a fixed height of 150
            p_2 coverSize = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0F), 150);
            long backgroundColor = ColorUtils.backgroundColor();
            PlatformBridge shapes = f0_2.a;
            // The cover is filled with backgroundColor using shape f0_2.a, and the same shapes
            // value is reused for the badge background.
            p_2 coverModifier = androidx.compose.foundation.a_2.b(coverSize, backgroundColor, shapes);
            j0_2 boxPolicy = q_2.d(k2.c_2.K, false);
            int boxKeyHash = composer.P;
            g1_2 boxLocalMap = composer.m();
            p_2 boxModifier = k2.a_2.c(coverModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(boxPolicy, setMeasurePolicy, composer);
            y1.b_2.A(boxLocalMap, setLocalMap, composer);
            if (composer.O || !Objects.equals(composer.L(), boxKeyHash)) {
                CanvasUtils.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            y1.b_2.A(boxModifier, setModifier, composer);
            // localizedTitle() supplies the text argument passed next to the image state.
            MotionGameSpec game = this.game;
            String title = game.localizedTitle();
            int index = this.index;
            // The placeholder and error painters come from the same call with the same index.
            w2.b_2 placeholderPainter = PainterResources.dataSourceFor(index, composer);
            w2.b_2 errorPainter = PainterResources.dataSourceFor(index, composer);
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.c;
            // This opens the first of two groups, and the two p(false) calls after the image close
            // them, so both counts must change together.
            composer.Y(1693837359);
            k2.h imageAlignment = k2.c_2.O;
            u6.g_2 imageLoader = s_2.d(t_2.a, composer);
            composer.Y(-1481548872);
            // The image state pairs the card url with the loader obtained just above; url is
            // passed as it stands, with no null check here.
            v6.m_2 imageState = new v6.m_2(url, s_2.a, imageLoader);
            f7.e_2 imageDefaults = u_2.b;
            // When both painters are null the shared v6.k_2.e0 is passed; otherwise
            // MediaSlotAction receives the placeholder, the error painter twice, and 5.
            s_2.a(imageState, title, fillWidth,
                    placeholderPainter == null && errorPainter == null && errorPainter == null
                            ? v6.k_2.e0
                            : new MediaSlotAction(placeholderPainter, errorPainter, errorPainter, 5),
                    null, imageAlignment, h3.i_2.a, composer, 1573248, 0);
            composer.p(false);
            composer.p(false);

            // This is a two-stop gradient from a fixed shade to accentColor. It is composed after
            // the image inside the same cover node and spans its full width.
            r2.q_2[] gradientColors = new r2.q_2[2];
            long shadeColor = f0_2.c(335544320);
            gradientColors[0] = new r2.q_2(shadeColor);
            long accentColor = ColorUtils.accentColor();
            gradientColors[1] = new r2.q_2(accentColor);
            q_2.a(androidx.compose.foundation.a_2.a(fillWidth, o8.u_2.l(z9.n_2.f(gradientColors), 80.0F, 12)), composer, 0);

            // Cache status badge
            k2.h badgeAlignment = k2.c_2.M;
            // The badge modifier is built from the inside out: alignment M inside the cover, a_2.l
            // with 10, applyElevation with shape j1.e_2.a(), then a fixed background colour with
            // the shared shapes.
            p_2 badgeBackground = androidx.compose.foundation.a_2.b(PaddingUtils.applyElevation(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.b_2.a.a(modifierCompanion,
                    badgeAlignment), 10), j1.e_2.a()), f0_2.d(3423013646L), shapes);
            // The play button border reuses this width, so the badge and button outlines stay
            // equal.
            float borderWidth = 1;
            boolean isCached = cached;
            // The border uses successColor for cached games and neutralColor otherwise.
            p_2 badgeBorder = BorderModifier.withBorder(badgeBackground, borderWidth, isCached ? ColorUtils.successColor() : ColorUtils.neutralColor(), j1.e_2.a());
            // The value 4 is used both in a_2.m for the badge and as the gap between the badge
            // icon and its label.
            float smallSpacing = 4;
            p_2 badgePadding = androidx.compose.foundation.layout.a_2.m(badgeBorder, 9, smallSpacing);
            k2.g_2 centerAlignment = k2.c_2.U;
            t1_2 badgePolicy = r1.a(b1.j_2.h(smallSpacing), centerAlignment, composer, 54);
            int badgeKeyHash = composer.P;
            g1_2 badgeLocalMap = composer.m();
            p_2 badgeModifier = k2.a_2.c(badgePadding, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(badgePolicy, setMeasurePolicy, composer);
            y1.b_2.A(badgeLocalMap, setLocalMap, composer);
            if (composer.O || !Objects.equals(composer.L(), badgeKeyHash)) {
                CanvasUtils.updateKeyHash(badgeKeyHash, composer, badgeKeyHash, setKeyHash);
            }
            y1.b_2.A(badgeModifier, setModifier, composer);
            x2.f_2 icon;
            // Cached games show CachedIcons.cachedIcon(); all others show the cloud-download
            // vector from IconCache.
            if (isCached) {
                icon = CachedIcons.cachedIcon();
            } else {
                // Lazily build and cache the outlined cloud-download icon
                icon = IconCache.cloudDownloadIcon;
                // The vector is built only while the static field is still null, and after the
                // first build every card reuses the same instance.
                if (icon == null) {
                    x2.e_2 iconBuilder = new x2.e_2("Outlined.CloudDownload", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = g0_2.a;
                    l0_2 fill = new l0_2(r2.q_2.b);
                    o_2 path = CanvasUtils.startPath(19.35F, 10.04F);
                    path.f(18.67F, 6.59F, 15.64F, 4.0F, 12.0F, 4.0F);
                    path.f(9.11F, 4.0F, 6.6F, 5.64F, 5.35F, 8.04F);
                    path.f(2.34F, 8.36F, 0.0F, 10.91F, 0.0F, 14.0F);
                    path.g(0.0F, 3.31F, 2.69F, 6.0F, 6.0F, 6.0F);
                    path.j(13.0F);
                    path.g(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
                    path.g(0.0F, -2.64F, -2.05F, -4.78F, -4.65F, -4.96F);
                    // The path is closed with d() three times, producing three subpaths that are
                    // added together with a single fill.
                    path.d();
                    path.m(19.0F, 18.0F);
                    path.k(6.0F, 18.0F);
                    path.g(-2.21F, 0.0F, -4.0F, -1.79F, -4.0F, -4.0F);
                    path.g(0.0F, -2.05F, 1.53F, -3.76F, 3.56F, -3.97F);
                    path.l(1.07F, -0.11F);
                    path.l(0.5F, -0.95F);
                    path.f(8.08F, 7.14F, 9.94F, 6.0F, 12.0F, 6.0F);
                    path.g(2.62F, 0.0F, 4.88F, 1.86F, 5.39F, 4.43F);
                    path.l(0.3F, 1.5F);
                    path.l(1.53F, 0.11F);
                    path.g(1.56F, 0.1F, 2.78F, 1.41F, 2.78F, 2.96F);
                    path.g(0.0F, 1.65F, -1.35F, 3.0F, -3.0F, 3.0F);
                    path.d();
                    path.m(13.45F, 10.0F);
                    path.j(-2.9F);
                    path.t(3.0F);
                    path.k(8.0F, 13.0F);
                    path.l(4.0F, 4.0F);
                    path.l(4.0F, -4.0F);
                    path.j(-2.55F);
                    path.d();
                    x2.e_2.a(iconBuilder, path.a, 0, fill, 1.0F, null, 1.0F, 0, 2, 1.0F);
                    icon = iconBuilder.b();
                    // The vector is stored only after b() returns, so the static field never holds
                    // a partly built icon.
                    IconCache.cloudDownloadIcon = icon;
                }
            }
            // These are the same two fixed colours chosen by cached for the label text, so the
            // icon and label always match.
            long iconTint = isCached ? f0_2.d(4283096704L) : f0_2.d(4293258738L);
            float mediumSpacing = 12;
            s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(modifierCompanion, mediumSpacing), iconTint, composer, 432, 0);
            String statusText;
            if (isCached) {
                // Both variants go through LocalizedStrings.select. In the uncached case only the
                // first variant includes estimatedSizeLabel, and "Online Download" carries no
                // size.
                statusText = LocalizedStrings.select("\u5df2\u7f13\u5b58 \u00b7 \u79bb\u7ebf\u53ef\u73a9", "Cached Offline");
            } else {
                statusText = LocalizedStrings.select(game.estimatedSizeLabel + " \u00b7 \u6309\u9700\u4e0b\u8f7d", "Online Download");
            }
            j2_2 typographyKey = y5_2.a;
            // The status style copies the theme typography's o style with the font size set to 10
            // sp.
            u3.l0_2 statusStyle = u3.l0_2.a(((x5_2) composer.k(typographyKey)).o, 0L, TextUnits.sp(10), null, null, 0L, 0L, null, 16777213);
            w5_2.b(statusText, null, isCached ? f0_2.d(4283096704L) : f0_2.d(4293258738L), 0L, null, null, 0L, null, 0L, 0, false, 1,
                    0, null, statusStyle, composer, 0, 3456, 53242);
            // These calls close the badge row and then the cover node, in reverse order of
            // opening; the details column that follows is a sibling of the cover inside the root.
            composer.p(true);
            composer.p(true);

            // Details column below the cover
            p_2 infoPadding = androidx.compose.foundation.layout.a_2.m(modifierCompanion, 14, mediumSpacing);
            float spacing = 8;
            z_2 infoPolicy = x_2.a(b1.j_2.h(spacing), startAlignment, composer, 6);
            int infoKeyHash = composer.P;
            g1_2 infoLocalMap = composer.m();
            p_2 infoModifier = k2.a_2.c(infoPadding, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(infoPolicy, setMeasurePolicy, composer);
            y1.b_2.A(infoLocalMap, setLocalMap, composer);
            if (composer.O || !Objects.equals(composer.L(), infoKeyHash)) {
                CanvasUtils.updateKeyHash(infoKeyHash, composer, infoKeyHash, setKeyHash);
            }
            y1.b_2.A(infoModifier, setModifier, composer);
            float chipSpacing = 6;
            boolean isLoading = loading;
            // Both arrangement slots get 6 spacing. The content is composed through
            // PairingContent(game, isLoading, 3), so the chips see the loading flag.
            b1.c_2.b(null, b1.j_2.h(chipSpacing), b1.j_2.h(chipSpacing), centerAlignment, 0, 0,
                    g2.k_2.d(1479824450, new PairingContent(game, isLoading, 3), composer), composer, 1576368, 49);
            // The description picks descZh or descEn through the same selector used for the status
            // label.
            String description = LocalizedStrings.select(game.descZh, game.descEn);
            u3.l0_2 descriptionStyle = ((x5_2) composer.k(typographyKey)).l;
            w5_2.b(description, null, ColorUtils.statusTextColor(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530);

            // Download and play buttons
            p_2 buttonRowSize = androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0F);
            t1_2 buttonRowPolicy = r1.a(b1.j_2.h(spacing), k2.c_2.T, composer, 6);
            int buttonRowKeyHash = composer.P;
            g1_2 buttonRowLocalMap = composer.m();
            p_2 buttonRowModifier = k2.a_2.c(buttonRowSize, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(buttonRowPolicy, setMeasurePolicy, composer);
            y1.b_2.A(buttonRowLocalMap, setLocalMap, composer);
            if (composer.O || !Objects.equals(composer.L(), buttonRowKeyHash)) {
                CanvasUtils.updateKeyHash(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash);
            }
            y1.b_2.A(buttonRowModifier, setModifier, composer);
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1.0 with fill true lets the download button take the width the fixed-height
            // play button leaves in the row.
            LayoutWeightElement weightElement = new LayoutWeightElement(1.0F, true);
            // Both buttons share this height and the 13 corner radius, so they line up.
            float buttonHeight = 44;
            p_2 downloadModifier = androidx.compose.foundation.layout.d_2.h(weightElement, buttonHeight, 0.0F, 2);
            float cornerRadius = 13;
            j1.d_2 downloadShape = j1.e_2.b(cornerRadius);
            m1_2 contentPadding = u1.p_2.a;
            // Only the download button colours depend on loading; textColor is used for the
            // content in both cases.
            u1.o_2 downloadColors = u1.p_2.a(isLoading ? ColorUtils.activeColor() : ColorUtils.inactiveColor(), ColorUtils.textColor(), 0L, 0L, composer, 12);
            g2.e_2 downloadContent = g2.k_2.d(1087359281, new ContentBlock(5, game), composer);
            // onDownloadClick is passed straight through, and the third argument is always false
            // for this button.
            l3.b(onDownloadClick, downloadModifier, false, downloadShape, downloadColors, null, null, null, downloadContent, composer, 805306368, 484);
            boolean isEnabled = enabled;
            p_2 playModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, buttonHeight);
            j1.d_2 playShape = j1.e_2.b(cornerRadius);
            v0.n_2 playBorder = ResourceColorUtils.createBorder(borderWidth, ColorUtils.neutralColor());
            // The play content padding comes from a_2.a(2, 12), and the button also takes the
            // shared borderWidth outline.
            m1_2 playPadding = androidx.compose.foundation.layout.a_2.a(2, mediumSpacing);
            g2.e_2 playContent = g2.k_2.d(247513139, new ToggleContent(1, isEnabled), composer);
            // The play call receives !isEnabled in its third position, unlike the constant false
            // in the download call.
            l3.h(onPlayClick, playModifier, !isEnabled, playShape, null, playBorder, playPadding, playContent, composer, 817889328, 304);
            // Five nodes were opened with b0() and two were closed by p(true) earlier. The button
            // row, details column and root column are still open when this call runs with its
            // three true flags.
            ApiPaths.endGroup(composer, true, true, true);
        } else {
            composer.R();
        }
        return y9.o_2.a;
    }
}
