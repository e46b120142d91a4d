/*
 * Emits either a toggle icon (variant 0) or, for any other variant, a hint row; both are driven by
 * the fullscreen flag. In variant 0 the flag picks one of two vector icons, each built from a path
 * on first use and then kept in a static field (h6_2.a or i6_2.a) for all later calls. The hint
 * row nests three layout nodes: an outer row holding an 84 by 84 element from i9_2.a and a
 * weighted column, and that column holds a badge row and an instruction text. Every node opened
 * with b0() is closed later by p(true), innermost first.
 */
package app.player;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.LocalizedStrings;
import app.feed.SpinnerDrawer;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import b1.r1;
import b1.t1_2;

import app.core2.bd;
import app.core2.e7_2;

import q8.h6_2;
import q8.i6_2;
import q8.i9_2;

import r2.l0_2;

import u1.s1;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import x2.g0_2;

import y1.g1_2;
import y1.q0_2;

/**
 * Fullscreen toggle icon (variant 0) or the key-combination hint row (other variants).
 */
public final class FullscreenOrKeyHint implements la.e_2 {

    public final int variant;

    public final boolean fullscreen;

    public FullscreenOrKeyHint(int type, boolean flag) {
        this.variant = type;
        this.fullscreen = flag;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        String caption;
        String text2;
        y9.o_2 unit = y9.o_2.a;
        final boolean isFullscreen = this.fullscreen;
        k2.m_2 modifier = k2.m_2.a;
        // Any variant value other than 0, including negatives, takes the default hint-row branch.
        switch (this.variant) {
            case 0:
                y1.n_2 composer = (y1.n_2) obj;
                // When the low two bits of obj2 equal 2 and B() returns true, only R() runs and
                // nothing is emitted; the default branch repeats the same check.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                    break;
                } else {
                    x2.f_2 icon;
                    // True shows the Outlined.FullscreenExit icon with the exit label pair; false
                    // shows Outlined.Fullscreen, so the icon and label name the action the toggle
                    // offers.
                    if (isFullscreen) {
                        caption = "\u9000\u51fa\u5168\u5c4f";
                        text2 = "Exit Fullscreen";
                        icon = h6_2.a;
                        // Null means the icon has not been built yet; the builder result is
                        // written back to h6_2.a, so the path code below runs only while that
                        // field is null.
                        if (icon == null) {
                            // All four size arguments are 24.0f and the trailing 96 is passed as
                            // is; the name string is the only difference from the builder used for
                            // the other icon.
                            x2.e_2 builder = new x2.e_2("Outlined.FullscreenExit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int solidColor = g0_2.a;
                            l0_2 brush = new l0_2(r2.q_2.b);
                            // Four groups of path calls follow, each ended by d(); the absolute
                            // pairs passed to m and k all lie between 5 and 19.
                            fb.o_2 path = new fb.o_2(1);
                            path.m(5.0f, 16.0f);
                            path.j(3.0f);
                            path.t(3.0f);
                            path.j(2.0f);
                            path.t(-5.0f);
                            path.k(5.0f, 14.0f);
                            path.t(2.0f);
                            path.d();
                            path.m(8.0f, 8.0f);
                            path.k(5.0f, 8.0f);
                            path.t(2.0f);
                            path.j(5.0f);
                            path.k(10.0f, 5.0f);
                            path.k(8.0f, 5.0f);
                            path.t(3.0f);
                            path.d();
                            path.m(14.0f, 19.0f);
                            path.j(2.0f);
                            path.t(-3.0f);
                            path.j(3.0f);
                            path.t(-2.0f);
                            path.j(-5.0f);
                            path.t(5.0f);
                            path.d();
                            path.m(16.0f, 8.0f);
                            path.k(16.0f, 5.0f);
                            path.j(-2.0f);
                            path.t(5.0f);
                            path.j(5.0f);
                            path.k(19.0f, 8.0f);
                            path.j(-3.0f);
                            path.d();
                            // path.a is added with a solid l0_2 brush of r2.q_2.b and the same
                            // numeric arguments used for the other icon, so both icons are drawn
                            // alike.
                            x2.e_2.a(builder, path.a, 0, brush, 1.0f, null, 1.0f, 0, 2, 1.0f);
                            icon = builder.b();
                            h6_2.a = icon;
                        }
                    } else {
                        caption = "\u5168\u5c4f\u64ad\u653e";
                        text2 = "Fullscreen";
                        icon = i6_2.a;
                        // This follows the same lazy pattern as the exit icon, but caches in
                        // i6_2.a instead.
                        if (icon == null) {
                            x2.e_2 builder = new x2.e_2("Outlined.Fullscreen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int solidColor = g0_2.a;
                            l0_2 brush = new l0_2(r2.q_2.b);
                            fb.o_2 path = new fb.o_2(1);
                            path.m(7.0f, 14.0f);
                            path.k(5.0f, 14.0f);
                            path.t(5.0f);
                            path.j(5.0f);
                            path.t(-2.0f);
                            path.k(7.0f, 17.0f);
                            path.t(-3.0f);
                            path.d();
                            path.m(5.0f, 10.0f);
                            path.j(2.0f);
                            path.k(7.0f, 7.0f);
                            path.j(3.0f);
                            path.k(10.0f, 5.0f);
                            path.k(5.0f, 5.0f);
                            path.t(5.0f);
                            path.d();
                            path.m(17.0f, 17.0f);
                            path.j(-3.0f);
                            path.t(2.0f);
                            path.j(5.0f);
                            path.t(-5.0f);
                            path.j(-2.0f);
                            path.t(3.0f);
                            path.d();
                            path.m(14.0f, 5.0f);
                            path.t(2.0f);
                            path.j(3.0f);
                            path.t(3.0f);
                            path.j(2.0f);
                            path.k(19.0f, 5.0f);
                            path.j(-5.0f);
                            path.d();
                            x2.e_2.a(builder, path.a, 0, brush, 1.0f, null, 1.0f, 0, 2, 1.0f);
                            icon = builder.b();
                            i6_2.a = icon;
                        }
                    }
                    // Both icons go through the same size-20 modifier and r2.q_2.c tint; only the
                    // icon and its label vary with the flag.
                    k2.p_2 modifierK = androidx.compose.foundation.layout.d_2.k(modifier, 20);
                    s1.b(icon, LocalizedStrings.select(caption, text2), modifierK, r2.q_2.c, composer, 3456, 0);
                    break;
                }
            default:
                y1.n_2 composer2 = (y1.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                    break;
                } else {
                    // The outer row is built from a_2.m(modifier, 12, 10) and r1.a with h(14). The
                    // same b0, O-check and A-setter sequence is repeated for each of the three
                    // nodes below.
                    k2.p_2 modifier2 = androidx.compose.foundation.layout.a_2.m(modifier, 12, 10);
                    k2.g_2 horizontal = k2.c_2.U;
                    t1_2 measurePolicy = r1.a(b1.j_2.h(14), horizontal, composer2, 54);
                    // P is read before b0() and compared with L(). e7_2.p is called when O is set
                    // or the two differ, so each node needs its own captured value, as with i2 and
                    // i3 below.
                    int i = composer2.P;
                    g1_2 localMap = composer2.m();
                    k2.p_2 materializedColumn = k2.a_2.c(modifier2, composer2);
                    j3.k_2.f.getClass();
                    j3.i_2 factory = j3.j_2.b;
                    // O selects l(factory) or l0(); the same factory serves all three nodes.
                    composer2.b0();
                    if (composer2.O) {
                        composer2.l(factory);
                    } else {
                        composer2.l0();
                    }
                    y1.b_2.A(measurePolicy, j3.j_2.f, composer2);
                    y1.b_2.A(localMap, j3.j_2.e, composer2);
                    j3.h setter = j3.j_2.g;
                    if (composer2.O || !ma.k_2.a(composer2.L(), i)) {
                        e7_2.p(i, composer2, i, setter);
                    }
                    y1.b_2.A(materializedColumn, j3.j_2.d, composer2);
                    k2.p_2 iconModifier = androidx.compose.foundation.layout.d_2.l(modifier, 84, 84);
                    composer2.X(5004770);
                    // The callback is rebuilt when h(isFullscreen) reports a change or L() yields
                    // the marker, so SpinnerDrawer always holds the current flag rather than the
                    // one from its first build.
                    boolean changedFlag = composer2.h(isFullscreen);
                    Object state = composer2.L();
                    q0_2 companion2 = y1.k_2.a;
                    if (changedFlag || state == companion2) {
                        SpinnerDrawer handler = new SpinnerDrawer(1, isFullscreen);
                        composer2.i0(handler);
                        state = handler;
                    }
                    la.c_2 callback = (la.c_2) state;
                    composer2.p(false);
                    // The 84 by 84 element receives the callback and flag 6.
                    i9_2.a(iconModifier, callback, composer2, 6);
                    if (!(1.0F > 0.0)) {
                        c1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Weight 1.0f with fill set to true gives the column the width left over after
                    // the 84 by 84 element and the 14 spacing.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0f, true);
                    // This column uses 5 spacing and k2.c_2.V alignment; it holds the badge row
                    // and then the instruction text.
                    b1.z_2 measurePolicy2 = b1.x_2.a(b1.j_2.h(5), k2.c_2.V, composer2, 6);
                    int i2 = composer2.P;
                    g1_2 localMap2 = composer2.m();
                    k2.p_2 materializedCol2 = k2.a_2.c(weight, composer2);
                    composer2.b0();
                    if (composer2.O) {
                        composer2.l(factory);
                    } else {
                        composer2.l0();
                    }
                    y1.b_2.A(measurePolicy2, j3.j_2.f, composer2);
                    y1.b_2.A(localMap2, j3.j_2.e, composer2);
                    if (composer2.O || !ma.k_2.a(composer2.L(), i2)) {
                        e7_2.p(i2, composer2, i2, setter);
                    }
                    y1.b_2.A(materializedCol2, j3.j_2.d, composer2);
                    // The inner row uses 6 spacing and contains only the badge; it is closed by
                    // the p(true) right after HintText.
                    t1_2 measurePolicy3 = r1.a(b1.j_2.h(6), horizontal, composer2, 54);
                    int i3 = composer2.P;
                    g1_2 localMap3 = composer2.m();
                    k2.p_2 materializedCol3 = k2.a_2.c(modifier, composer2);
                    composer2.b0();
                    if (composer2.O) {
                        composer2.l(factory);
                    } else {
                        composer2.l0();
                    }
                    y1.b_2.A(measurePolicy3, j3.j_2.f, composer2);
                    y1.b_2.A(localMap3, j3.j_2.e, composer2);
                    if (composer2.O || !ma.k_2.a(composer2.L(), i3)) {
                        e7_2.p(i3, composer2, i3, setter);
                    }
                    y1.b_2.A(materializedCol3, j3.j_2.d, composer2);
                    // The badge text depends on the flag: the fullscreen case names only the top
                    // key, the other case names power plus top. The green tone is fixed.
                    String label = isFullscreen ? "\u4e0a\u952e" : "\u5f00\u673a\u952e + \u4e0a\u952e";
                    String value = isFullscreen ? "Top Key" : "Power + Top";
                    SignalComponentsKt.HintText(LocalizedStrings.select(label, value), BadgeTone.GREEN, composer2, 48, 0);
                    // This closes the badge row. The two p(true) calls after the text close the
                    // column and then the outer row, so new content must go between the matching
                    // calls.
                    composer2.p(true);
                    // The instruction pair also follows the flag, so here the flag selects between
                    // two key sequences rather than between two icons.
                    String instruction = isFullscreen ? "按住侧边「上键」同时开机，屏幕亮起二维码即可松手。" : "先关机，再同时按住「开机键 + 上键」，出现二维码松手。";
                    String ttext = isFullscreen ? "Hold Top button at power-on until QR appears." : "Power off, then hold Power + Top until QR appears.";
                    // The body style copies the l field of the y5_2.a local with size 12 from
                    // bd.b; the text colour is PRIMARY from the palette that matches
                    // ThemeChecks.isDark.
                    u3.l0_2 bodyStyle = u3.l0_2.a(((x5_2) composer2.k(y5_2.a)).l, 0, bd.b(12), null, null, 0, 0, null, 0xFFFFFD);
                    long textColor = ThemeChecks.isDark() ? DarkColors.PRIMARY : LightColors.PRIMARY;
                    w5_2.b(LocalizedStrings.select(instruction, ttext), null, textColor, 0, null, null, 0, null, 0, 0, false, 0, 0, null, bodyStyle, composer2, 0, 0, 0xFFFA);
                    composer2.p(true);
                    composer2.p(true);
                    break;
                }
        }
        return unit;
    }
}
