/*
 * Chooses one of three composable bodies by kind. For 0, it draws a padded container that hosts
 * BottomNavigation.BottomBar. For 1, it draws a card telling users who run another community app
 * to restore default firmware first, with a restore button and a guide button. For any other
 * value, it draws a Wi-Fi installer card with set-up and guide buttons. All branches receive the
 * scope, composer and changed mask as untyped objects and cast them, so the caller must pass the
 * types that match the kind; the shared controller is handed to every cached click action.
 */
package app.navigation;

import androidx.compose.foundation.layout.LayoutWeightElement;

import b1.a0_2;
import b1.f2_2;
import b1.g2_2;
import b1.h2_2;
import b1.k1_2;
import b1.m1_2;
import b1.q_2;
import b1.r1;
import b1.t1_2;

import h3.j0_2;

import k2.p_2;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;

import app.player.UsbGuideAction;

import o5.e0_2;

import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.g1_2;
import y1.j2_2;
import y1.q0_2;

/**
 * The three constructor values are final and are read on every call to d, so showing a different
 * card or enabled state needs a new instance.
 */
public final class PassportInstallerCards implements la.f_2 {
    /**
     * 0 selects the bottom-bar container, 1 the restore-firmware card, and every other value (2,
     * -1, and so on) the installer card.
     */
    public final int kind;
    public final boolean enabled;
    public final e0_2 controller;

    public PassportInstallerCards(boolean enabled, e0_2 controller, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.controller = controller;
    }

