/*
 * Renders the connect screen for one device. It reads AppSettings and its discovered-device list,
 * then derives a DeviceMode, a shortcut kind and an edition label from the three string arguments.
 * It lays out a full-size column holding a title row, a scrolling content column and a two-button
 * row. Three remembered states (scanner visibility, scanned code, status message) start as false,
 * null and null. They are shared by the QR handler, the Wi-Fi selection handler, the scan action
 * and the status badge. Every handler object lives in a composer slot and is rebuilt only when a
 * value it captures is reported changed.
 */
package app.core2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

import app.camera2.BadgeTone;
import app.camera2.ShortcutKind;
import app.camera2.SignalComponentsKt;
import app.camera2.StateUpdateAction;
import app.di.SettingsProvider;
import app.navigation.NavigateAction;
import app.navigation.PairingContent;
import app.passport.ActionRunner;
import app.passport.ActionTask;
import app.passport.ComposeLambda;
import app.passport.PassportSectionContent;
import app.passport.QrCodeHandler;
import app.passport.ResetStateAction;
import app.passport.WifiSelectionHandler;
import app.settings.AppSettings;
import app.shared.Helpers;
import bluetooth.DeviceMode;

public abstract class ConnectScreen {
    /**
     * changed carries the caller's flags for the four arguments, and together with the
     * per-argument checks below it decides whether the body runs at all.
     */
    public static final void show(o5.e0_2 nav, String deviceName, String deviceId, String modeName, y1.n_2 composer, int changed) {
        ma.k_2.f(nav, "nav");
        composer.Z(-894907131);
        // Each argument contributes one of two bits: 4 or 2 for nav, 32 or 16 for deviceName, 256
        // or 128 for deviceId, 2048 or 1024 for modeName. Masking with 0x493 (1171) gives exactly
        // 1170 only when bits 2, 16, 128 and 1024 are all present and bit 0 is clear, since
        // 2+16+128+1024 = 1170. Only then, and only if composer.B() is also true, is the body
        // skipped through composer.R().
        if (((changed | (composer.i(nav) ? 4 : 2) | (composer.g(deviceName) ? 32 : 16) | (composer.g(deviceId) ? 256 : 128)
                | (composer.g(modeName) ? 2048 : 1024)) & 0x493) == 1170 && composer.B()) {
            composer.R();
        } else {
            // The AppSettings obtained here is captured by most handlers below, which are rebuilt
            // whenever composer.i(settings) reports true.
            AppSettings settings = SettingsProvider.get((Context) composer.k(AndroidCompositionLocals_androidKt.b));
            y1.u0_2 devicesState = y1.b_2.n(settings.discovery.devices, composer);
            composer.X(5004770);
            boolean settingsChanged = composer.i(settings);
            Object resultSlot = composer.L();
            y1.q0_2 empty = y1.k_2.a;
            // The slot value is reused across passes. A new ActionRunner is made only when the
            // slot holds the value in empty (the first pass) or when the settings check reports a
            // change, and composer.i0 stores it for the next pass.
            if (settingsChanged || resultSlot == empty) {
                resultSlot = new ActionRunner(settings, 0);
                composer.i0(resultSlot);
            }
            la.a_2 onResult = (la.a_2) resultSlot;
            composer.p(false);
            // The launcher built from onResult is captured by both the QR handler and the rescan
            // action, so both are rebuilt when composer.g(launcher) reports a change.
            c8.e0_2 launcher = SignalComponentsKt.rememberLauncher(onResult, composer, 0);
            composer.X(1849434622);
            Object scannerSlot = composer.L();
            // These three state holders have no change check, so after the first pass the same
            // objects come back from their slots; the dismiss and scan actions rely on that.
            if (scannerSlot == empty) {
                scannerSlot = y1.b_2.w(Boolean.FALSE);
                composer.i0(scannerSlot);
            }
            y1.u0_2 scannerVisible = (y1.u0_2) scannerSlot;
            Object codeSlot = ComposerHelper.nextSlot(1849434622, composer, false);
            if (codeSlot == empty) {
                codeSlot = y1.b_2.w(null);
                composer.i0(codeSlot);
            }
            y1.u0_2 scannedCode = (y1.u0_2) codeSlot;
            Object messageSlot = ComposerHelper.nextSlot(1849434622, composer, false);
            if (messageSlot == empty) {
                messageSlot = y1.b_2.w(null);
                composer.i0(messageSlot);
            }
            y1.u0_2 statusMessage = (y1.u0_2) messageSlot;
            composer.p(false);
            Object parsedMode;
            // DeviceMode.valueOf throws IllegalArgumentException for a name matching no constant
            // and NullPointerException for null. The Throwable is handed to p8.a2_2.a, and a
            // result that is a y9.i_2 is replaced by DeviceMode.WORK_CARD on the next line.
            try {
                parsedMode = DeviceMode.valueOf(modeName);
            } catch (Throwable th) {
                parsedMode = p8.a2_2.a(th);
            }
            DeviceMode deviceMode = (DeviceMode) (parsedMode instanceof y9.i_2 ? DeviceMode.WORK_CARD : parsedMode);
            boolean trae = ua.j_2.o(deviceName, "trae", true) || ua.q_2.l(deviceId, "TR", true);
            boolean motion = ua.j_2.o(deviceName, "motion", true) || ua.j_2.o(deviceName, "p-20", true);
            // The shortcut priority differs from the edition label below: installer mode wins
            // here, while the label checks trae first. A device in INSTALLER mode for which trae
            // is true therefore gets ShortcutKind.INSTALLER_QR but the TRAE label. A device for
            // which both trae and motion are true is treated as trae in both places.
            ShortcutKind standard = deviceMode == DeviceMode.INSTALLER ? ShortcutKind.INSTALLER_QR : trae ? ShortcutKind.BADGE_TRAE : motion ? ShortcutKind.MOTION_PLAY : ShortcutKind.BADGE_STANDARD;
            String edition;
            // Each LocalizedStrings.pick call receives a pair of labels whose second member is
            // English.
            if (trae) {
                edition = LocalizedStrings.pick("TRAE \u8054\u540d\u7248", "TRAE Edition");
            } else if (motion) {
                edition = LocalizedStrings.pick("Motion \u7248 (P-20)", "Motion (P-20)");
            } else if (deviceMode == DeviceMode.INSTALLER) {
                edition = LocalizedStrings.pick("\u5b89\u88c5\u6a21\u5f0f", "Install mode");
            } else {
                edition = LocalizedStrings.pick("\u6807\u51c6\u7248", "Standard Edition");
            }
            String code = (String) scannedCode.getValue();
            List devices = (List) devicesState.getValue();
            composer.X(-1224400529);
            // The Wi-Fi selection handler captures nav, the scanned-code and devices states and
            // the status message, and is rebuilt when the devices-state or nav check reports a
            // change.
            boolean effectChanged = composer.g(devicesState) | composer.i(nav);
            Object effectSlot = composer.L();
            if (effectChanged || effectSlot == empty) {
                effectSlot = new WifiSelectionHandler(nav, scannedCode, devicesState, statusMessage, null, 0);
                composer.i0(effectSlot);
            }
            la.e_2 effect = (la.e_2) effectSlot;
            composer.p(false);
            // The current code and device list are read fresh on every pass, so y1.b_2.g gets
            // current values even while the handler object itself is reused.
            y1.b_2.g(code, devices, effect, composer);
            composer.X(-1012236571);
            // The QR dialog is composed only while scannerVisible is true. This method never
            // writes that state; it only hands it to QrCodeHandler, StateUpdateAction and
            // ResetStateAction.
            if ((Boolean) scannerVisible.getValue()) {
                String hint = LocalizedStrings.pick("\u5bf9\u51c6 AI Passport \u5c4f\u5e55\u4e0a\u7684\u5b89\u88c5\u4e8c\u7ef4\u7801", "Scan the install QR on screen");
                composer.X(-1224400529);
                boolean qrChanged = composer.g(launcher) | composer.i(settings);
                Object qrSlot = composer.L();
                if (qrChanged || qrSlot == empty) {
                    // QrCodeHandler receives the launcher, settings and all three shared states,
                    // and is rebuilt when the launcher or settings check reports a change.
                    qrSlot = new QrCodeHandler(launcher, settings, scannerVisible, statusMessage, scannedCode, 0);
                    composer.i0(qrSlot);
                }
                la.c_2 callback = (la.c_2) qrSlot;
                Object dismissSlot = ComposerHelper.nextSlot(5004770, composer, false);
                if (dismissSlot == empty) {
                    // The dismiss action captures only scannerVisible, whose holder never changes,
                    // so it is built once and never rebuilt.
                    dismissSlot = new StateUpdateAction(4, scannerVisible);
                    composer.i0(dismissSlot);
                }
                la.a_2 onDismiss = (la.a_2) dismissSlot;
                composer.p(false);
                QrZoomScreen.QrZoomDialog(hint, callback, onDismiss, composer, 384);
            }
            composer.p(false);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            b1.d_2 top = b1.j_2.c;
            k2.f_2 start = k2.c_2.V;
            b1.z_2 screenPolicy = b1.x_2.a(top, start, composer, 0);
            int screenHash = composer.P;
            y1.g1_2 screenLocals = composer.m();
            k2.p_2 screenModifier = k2.a_2.c(fillMaxSize, composer);
            j3.i_2 nodeFactory = j3.j_2.b;
            // Each of the three layout nodes (outer column, content column, button row) follows
            // the same sequence. First composer.b0() runs, then composer.l(nodeFactory) when
            // composer.O is true or composer.l0() otherwise. After that the measure policy,
            // locals, key hash and modifier are applied in that order. The key hash is written
            // only when composer.O is true or the slot value differs from the hash.
            composer.b0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            j3.h setMeasurePolicy = j3.j_2.f;
            y1.b_2.A(screenPolicy, setMeasurePolicy, composer);
            j3.h setLocals = j3.j_2.e;
            y1.b_2.A(screenLocals, setLocals, composer);
            j3.h setKeyHash = j3.j_2.g;
            if (composer.O || !ma.k_2.a(composer.L(), screenHash)) {
                ComposerHelper.setCompositeKeyHash(screenHash, composer, screenHash, setKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(screenModifier, setModifier, composer);
            // The title always ends with deviceName, in both languages.
            String title = LocalizedStrings.pick("\u5982\u4f55\u8fde\u63a5 ".concat(deviceName), "Connect ".concat(deviceName));
            composer.X(5004770);
            boolean navChanged = composer.i(nav);
            Object backSlot = composer.L();
            // The back action is rebuilt only when the nav check reports a change.
            if (navChanged || backSlot == empty) {
                backSlot = new NavigateAction(nav, 1);
                composer.i0(backSlot);
            }
            la.a_2 onBack = (la.a_2) backSlot;
            composer.p(false);
            SignalComponentsKt.IconTextRow(title, onBack, null, composer, 0, 4);
            v0.j1_2 scrollState = q8.o9_2.a(composer);
            k2.m_2 modifier = k2.m_2.a;
            // The content column's modifier is built from scrollState, the shared
            // SignalComponentsKt.ContentPadding and a further call carrying 32, then materialized
            // below like the outer one.
            k2.p_2 contentModifier = b1.c_2.l(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.k(q8.o9_2.b(modifier,
                    scrollState, true), SignalComponentsKt.ContentPadding), 0.0F, 0.0F, 0.0F, 32, 7));
            b1.z_2 contentPolicy = b1.x_2.a(b1.j_2.h(12), start, composer, 6);
            int contentHash = composer.P;
            y1.g1_2 contentLocals = composer.m();
            k2.p_2 contentMaterialized = k2.a_2.c(contentModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(contentPolicy, setMeasurePolicy, composer);
            y1.b_2.A(contentLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), contentHash)) {
                ComposerHelper.setCompositeKeyHash(contentHash, composer, contentHash, setKeyHash);
            }
            y1.b_2.A(contentMaterialized, setModifier, composer);
            String message = (String) statusMessage.getValue();
            composer.X(-1790550706);
            // No badge is composed on the first pass, because the message starts null; one appears
            // only once a handler stores a non-null message.
            if (message != null) {
                SignalComponentsKt.StatusBadge(message, BadgeTone.CYAN, null, composer, 48, 4);
            }
            composer.p(false);
            // The first card receives everything derived above: shortcut kind, edition label, trae
            // flag, mode, name and id. The second card needs only the mode and the motion flag.
            SignalComponentsKt.SectionCard(null, false, null, null, g2.k_2.d(-258075372, new PassportSectionContent(standard, edition, trae, deviceMode, deviceName, deviceId), composer), composer, 24576,
                    15);
            SignalComponentsKt.SectionCard(null, false, null, null, g2.k_2.d(-1541107573, new PairingContent(deviceMode, motion, 2), composer), composer, 24576, 15);
            k2.p_2 rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0F);
            b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.h(10), k2.c_2.T, composer, 6);
            int rowHash = composer.P;
            y1.g1_2 rowLocals = composer.m();
            k2.p_2 rowMaterialized = k2.a_2.c(rowModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(rowPolicy, setMeasurePolicy, composer);
            y1.b_2.A(rowLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), rowHash)) {
                ComposerHelper.setCompositeKeyHash(rowHash, composer, rowHash, setKeyHash);
            }
            y1.b_2.A(rowMaterialized, setModifier, composer);
            String backLabel = LocalizedStrings.pick("\u8fd4\u56de\u91cd\u65b0\u641c\u7d22", "Back & Rescan");
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            // Weights 1.0 and 0.75 split the row's free width in the ratio 1 : 0.75. The back
            // button therefore gets 1/1.75 (about 57%) and the scan button about 43%, with each
            // weight capped at Float.MAX_VALUE.
            LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            composer.X(-1746271574);
            // The rescan action captures the launcher, settings and nav, so a change reported for
            // any one of them rebuilds it.
            boolean rescanChanged = composer.g(launcher) | composer.i(settings) | composer.i(nav);
            Object rescanSlot = composer.L();
            if (rescanChanged || rescanSlot == empty) {
                rescanSlot = new ActionTask(launcher, settings, nav, 0);
                composer.i0(rescanSlot);
            }
            la.a_2 onRescan = (la.a_2) rescanSlot;
            composer.p(false);
            SignalComponentsKt.SecondaryButton(backLabel, layoutWeightElement, false, false, onRescan, composer, 0, 12);
            String scanLabel = LocalizedStrings.pick("\u626b\u4e00\u626b", "Scan QR");
            if (!(0.75F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement layoutWeightElement2 = new LayoutWeightElement(0.75F > Float.MAX_VALUE ? Float.MAX_VALUE : 0.75F, true);
            composer.X(-1746271574);
            Object scanSlot = composer.L();
            // The scan action captures only the three state holders created once above, so it is
            // built on the first pass and reused after that without a change check.
            if (scanSlot == empty) {
                scanSlot = new ResetStateAction(statusMessage, scannedCode, scannerVisible, 0);
                composer.i0(scanSlot);
            }
            la.a_2 onScan = (la.a_2) scanSlot;
            composer.p(false);
            SignalComponentsKt.PrimaryButton(scanLabel, layoutWeightElement2, false, false, onScan, composer, 24576, 12);
            // Helpers.endNodes is called once, after the row's last button, while the outer
            // column, content column and row were each opened above.
            Helpers.endNodes(composer, true, true, true);
        }
        // This runs whether or not the body was skipped, so the stored lambda always carries the
        // latest arguments and the caller's changed flags.
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            // recomposes this screen with the same arguments
            scope.d = new ComposeLambda(nav, deviceName, deviceId, modeName, changed);
        }
    }
}
