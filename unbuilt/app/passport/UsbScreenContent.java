/*
 * Draws one of nine small parts of the USB screen, chosen by the variant fixed at construction: a
 * connected status column, a refresh icon, the OTG panel, scan and OTG previews, a scan button
 * column, two dialog texts, or nothing. Each static instance carries one variant, and every call
 * to e runs the matching switch case. Every case casts its arguments the same way, runs its body
 * only when the skip test fails, and returns the same shared object y9.o_2.a.
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.camera2.UsbScreenPanels;

import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import q8.f8_2;
import q8.o7_2;

import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

/* Several composable lambda bodies merged into one class; the variant picks the body that runs. */
public final class UsbScreenContent implements la.e_2 {
    /**
     * Each constant fixes a variant from 0 to 8. The number must match the case label in e that
     * draws it; 8 has no case of its own and falls to the default branch.
     */
    public static final UsbScreenContent connectedPanel = new UsbScreenContent( 0);
    public static final UsbScreenContent refreshButton = new UsbScreenContent( 1);
    public static final UsbScreenContent otgPanel = new UsbScreenContent( 2);
    public static final UsbScreenContent scanPreview = new UsbScreenContent( 3);
    public static final UsbScreenContent otgPreview = new UsbScreenContent( 4);
    public static final UsbScreenContent scanButton = new UsbScreenContent( 5);
    public static final UsbScreenContent discardDialog = new UsbScreenContent( 6);
    public static final UsbScreenContent notSyncedDialog = new UsbScreenContent( 7);
    public static final UsbScreenContent emptyPreview = new UsbScreenContent( 8);
    /**
     * Picks the branch in e. Any value outside 0 to 7, including 8, takes the default branch,
     * which emits nothing.
     */
    public final int variant;