    @Override
    public final Object d(Object scopeVal, Object composerVal, Object changedVal) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        k2.m_2 dimens = k2.m_2.a;
        q0_2 composerEmpty = y1.k_2.a;
        y9.o_2 unit = y9.o_2.a;
        e0_2 controller = this.controller;
        switch (kind) {
            case 0:
                 {
                    k1_2 paddingValues = (k1_2) scopeVal;
                    y1.n_2 composer = (y1.n_2) composerVal;
                    int intValue = ((Number) changedVal).intValue();
                    ma.k_2.f(paddingValues, "inner");
                    // Worked example: with intValue 0, the 6-bits are empty, so 4 or 2 is ORed in
                    // from composer.g(paddingValues); 2 & 19 is 2, so the body is built. With
                    // intValue 18, the 6-bits are already set, and 18 & 19 is 18, so the body is
                    // bypassed when composer.B() is true.
                    if ((((intValue & 6) == 0 ? intValue | (composer.g(paddingValues) ? 4 : 2) : intValue) & 19) == 18 && composer.B()) {
                        composer.R();
                    } else {
                        // The first value comes from paddingValues.b() only while enabled and is 0
                        // otherwise; the second always comes from paddingValues.a().
                        m1_2 paddingValues2 = androidx.compose.foundation.layout.a_2.c(enabled ? paddingValues.b() : 0, paddingValues.a(), 5);
                        p_2 g = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, paddingValues2);
                        i3.h style = g2_2.a;
                        // Layers two more modifiers, built from the same paddingValues2, over the
                        // padded modifier g.
                        p_2 h = k2.a_2.a(k2.a_2.a(g, new f2_2(0, paddingValues2)), new h2_2(3, 1));
                        j0_2 g2 = q_2.d(k2.c_2.K, false);
                         // composer.P is read before b0 so that the key comparison below checks
                         // the value from before the node was opened.
                         int i = composer.P;
                         g1_2 m = composer.m();
                         p_2 h2 = k2.a_2.c(h, composer);
                        j3.k_2.f.getClass();
                         j3.i_2 factory = j3.j_2.b;
                         composer.b0();
                         // When composer.O is set, the node is created from factory; otherwise l0
                         // is called instead. Every node in this file repeats this pattern.
                         if (composer.O) {
                             composer.l(factory);
                         } else {
                             composer.l0();
                         }
                         // The four setters apply the measure policy, the composer's m() value,
                         // the key hash and the modifier, always in this order, for each node.
                         j3.h setterVal1 = j3.j_2.f;
                         y1.b_2.A(g2, setterVal1, composer);
                         j3.h setterVal2 = j3.j_2.e;
                         y1.b_2.A(m, setterVal2, composer);
                         j3.h setterVal3 = j3.j_2.g;
                         // Refresh the node's composite key hash when inserting or when it changed
                         if (composer.O || !ma.k_2.a(composer.L(), i)) {
                             CanvasUtils.updateKeyHash(i, composer, i, setterVal3);
                         }
                         j3.h setterVal4 = j3.j_2.d;
                         y1.b_2.A(h2, setterVal4, composer);
                         // The bottom bar is the only child, and it receives the same controller
                         // as the cards' actions.
                         BottomNavigation.BottomBar(controller, composer, 0);
                         // Pairs with the b0 call above; a missing p(true) would leave the node
                         // unbalanced.
                         composer.p(true);
                     }
                     return unit;
                     }
            case 1:
                 {
                    a0_2 passportCardScope = (a0_2) scopeVal;
                    y1.n_2 composer = (y1.n_2) composerVal;
                     int intValue = ((Number) changedVal).intValue();
                     ma.k_2.f(passportCardScope, "$this$PassportCard");
                     // Only bits 0 and 4 are checked here: 16 bypasses the body when composer.B()
                     // is true, while 17 or 0 always builds it.
                     if ((intValue & 17) == 16 && composer.B()) {
                         composer.R();
                     } else {
                         p_2 g = androidx.compose.foundation.layout.d_2.d(dimens, 1.0f);
                        k2.g_2 horizontal1 = k2.c_2.U;
                        // The first row, filling the width, holds only the title and the warning
                        // hint.
                        t1_2 g2 = r1.a(b1.j_2.e, horizontal1, composer, 54);
                         int i = composer.P;
                         g1_2 m = composer.m();
                         p_2 h = k2.a_2.c(g, composer);
                        j3.k_2.f.getClass();
                         j3.i_2 factory = j3.j_2.b;
                         composer.b0();
                         if (composer.O) {
                             composer.l(factory);
                         } else {
                             composer.l0();
                         }
                         j3.h setterVal1 = j3.j_2.f;
                         y1.b_2.A(g2, setterVal1, composer);
                         j3.h setterVal2 = j3.j_2.e;
                         y1.b_2.A(m, setterVal2, composer);
                         j3.h setterVal3 = j3.j_2.g;
                         if (composer.O || !ma.k_2.a(composer.L(), i)) {
                             CanvasUtils.updateKeyHash(i, composer, i, setterVal3);
                         }
                        j3.h setterVal4 = j3.j_2.d;
                         y1.b_2.A(h, setterVal4, composer);
                        j2_2 compositionKey = y5_2.a;
                         // The title takes its style from field i of the x5_2 value read through
                         // compositionKey.
                         w5_2.b(LocalizedStrings.get("已安装其他社区固件？", "Running another community app?"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(compositionKey)).i, composer, 0, 0, 65534);
                         SignalComponentsKt.HintText(LocalizedStrings.get("需先恢复默认", "Restore First"), BadgeTone.WARN, composer, 48, 0);
                         // Closes the first row here, so the description text and the button row
                         // become its siblings rather than its children.
                         composer.p(true);
                        // The description uses field l of the same style source and the theme's
                        // textSecondary colour, which is re-read from ThemeChecks.isDark() on each
                        // composition.
                        w5_2.b(LocalizedStrings.get("如果设备当前运行的是小智等其他社区玩法，需要先恢复默认固件，才能使用名片、自定义头像与电子相册功能。", "Running another app? Restore default firmware first to edit your badge."), null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(compositionKey)).l, composer, 0, 0, 65530);
                         p_2 g3 = androidx.compose.foundation.layout.d_2.d(dimens, 1.0f);
                        // The second row spaces its buttons through b1.j_2.h(8) and reuses the
                        // factory and setters captured for the first row.
                        t1_2 g4 = r1.a(b1.j_2.h(8), k2.c_2.T, composer, 6);
                         int i2 = composer.P;
                         g1_2 m2 = composer.m();
                         p_2 h2 = k2.a_2.c(g3, composer);
                         composer.b0();
                         if (composer.O) {
                             composer.l(factory);
                         } else {
                             composer.l0();
                         }
                         y1.b_2.A(g4, setterVal1, composer);
                         y1.b_2.A(m2, setterVal2, composer);
                         if (composer.O || !ma.k_2.a(composer.L(), i2)) {
                             CanvasUtils.updateKeyHash(i2, composer, i2, setterVal3);
                         }
                         y1.b_2.A(h2, setterVal4, composer);
                         String restoreDefaultFirmware = LocalizedStrings.get("恢复默认固件", "Restore Default");
                         // The weight 1.0 passes this positive check and is below Float.MAX_VALUE,
                         // so the element below gets exactly 1.0.
                         if (!(1.0F > 0.0)) {
                             c1.a_2.a("invalid weight; must be greater than zero");
                         }
                         LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                         // Brackets the cached action with X and p(false).
                         composer.X(-1633490746);
                         // Uses | rather than ||, so both composer.h(enabled) and
                         // composer.i(controller) are always called.
                         boolean changed = composer.h(enabled) | composer.i(controller);
                         Object restoreAction = composer.L();
                         // The stored action is rebuilt and written back only when enabled or
                         // controller changed, or when the slot holds composerEmpty on first use.
                         // Otherwise the same UsbGuideAction instance is passed again.
                         if (changed || restoreAction == composerEmpty) {
                             restoreAction = new UsbGuideAction(enabled, controller, 0);
                             composer.i0(restoreAction);
                         }
                         composer.p(false);
                         // The restore button gets false as its third argument; enabled only
                         // reaches it through UsbGuideAction.
                         SignalComponentsKt.ActionButton(restoreDefaultFirmware, layoutWeightElement, false, false, (la.a_2) restoreAction, composer, 0, 12);
                         String guide = LocalizedStrings.get("查看教程", "Guide");
                         if (!(0.65F > 0.0)) {
                             c1.a_2.a("invalid weight; must be greater than zero");
                         }
                         // With 1.0 on the left button and 0.65 here, the row's width is shared in
                         // a 1 : 0.65 ratio.
                         LayoutWeightElement layoutWeightElement2 = new LayoutWeightElement(0.65F > Float.MAX_VALUE ? Float.MAX_VALUE : 0.65F, true);
                        composer.X(5004770);
                        boolean guideChanged = composer.i(controller);
                        Object guideAction = composer.L();
                        // Depends only on the controller, so a change in enabled alone keeps the
                        // existing NavigateAction with 22.
                        if (guideChanged || guideAction == composerEmpty) {
                            guideAction = new NavigateAction(controller, 22);
                             composer.i0(guideAction);
                         }
                        composer.p(false);
                         SignalComponentsKt.OutlinedActionButton(guide, layoutWeightElement2, false, false, (la.a_2) guideAction, composer, 0, 12);
                         // Closes the button row opened by the second b0.
                         composer.p(true);
                     }
                     return unit;
                 }
            default:
                 {
                    a0_2 passportCardScope2 = (a0_2) scopeVal;
                    y1.n_2 composer2 = (y1.n_2) composerVal;
                     int intValue2 = ((Number) changedVal).intValue();
                     ma.k_2.f(passportCardScope2, "$this$PassportCard");
                     // Same mask rule as the restore card: a value of 16 with composer.B() true
                     // bypasses the body.
                     if ((intValue2 & 17) == 16 && composer2.B()) {
                         composer2.R();
                     } else {
                         p_2 g5 = androidx.compose.foundation.layout.d_2.d(dimens, 1.0f);
                        k2.g_2 horizontal12 = k2.c_2.U;
                        t1_2 g6 = r1.a(b1.j_2.e, horizontal12, composer2, 54);
                         int i4 = composer2.P;
                         g1_2 m3 = composer2.m();
                         p_2 h4 = k2.a_2.c(g5, composer2);
                        j3.k_2.f.getClass();
                         j3.i_2 factory2 = j3.j_2.b;
                         composer2.b0();
                         if (composer2.O) {
                             composer2.l(factory2);
                         } else {
                             composer2.l0();
                         }
                         j3.h setterVal12 = j3.j_2.f;
                         y1.b_2.A(g6, setterVal12, composer2);
                         j3.h setterVal22 = j3.j_2.e;
                         y1.b_2.A(m3, setterVal22, composer2);
                         j3.h setterVal32 = j3.j_2.g;
                         if (composer2.O || !ma.k_2.a(composer2.L(), i4)) {
                             CanvasUtils.updateKeyHash(i4, composer2, i4, setterVal32);
                         }
                         j3.h setterVal42 = j3.j_2.d;
                         y1.b_2.A(h4, setterVal42, composer2);
                        j2_2 compositionKey2 = y5_2.a;
                         w5_2.b(LocalizedStrings.get("按「电源 + 上键」没出二维码？", "No QR on Power + Top?"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer2.k(compositionKey2)).i, composer2, 0, 0, 65534);
                         // Uses the CYAN tone, whereas the restore card's hint uses WARN.
                         SignalComponentsKt.HintText(LocalizedStrings.get("仅 Motion 预置", "Motion Built-in"), BadgeTone.CYAN, composer2, 48, 0);
                         // Closes the title row before the description, as in the restore card.
                         composer2.p(true);
                         String wifiOtaTutorialDetail = LocalizedStrings.get("目前仅 AI Passport Motion 出厂预置了「无线安装器」。标准版 / 联名版只需先安装一次无线安装器，之后就能通过 Wi-Fi 免插线换玩法。", "Pre-installed on Motion. Standard & TRAE need a one-time setup.");
                         // The description is held in a local but styled like the restore card's
                         // body: field l and textSecondary.
                         w5_2.b(wifiOtaTutorialDetail, null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer2.k(compositionKey2)).l, composer2, 0, 0, 65530);
                         p_2 g7 = androidx.compose.foundation.layout.d_2.d(dimens, 1.0f);
                        t1_2 g8 = r1.a(b1.j_2.h(8), k2.c_2.T, composer2, 6);
                         int i5 = composer2.P;
                         g1_2 m4 = composer2.m();
                         p_2 h5 = k2.a_2.c(g7, composer2);
                         composer2.b0();
                         if (composer2.O) {
                             composer2.l(factory2);
                         } else {
                             composer2.l0();
                         }
                         y1.b_2.A(g8, setterVal12, composer2);
                         y1.b_2.A(m4, setterVal22, composer2);
                         if (composer2.O || !ma.k_2.a(composer2.L(), i5)) {
                             CanvasUtils.updateKeyHash(i5, composer2, i5, setterVal32);
                         }
                         // The modifier is applied last, after the key-hash check that used i5
                         // read before b0.
                         y1.b_2.A(h5, setterVal42, composer2);
                         String installWifiOtaInstaller = LocalizedStrings.get("安装无线安装器", "Set Up Installer");
                         if (!(1.0F > 0.0)) {
                             c1.a_2.a("invalid weight; must be greater than zero");
                         }
                         LayoutWeightElement layoutWeightElement3 = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                         composer2.X(5004770);
                         boolean installChanged = composer2.i(controller);
                         Object installAction = composer2.L();
                         // The install action with 23 is rebuilt only when the controller changed
                         // or the slot is still composerEmpty.
                         if (installChanged || installAction == composerEmpty) {
                             installAction = new NavigateAction(controller, 23);
                             composer2.i0(installAction);
                         }
                         composer2.p(false);
                         // Unlike the restore button, this one receives enabled directly as its
                         // third argument and passes 8 as the last argument instead of 12.
                         SignalComponentsKt.ActionButton(installWifiOtaInstaller, layoutWeightElement3, enabled, false, (la.a_2) installAction, composer2, 0, 8);
                         String wifiOtaTutorial = LocalizedStrings.get("安装教程", "Guide");
                         if (!(0.65F > 0.0)) {
                             c1.a_2.a("invalid weight; must be greater than zero");
                         }
                         LayoutWeightElement layoutWeightElement4 = new LayoutWeightElement(0.65F > Float.MAX_VALUE ? Float.MAX_VALUE : 0.65F, true);
                        composer2.X(5004770);
                        boolean tutorialChanged = composer2.i(controller);
                        Object tutorialAction = composer2.L();
                        // Cached like the install action but built with 24, so the two buttons
                        // keep separate slots even though both depend only on the controller.
                        if (tutorialChanged || tutorialAction == composerEmpty) {
                            tutorialAction = new NavigateAction(controller, 24);
                             composer2.i0(tutorialAction);
                         }
                        composer2.p(false);
                         SignalComponentsKt.OutlinedActionButton(wifiOtaTutorial, layoutWeightElement4, false, false, (la.a_2) tutorialAction, composer2, 0, 12);
                         // Closes the button row; the card's scope closes nothing further here.
                         composer2.p(true);
                     }
                     return unit;
                 }
        }
    }
}
