/*
 * Supplies fourteen shared three-argument content lambdas, and d switches on kind to emit a
 * header, a warning banner, icon-and-label rows, plain labels, a tab indicator or a sized drawing
 * surface. p2 is always the composer and p3 the changed flags as a Number; p1 is read only by
 * kinds 5, 6 and 7, as a tab value or a g4.f_2 size. Every branch returns y9.o_2.a, and colors are
 * picked on each call from ThemeChecks.isDark(), so each rendering follows the current theme.
 */
package app.passport;

import app.ble.IconPainter;
import app.camera2.BadgeTone;
import app.camera2.CameraIcons;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;
import q8.i9_2;
import q8.m6_2;
import u1.b5_2;
import u1.l5_2;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

// Composable content lambdas for the guide, profile and editor screens, selected by kind.
public final class GuideItems implements la.f_2 {
    /**
     * The constants differ only in kind and hold no other state, so one shared object serves every
     * use of that content.
     */
    public static final GuideItems QUICK_START_HEADER = new GuideItems(0);
    public static final GuideItems BLE_UNSUPPORTED_NOTICE = new GuideItems(1);
    public static final GuideItems SCAN_QR_LABEL = new GuideItems(2);
    public static final GuideItems GUIDE_LABEL = new GuideItems(3);
    public static final GuideItems SCAN_LABEL = new GuideItems(4);
    public static final GuideItems TAB_INDICATOR = new GuideItems(5);
    public static final GuideItems SIZED_CANVAS = new GuideItems(6);
    public static final GuideItems FIXED_CANVAS = new GuideItems(7);
    public static final GuideItems SELECT_LABEL = new GuideItems(8);
    public static final GuideItems KEEP_EDITING_LABEL = new GuideItems(9);
    public static final GuideItems SYNC_LABEL = new GuideItems(10);
    public static final GuideItems LEAVE_LABEL = new GuideItems(11);
    public static final GuideItems PICK_LABEL = new GuideItems(12);
    public static final GuideItems UNDO_LABEL = new GuideItems(13);
    /**
     * Selects the branch in d. Values outside 0 to 12 all fall to the default, so any kind not
     * listed also draws the Undo label.
     */
    public final int kind;