    public UsbScreenContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object e(Object composerObject, Object changed) {
        switch (this.variant) {
            case 0:
                y1.n_2 composer = (y1.n_2) composerObject;
                if (((((Number) changed).intValue() & 3) == 2 && composer.B()) == false) {
                    // Builds the modifier from k2.m_2.a with 13 and 10, and a column measure
                    // policy from b1.j_2.h(9) with the U alignment. Both are written into the node
                    // opened below.
                    k2.p_2 m = androidx.compose.foundation.layout.a_2.m(k2.m_2.a, 13, 10);
                    k2.g_2 horizontalAlignment = k2.c_2.U;
                    b1.t1_2 columnMeasurePolicy = b1.r1.a(b1.j_2.h(9), horizontalAlignment, composer, 54);
                    int hash = composer.P;
                    y1.g1_2 currentCompositionLocalMap = composer.m();
                    k2.p_2 materialize = k2.a_2.c(m, composer);
                    j3.i_2 nodeFactory = j3.j_2.b;
                    // Opens a node. When composer.O is set, a node is made from nodeFactory;
                    // otherwise l0 is called. The following A calls write the measure policy, the
                    // local map and the modifier into that node.
                    composer.b0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    y1.b_2.A(columnMeasurePolicy, j3.j_2.f, composer);
                    y1.b_2.A(currentCompositionLocalMap, j3.j_2.e, composer);
                    j3.h setCompositeKeyHash = j3.j_2.g;
                    // Store the key hash when inserting or when it changed
                    if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(hash))) {
                        CanvasUtils.applyCompositeKeyHash(hash, composer, hash, setCompositeKeyHash);
                    }
                    y1.b_2.A(materialize, j3.j_2.d, composer);
                    // The icon is sized 17. Its accent color, like the label color below, follows
                    // ThemeChecks.isDark, so both switch together.
                    u1.s1.b(f8_2.a(), null, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 17), ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent, composer, 432, 0);
                    String select = LocalizedStrings.select("USB-C 数据线已连 · 可直接刷机、备份或恢复", "USB-C connected · Ready");
                    u3.l0_2 textStyle = ((x5_2) composer.k(y5_2.a)).l;
                    y3.j_2 medium = y3.j_2.O;
                    long j = ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent;
                    if (!(1.0F > 0.0)) {
                        c1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // A weight of 1 with fill true gives the label the space left over after the
                    // icon and the OTG hint.
                    w5_2.b(select, new LayoutWeightElement(1.0F, true), j, 0L, medium, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0, 65496);
                    SignalComponentsKt.HintText("OTG", BadgeTone.CYAN, composer, 54, 0);
                    // Ends the node opened by b0 above, once all its children have been emitted.
                    composer.p(true);
                    return y9.o_2.a;
                }
                // Skip path: R() is called in place of the body, and the same result object is
                // returned.
                composer.R();
                return y9.o_2.a;
            case 1:
                y1.n_2 composer2 = (y1.n_2) composerObject;
                if (((((Number) changed).intValue() & 3) == 2 && composer2.B()) == false) {
                    // Only an icon is drawn here, with no node of its own. The localized text goes
                    // in the second argument, where the other icons pass null.
                    u1.s1.b(o7_2.a(), LocalizedStrings.select("刷新扫描", "Refresh"), androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 16), 0L, composer2, 384, 8);
                    return y9.o_2.a;
                }
                composer2.R();
                return y9.o_2.a;
            case 2:
                y1.n_2 composer3 = (y1.n_2) composerObject;
                if (((((Number) changed).intValue() & 3) == 2 && composer3.B()) == false) {
                    // Cases 2 to 4 hand the whole panel to UsbScreenPanels, passing null and 0 as
                    // the outer arguments.
                    UsbScreenPanels.OtgPanel(null, composer3, 0);
                    return y9.o_2.a;
                }
                composer3.R();
                return y9.o_2.a;
            case 3:
                y1.n_2 composer4 = (y1.n_2) composerObject;
                if (((((Number) changed).intValue() & 3) == 2 && composer4.B()) == false) {
                    UsbScreenPanels.ScanPreview(null, composer4, 0);
                    return y9.o_2.a;
                }
                composer4.R();
                return y9.o_2.a;
            case 4:
                y1.n_2 composer5 = (y1.n_2) composerObject;
                if (((((Number) changed).intValue() & 3) == 2 && composer5.B()) == false) {
                    UsbScreenPanels.OtgPreview(null, composer5, 0);
                    return y9.o_2.a;
                }
                composer5.R();
                return y9.o_2.a;
            case 5:
                y1.n_2 composer6 = (y1.n_2) composerObject;
                if (((((Number) changed).intValue() & 3) == 2 && composer6.B()) == false) {
                    // Follows the same node sequence as case 0, with 11 and 6 for the modifier and
                    // 5 for the spacing, and has no weighted child.
                    k2.p_2 m2 = androidx.compose.foundation.layout.a_2.m(k2.m_2.a, 11, 6);
                    k2.g_2 horizontalAlignment2 = k2.c_2.U;
                    b1.t1_2 columnMeasurePolicy2 = b1.r1.a(b1.j_2.h(5), horizontalAlignment2, composer6, 54);
                    int hash2 = composer6.P;
                    y1.g1_2 currentCompositionLocalMap2 = composer6.m();
                    k2.p_2 materialize2 = k2.a_2.c(m2, composer6);
                    j3.i_2 nodeFactory2 = j3.j_2.b;
                    composer6.b0();
                    if (composer6.O) {
                        composer6.l(nodeFactory2);
                    } else {
                        composer6.l0();
                    }
                    y1.b_2.A(columnMeasurePolicy2, j3.j_2.f, composer6);
                    y1.b_2.A(currentCompositionLocalMap2, j3.j_2.e, composer6);
                    j3.h setCompositeKeyHash2 = j3.j_2.g;
                    // Applies the same key-hash rule as case 0.
                    if (composer6.O || !ma.k_2.a(composer6.L(), Integer.valueOf(hash2))) {
                        CanvasUtils.applyCompositeKeyHash(hash2, composer6, hash2, setCompositeKeyHash2);
                    }
                    y1.b_2.A(materialize2, j3.j_2.d, composer6);
                    // scanIcon is read through getValue on every run and then cast to x2.f_2. The
                    // icon uses the secondary color and the label uses the muted color, both
                    // chosen by isDark.
                    u1.s1.b((x2.f_2) UsbScreenPanels.scanIcon.getValue(), null, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 14), ThemeChecks.isDark() ? DarkColors.secondary : LightColors.secondary, composer6, 432, 0);
                    String select2 = LocalizedStrings.select("扫一扫", "Scan");
                    u3.l0_2 textStyle2 = ((x5_2) composer6.k(y5_2.a)).o;
                    long j2 = ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted;
                    w5_2.b(select2, null, j2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle2, composer6, 0, 0, 65530);
                    composer6.p(true);
                    return y9.o_2.a;
                }
                composer6.R();
                return y9.o_2.a;
            case 6:
                y1.n_2 composer7 = (y1.n_2) composerObject;
                if (((((Number) changed).intValue() & 3) == 2 && composer7.B()) == false) {
                    // Cases 6 and 7 each emit one text with default values for every option; only
                    // the localized string differs.
                    w5_2.b(LocalizedStrings.select("最新修改还未同步到 AI 通行证，是否确认退出？", "Discard unsynced changes?"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                    return y9.o_2.a;
                }
                composer7.R();
                return y9.o_2.a;
            case 7:
                y1.n_2 composer8 = (y1.n_2) composerObject;
                if (((((Number) changed).intValue() & 3) == 2 && composer8.B()) == false) {
                    w5_2.b(LocalizedStrings.select("还没有同步", "Not synced yet"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                    return y9.o_2.a;
                }
                composer8.R();
                return y9.o_2.a;
            default:
                y1.n_2 composer9 = (y1.n_2) composerObject;
                // Reached by variant 8 and by any unknown value. Nothing is emitted: R() runs only
                // on the skip path, and the result object is returned either way.
                if ((((Number) changed).intValue() & 3) == 2 && composer9.B()) {
                    composer9.R();
                }
                return y9.o_2.a;
        }
    }
}