    public GuideItems(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object d(Object p1, Object p2, Object p3) {
        // Kinds 0 to 4 and 8 to 13 share one guard: when (changed & 0x11) equals 16 and
        // composer.B() returns true, only composer.R() runs and nothing is emitted. For example,
        // changed 16 with B() true takes that path, while changed 17 always renders because bit 0
        // is set.
        switch (kind) {
            case 0:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.p_2 modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(k2.m_2.a,
                                1.0F), 18, 0.0F, 2), 0.0F, 6, 0.0F, 0.0F, 13);
                        k2.g_2 alignment = k2.c_2.U;
                        b1.t1_2 columnPolicy = b1.r1.a(b1.j_2.e, alignment, composer, 54);
                        // compoundHash is read from composer.P before setup. It is compared with
                        // composer.L() below and passed to CanvasUtils.reapply when composer.O is
                        // true or the two differ, so a fresh slot and a mismatched one both go
                        // through reapply.
                        int compoundHash = composer.P;
                        y1.g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(modifier, composer);
                        j3.i_2 factory = j3.j_2.b;
                        // The setup order is b0, then l(factory) when composer.O is set or l0
                        // otherwise, then the A calls for policy, local map, hash and modifier.
                        // Case 1 uses the same order, and the two texts sit between this setup and
                        // the closing p(true).
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setCompositeKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), compoundHash)) {
                            CanvasUtils.reapply(compoundHash, composer, compoundHash, setCompositeKeyHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        // Each string comes from LocalizedStrings.pick with the Chinese text first
                        // and the English text second, as in every branch here.
                        String title = LocalizedStrings.pick("快速上手", "Quick Start");
                        y1.j2_2 typography = y5_2.a;
                        w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(typography)).h, composer,
                                0, 0, 65534);
                        String subtitle = LocalizedStrings.pick("图文 + 实机视频", "Steps & Video");
                        u3.l0_2 subtitleStyle = ((x5_2) composer.k(typography)).l;
                        // The title keeps the default color 0L and style h; the subtitle takes the
                        // theme's subtitleColor and style l.
                        w5_2.b(subtitle, null, ThemeChecks.isDark() ? DarkColors.subtitleColor : LightColors.subtitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, subtitleStyle, composer, 0, 0, 65530);
                        composer.p(true);
                    }
                    return y9.o_2.a;
                }
            case 1:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Repeats case 0's setup with a box policy from b1.q_2.d and a modifier
                        // sized by SignalComponentsKt.Spacer, and holds a single WARN banner.
                        k2.p_2 modifier = androidx.compose.foundation.layout.a_2.k(k2.m_2.a, SignalComponentsKt.Spacer);
                        h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
                        int compoundHash = composer.P;
                        y1.g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(modifier, composer);
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(boxPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setCompositeKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), compoundHash)) {
                            CanvasUtils.reapply(compoundHash, composer, compoundHash, setCompositeKeyHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        SignalComponentsKt.Banner(LocalizedStrings.pick("这台手机不支持低功耗蓝牙，仍可使用下方数据线工具。",
                                "BLE unsupported. Use USB-C tools below."), BadgeTone.WARN, null, composer, 48, 4);
                        composer.p(true);
                    }
                    return y9.o_2.a;
                }
            case 2:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Draws the scan icon at 16 with color 0L, a 6-wide spacer and the Scan QR
                        // label. Unlike case 4, it passes 8 as the last icon argument and gives
                        // the label no explicit color.
                        x2.f_2 icon = (x2.f_2) CameraIcons.scanIcon.getValue();
                        k2.m_2 companion = k2.m_2.a;
                        u1.s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(companion, 16), 0L, composer, 432, 8);
                        b1.c_2.d(androidx.compose.foundation.layout.d_2.o(companion, 6), composer);
                        w5_2.b(LocalizedStrings.pick("扫一扫连接", "Scan QR"), null, 0L, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).m, composer, 0, 0, 65534);
                    }
                    return y9.o_2.a;
                }
            case 3:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Text only, styled with field m of the typography value, as in case 10.
                        w5_2.b(LocalizedStrings.pick("上手指南", "Guide"), null, 0L, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).m, composer, 0, 0, 65534);
                    }
                    return y9.o_2.a;
                }
            case 4:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Same row shape as case 2, but the icon is 15 and tinted with
                        // accentColor, and the label uses style n and buttonColor. Cases 8 and 12
                        // follow this shape with another icon and a 4-wide spacer.
                        x2.f_2 icon = (x2.f_2) CameraIcons.scanIcon.getValue();
                        long iconColor = ThemeChecks.isDark() ? DarkColors.accentColor : LightColors.accentColor;
                        k2.m_2 companion = k2.m_2.a;
                        u1.s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(companion, 15), iconColor, composer, 432, 0);
                        b1.c_2.d(androidx.compose.foundation.layout.d_2.o(companion, 6), composer);
                        String label = LocalizedStrings.pick("扫一扫", "Scan");
                        u3.l0_2 labelStyle = ((x5_2) composer.k(y5_2.a)).n;
                        w5_2.b(label, null, ThemeChecks.isDark() ? DarkColors.buttonColor : LightColors.buttonColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, labelStyle, composer, 0, 0, 65530);
                    }
                    return y9.o_2.a;
                }
            case 5:
                {
                    // p1 is cast to b5_2 and passed straight to l5_2.b.
                    b5_2 tab = (b5_2) p1;
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    // When bits 1 and 2 of changed are both clear, they are filled from
                    // composer.g(tab): 4 if it returns true, 2 otherwise.
                    if ((changed & 6) == 0) {
                        changed |= composer.g(tab) ? 4 : 2;
                    }
                    // The mask keeps bits 0, 1 and 4 and must equal 18. Changed 16 with g false
                    // becomes 18 and can skip; with g true it becomes 20, and 20 & 0x13 is 16, so
                    // it renders.
                    if ((changed & 0x13) == 18 && composer.B()) {
                        composer.R();
                    } else {
                        // Only bits 1 to 3 of changed, the ones filled from composer.g(tab), are
                        // forwarded; the other bits are not passed on.
                        l5_2.b(tab, null, null, ThemeChecks.isDark() ? DarkColors.tabSelectedColor : LightColors.tabSelectedColor,
                                ThemeChecks.isDark() ? DarkColors.buttonColor : LightColors.buttonColor, 0L,
                                0L, 0L, composer, changed & 0xe, 462);
                    }
                    return y9.o_2.a;
                }
            case 6:
                {
                    // The size is field K of the g4.f_2 argument, and bits 1 and 2 are filled
                    // through composer.d(size) with the same 4-or-2 rule as case 5.
                    float size = ((g4.f_2) p1).K;
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 6) == 0) {
                        changed |= composer.d(size) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.B()) {
                        composer.R();
                    } else {
                        k2.p_2 modifier = androidx.compose.foundation.layout.d_2.k(k2.m_2.a, size);
                        composer.X(5004770);
                        // sizeChanged is true only when bits 1 to 3 equal exactly 4, the value set
                        // when composer.d(size) returned true. A new SpacerCallback then replaces
                        // the cached one so onDraw holds the new size; for example, a change from
                        // 12 to 16 rebuilds it, while flags of 2 keep the old instance.
                        boolean sizeChanged = (changed & 0xe) == 4;
                        Object cached = composer.L();
                        if (sizeChanged || cached == y1.k_2.a) {
                            cached = new SpacerCallback(size);
                            composer.i0(cached);
                        }
                        la.c_2 onDraw = (la.c_2) cached;
                        composer.p(false);
                        i9_2.a(modifier, onDraw, composer, 0);
                    }
                    return y9.o_2.a;
                }
            case 7:
                {
                    float size = ((g4.f_2) p1).K;
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    // Unlike case 6, the filled flags are used only inside this test and not
                    // stored back, since nothing after it reads them.
                    if ((((changed & 6) == 0 ? changed | (composer.d(size) ? 4 : 2) : changed) & 0x13) == 18 && composer.B()) {
                        composer.R();
                    } else {
                        k2.p_2 modifier = androidx.compose.foundation.layout.d_2.k(k2.m_2.a, size);
                        composer.X(1849434622);
                        Object cached = composer.L();
                        // IconPainter(26) is created only when composer.L() returns y1.k_2.a, with
                        // no key check, so one instance serves every size and only the modifier
                        // follows size.
                        if (cached == y1.k_2.a) {
                            cached = new IconPainter(26);
                            composer.i0(cached);
                        }
                        la.c_2 onDraw = (la.c_2) cached;
                        composer.p(false);
                        i9_2.a(modifier, onDraw, composer, 48);
                    }
                    return y9.o_2.a;
                }
            case 8:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Uses the icon from m6_2.a() with selectColor and the Select label; case
                        // 12 is the same row with accentColor and Pick.
                        x2.f_2 icon = m6_2.a();
                        long iconColor = ThemeChecks.isDark() ? DarkColors.selectColor : LightColors.selectColor;
                        k2.m_2 companion = k2.m_2.a;
                        u1.s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(companion, 15), iconColor, composer, 432, 0);
                        b1.c_2.d(androidx.compose.foundation.layout.d_2.o(companion, 4), composer);
                        String label = LocalizedStrings.pick("选图", "Select");
                        u3.l0_2 labelStyle = ((x5_2) composer.k(y5_2.a)).n;
                        w5_2.b(label, null, ThemeChecks.isDark() ? DarkColors.buttonColor : LightColors.buttonColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, labelStyle, composer, 0, 0, 65530);
                    }
                    return y9.o_2.a;
                }
            case 9:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Passes a null style and a different last mask from the labels above,
                        // colored with accentColor for the theme; case 11 does the same with
                        // leaveColor.
                        w5_2.b(LocalizedStrings.pick("继续编辑", "Keep editing"), null,
                                ThemeChecks.isDark() ? DarkColors.accentColor : LightColors.accentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131066);
                    }
                    return y9.o_2.a;
                }
            case 10:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Plain label with style m and the default color, like case 3.
                        w5_2.b(LocalizedStrings.pick("同步到设备", "Sync"), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).m, composer, 0, 0, 65534);
                    }
                    return y9.o_2.a;
                }
            case 11:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Leave label in the theme's leaveColor with no style, as in case 9.
                        w5_2.b(LocalizedStrings.pick("退出", "Leave"), null, ThemeChecks.isDark() ? DarkColors.leaveColor : LightColors.leaveColor, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    }
                    return y9.o_2.a;
                }
            case 12:
                {
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        x2.f_2 icon = m6_2.a();
                        long iconColor = ThemeChecks.isDark() ? DarkColors.accentColor : LightColors.accentColor;
                        k2.m_2 companion = k2.m_2.a;
                        u1.s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(companion, 15), iconColor, composer, 432, 0);
                        b1.c_2.d(androidx.compose.foundation.layout.d_2.o(companion, 4), composer);
                        // Only the label and the icon color differ from case 8.
                        String label = LocalizedStrings.pick("更换", "Pick");
                        u3.l0_2 labelStyle = ((x5_2) composer.k(y5_2.a)).n;
                        w5_2.b(label, null, ThemeChecks.isDark() ? DarkColors.buttonColor : LightColors.buttonColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, labelStyle, composer, 0, 0, 65530);
                    }
                    return y9.o_2.a;
                }
            default:
                {
                    // Reached for kind 13 and for any kind not matched above; draws Undo in
                    // buttonColor with style m.
                    y1.n_2 composer = (y1.n_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        w5_2.b(LocalizedStrings.pick("撤销", "Undo"), null, ThemeChecks.isDark() ? DarkColors.buttonColor : LightColors.buttonColor, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).m, composer, 0, 0, 65530);
                    }
                    return y9.o_2.a;
                }
        }
    }
}
