/*
 * Draws a wireless firmware-install card from the values and state holders the constructor
 * captured, and reads their current values on every call of d. A full-width header row comes first
 * and shows one of three things: a connected prompt with a button when showQr is set and
 * isInstalling is false, a step-list title with a button when showQr is set and isInstalling is
 * true, or a title with a Motion/Standard chip toggle when showQr is clear. The numbered install
 * steps follow, with five steps for the Motion variant and six for Standard. A progress bar can
 * close the card while firmware is downloading or installing.
 */
package app.feed;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.List;
import java.util.Locale;

import app.camera2.LoadState;
import app.camera2.SignalComponentsKt;
import app.controller.ControllerState;
import app.core2.CanvasUtils;
import app.core2.ComposeComponents;
import app.core2.LocalizedStrings;
import app.core2.PaddingUtils;
import app.core2.Sizes;
import app.device.InstallPhase;
import app.device.WirelessState;
import app.passport.SheetCallback;
import app.shared.ApiPaths;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import passport.device.DeviceInfo;

import q8.f8_2;
import q8.g9_2;
import q8.t6_2;

import u1.l3;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.i2_2;
import y1.j2_2;

/** 无线安装卡片内容。 */
public final class WirelessInstallContent implements la.f_2 {

    /**
     * Selects the QR flow. With it set, the variant toggle is never drawn and the step list stays
     * hidden until isInstalling reads true.
     */
    public final boolean showQr;
    /**
     * Used by the first step of both lists and also by step 2 of the Standard list. When it equals
     * LoadState.DONE, those steps lose their subtitles and the guides under them are not drawn.
     */
    public final LoadState firstStepState;
    /**
     * State of the QR scan step, which is step 2 in the Motion list and step 3 in the Standard
     * list.
     */
    public final LoadState secondStepState;
    /**
     * State of the Wi-Fi step, which is step 3 in Motion and step 4 in Standard. That step's
     * subtitle is always the device's wifiName.
     */
    public final LoadState thirdStepState;
    /**
     * Passed to ComposeComponents.phaseStepState for the firmware and install steps. It must also
     * be true for the progress bar to appear.
     */
    public final boolean allowFirmwareCheck;
    /**
     * Holds a Boolean. In QR mode, false shows the connected prompt and hides the steps, and true
     * shows the step title and the list. Both header buttons' StateAction objects capture this
     * holder.
     */
    public final y1.u0_2 isInstalling;
    /**
     * Holds a WirelessState. Every read of info, connected, connecting, wifiName, phase and
     * percent calls getValue again instead of keeping one snapshot.
     */
    public final y1.u0_2 deviceState;
    /**
     * Holds a Boolean. True selects the five-step Motion list and highlights the Motion chip;
     * false selects the six-step Standard list and highlights the Standard chip.
     */
    public final y1.u0_2 motionState;
    /**
     * Only handed to each chip's FlagSetter together with motionState; d never reads its value.
     */
    public final y1.u0_2 variantState;
    /**
     * The three dialog holders are only handed, always in the order A, B, C, to SheetCallback
     * objects, each button using a different code.
     */
    public final y1.u0_2 dialogStateA;
    public final y1.u0_2 dialogStateB;
    public final y1.u0_2 dialogStateC;
    /**
     * Only handed to the GuideNavigationAction objects behind the two video guide buttons of the
     * Standard list.
     */
    public final ControllerState usbHost;

    /**
     * Stores all thirteen values as given, with no checks. A null holder fails only later, when d
     * calls getValue on it.
     */
    public WirelessInstallContent(
        final boolean showQr,
        final LoadState firstStepState,
        final LoadState secondStepState,
        final LoadState thirdStepState,
        final boolean allowFirmwareCheck,
        final y1.u0_2 isInstalling,
        final y1.u0_2 deviceState,
        final y1.u0_2 motionState,
        final y1.u0_2 variantState,
        final y1.u0_2 dialogStateA,
        final y1.u0_2 dialogStateB,
        final y1.u0_2 dialogStateC,
        final ControllerState usbHost) {
        this.showQr = showQr; this.firstStepState = firstStepState;
        this.secondStepState = secondStepState; this.thirdStepState = thirdStepState;
        this.allowFirmwareCheck = allowFirmwareCheck; this.isInstalling = isInstalling;
        this.deviceState = deviceState; this.motionState = motionState;
        this.variantState = variantState; this.dialogStateA = dialogStateA; this.dialogStateB = dialogStateB;
        this.dialogStateC = dialogStateC; this.usbHost = usbHost;
    }

    /**
     * composerArg is cast to y1.n_2 and changedArg to a Number; scope is never read. Along each
     * branch, every composer.X call is later matched by a composer.p call, so an element added to
     * or removed from a branch must keep those pairs together.
     */
    @Override
    public final Object d(final Object scope, final Object composerArg, final Object changedArg) {
        k2.g_2 topAlignment = k2.c_2.T;
        y1.n_2 composer = (y1.n_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when bit 0x10 of changed is set, bit 0x01 is clear and
        // composer.B() returns true; then only composer.R() runs. For example, changed = 16 gives
        // 16 & 0x11 = 16, so B() decides, while changed = 17 gives 17 and always draws.
        if ((changed & 0x11) == 16 && composer.B()) {
            composer.R();
        } else {
            // The outer row fills the full width (fraction 1.0F), arranges its children with
            // b1.j_2.e and aligns them with k2.c_2.U.
            k2.m_2 modifier = k2.m_2.a;
            k2.p_2 fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0F);
            k2.g_2 centerAlignment = k2.c_2.U;
            b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.e, centerAlignment, composer, 54);
            int keyHash = composer.P;
            y1.g1_2 locals = composer.m();
            k2.p_2 materialized = k2.a_2.c(fullWidth, composer);
            j3.i_2 constructor = j3.j_2.b;
            // The same setup order recurs for every layout below: b0, then l(constructor) when
            // composer.O is true or l0 otherwise, then the setters for measure policy, locals, key
            // hash and modifier.
            composer.b0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.l0();
            }
            j3.h setMeasurePolicy = j3.j_2.f;
            y1.b_2.A(rowPolicy, setMeasurePolicy, composer);
            j3.h setLocals = j3.j_2.e;
            y1.b_2.A(locals, setLocals, composer);
            j3.h setKeyHash = j3.j_2.g;
            // The key-hash setter runs only when composer.O is true or ma.k_2.a returns false for
            // the value from composer.L() and keyHash.
            if (composer.O || !ma.k_2.a(composer.L(), keyHash)) {
                CanvasUtils.updateKey(keyHash, composer, keyHash, setKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(materialized, setModifier, composer);
            // Local copies of the fields. installingRead records the holder the chosen branch
            // used, so the step-list check further down reads that same holder.
            y1.u0_2 motion = motionState;
            y1.u0_2 installing = isInstalling;
            boolean qrMode = showQr;
            y1.q0_2 empty = y1.k_2.a;
            y1.u0_2 device = deviceState;
            i2_2 installingRead;
            // For example, showQr = true with isInstalling false takes this prompt branch. showQr
            // = true with isInstalling true takes the step title and its own button. showQr =
            // false always takes the variant toggle.
            if (qrMode && !(Boolean) installing.getValue()) {
                composer.X(-2036278006);
                if (!(1.0F > 0.0)) {
                    c1.a_2.a("invalid weight; must be greater than zero");
                }
                // The prompt column takes weight 1.0F with fill set to true inside the header row,
                // and stacks its children with spacing 2.
                LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
                b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(2), k2.c_2.V, composer, 6);
                int columnKeyHash = composer.P;
                y1.g1_2 columnLocals = composer.m();
                k2.p_2 columnModifier = k2.a_2.c(element, composer);
                composer.b0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.l0();
                }
                y1.b_2.A(columnPolicy, setMeasurePolicy, composer);
                y1.b_2.A(columnLocals, setLocals, composer);
                if (composer.O || !ma.k_2.a(composer.L(), columnKeyHash)) {
                    CanvasUtils.updateKey(columnKeyHash, composer, columnKeyHash, setKeyHash);
                }
                y1.b_2.A(columnModifier, setModifier, composer);
                // The title names the device by its serial when WirelessState.info is present.
                // Without info it falls back to a generic "connected" line.
                DeviceInfo info = ((WirelessState) device.getValue()).info;
                String title;
                if (info != null) {
                    String sn = info.sn;
                    // The serial goes through ua.j_2.N with 4 and is then upper-cased with
                    // Locale.ROOT, so the casing does not depend on the device's language
                    // settings. The English text repeats both calls instead of reusing snUpper.
                    String snTail = ua.j_2.N(4, sn);
                    Locale locale = Locale.ROOT;
                    String snUpper = snTail.toUpperCase(locale);
                    String chineseTitle = "设备 SN " + snUpper + " 已连接";
                    String snUpperEnglish = ua.j_2.N(4, sn).toUpperCase(locale);
                    // LocalizedStrings.pick always receives the Chinese text first and the English
                    // text second, and every label in this method follows that order.
                    title = LocalizedStrings.pick(chineseTitle, "SN " + snUpperEnglish + " Connected");
                } else {
                    title = LocalizedStrings.pick("设备已连接", "Device Connected");
                }
                j2_2 typographyLocal = y5_2.a;
                u3.l0_2 titleStyle = ((x5_2) composer.k(typographyLocal)).i;
                // The title uses the accent color and typography slot i; the hint below uses
                // textSecondary and slot l. ThemeChecks.isDark is called again at each color
                // choice.
                w5_2.b(title, null, ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                String hint = LocalizedStrings.pick("下一步：为设备连上 2.4G Wi-Fi 后即可一键写入",
                        "Join 2.4G Wi-Fi to install");
                u3.l0_2 hintStyle = ((x5_2) composer.k(typographyLocal)).l;
                w5_2.b(hint, null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530);
                // A new StateAction(8, installing) is built and passed to composer.i0 only when
                // the value from CanvasUtils.rememberedInGroup equals the marker y1.k_2.a.
                // Otherwise the stored object becomes the button's click action.
                Object remembered = CanvasUtils.rememberedInGroup(5004770, composer, true);
                if (remembered == empty) {
                    remembered = new StateAction(8, installing);
                    composer.i0(remembered);
                }
                la.a_2 onClick = (la.a_2) remembered;
                composer.p(false);
                l3.k(onClick, null, false, null, null, null, ComposeVector.connectedButtonContent, composer,
                        805306374, 510);
                composer.p(false);
                // Records the holder this branch read, for the step-list condition below.
                installingRead = installing;
            } else {
                composer.X(-2035201872);
                // This title is shared by the QR-installing case and the variant-toggle case, and
                // uses typography slot h.
                w5_2.b(LocalizedStrings.pick("安装步骤", "Install Steps"), null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).h, composer, 0, 0, 65534);
                // With showQr set, this point is reached only when isInstalling read true. So this
                // button replaces the connected prompt once installing has started, and its action
                // is StateAction(9, installing).
                if (qrMode) {
                    composer.X(-2035110453);
                    // Instead of calling CanvasUtils.rememberedInGroup, this branch calls
                    // composer.X and composer.L directly, using the same key 5004770.
                    composer.X(5004770);
                    Object remembered = composer.L();
                    if (remembered == empty) {
                        remembered = new StateAction(9, installing);
                        composer.i0(remembered);
                    }
                    la.a_2 onClick = (la.a_2) remembered;
                    composer.p(false);
                    l3.k(onClick, null, false, null, null, null, ComposeVector.stepsButtonContent, composer,
                            805306374, 510);
                    composer.p(false);
                    installingRead = installing;
                } else {
                    // Variant toggle: a row clipped to a rounded shape of 10, filled with the
                    // surface color, given a 1-wide border in the border color and padded by 2.
                    composer.X(-2034846984);
                    float corner = 10;
                    k2.p_2 clipped = PaddingUtils.padding(modifier, j1.e_2.b(corner));
                    long background = ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface;
                    o9.a_2 rectangle = r2.f0_2.a;
                    k2.p_2 toggleModifier = androidx.compose.foundation.layout.a_2.l(g9_2.a(
                            androidx.compose.foundation.a_2.b(clipped, background, rectangle), 1,
                            ThemeChecks.isDark() ? DarkColors.border : LightColors.border, j1.e_2.b(corner)), 2);
                    b1.t1_2 togglePolicy = b1.r1.a(b1.j_2.a, topAlignment, composer, 0);
                    int toggleKeyHash = composer.P;
                    y1.g1_2 toggleLocals = composer.m();
                    k2.p_2 toggleMaterialized = k2.a_2.c(toggleModifier, composer);
                    composer.b0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.l0();
                    }
                    y1.b_2.A(togglePolicy, setMeasurePolicy, composer);
                    y1.b_2.A(toggleLocals, setLocals, composer);
                    if (composer.O || !ma.k_2.a(composer.L(), toggleKeyHash)) {
                        CanvasUtils.updateKey(toggleKeyHash, composer, toggleKeyHash, setKeyHash);
                    }
                    y1.b_2.A(toggleMaterialized, setModifier, composer);
                    composer.X(-571456745);
                    // Each option pairs an isMotion flag with its label: TRUE with the Motion
                    // label first, then FALSE with the Standard label, so the Motion chip is drawn
                    // first.
                    y9.g_2[] options = new y9.g_2[2];
                    Boolean motionValue = Boolean.TRUE;
                    String motionLabel = LocalizedStrings.pick("Motion 版", "Motion");
                    options[0] = new y9.g_2(motionValue, motionLabel);
                    Boolean standardValue = Boolean.FALSE;
                    String standardLabel = LocalizedStrings.pick("标准版", "Standard");
                    options[1] = new y9.g_2(standardValue, standardLabel);
                    for (y9.g_2 option : (List<y9.g_2>) z9.n_2.f(options)) {
                        boolean optionMotion = (Boolean) option.K;
                        String label = (String) option.L;
                        int selected;
                        // An option is selected when its flag equals motionState's value. For
                        // example, with motionState false, Motion gets selected = 0 and Standard
                        // gets 1.
                        if (((Boolean) motion.getValue()).booleanValue() == optionMotion) {
                            selected = 1;
                        } else {
                            selected = 0;
                        }
                        // The label style copies typography slot o and sets the font size to
                        // Sizes.sp(11).
                        u3.l0_2 labelStyle = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).o, 0L, Sizes.sp(11), null, null,
                                0L, 0L, null, 16777213);
                        // A selected chip uses onAccent text on an accent background; an
                        // unselected chip uses textMuted text on r2.q_2.f.
                        long textColor = selected != 0
                                ? ThemeChecks.isDark() ? DarkColors.onAccent : LightColors.onAccent
                                : ThemeChecks.isDark() ? DarkColors.textMuted : LightColors.textMuted;
                        k2.p_2 chip = androidx.compose.foundation.a_2.b(PaddingUtils.padding(modifier, j1.e_2.b(8)),
                                selected != 0 ? ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent
                                        : r2.q_2.f, rectangle);
                        composer.X(-1746271574);
                        // The chip's FlagSetter is rebuilt when composer.h(optionMotion) returns
                        // true or when nothing has been stored yet. It receives the option's flag
                        // together with variantState and motionState.
                        boolean optionChanged = composer.h(optionMotion);
                        Object remembered = composer.L();
                        if (optionChanged || remembered == empty) {
                            remembered = new FlagSetter(optionMotion, variantState, motion);
                            composer.i0(remembered);
                        }
                        la.a_2 onClick = (la.a_2) remembered;
                        composer.p(false);
                        // The chip's modifier wraps the rounded background with
                        // androidx.compose.foundation.a_2.f carrying onClick, then passes corner
                        // (10) and 4 to layout.a_2.m.
                        w5_2.b(label,
                                androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.f(chip, false,
                                null, onClick, 7), corner, 4), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, labelStyle, composer, 0, 0, 65528);
                    }
                    installingRead = installing;
                    ApiPaths.endGroups(composer, false, true, false);
                }
                composer.p(false);
            }
            composer.p(true);
            composer.X(1249587984);
            InstallPhase downloading = InstallPhase.DOWNLOADING;
            InstallPhase installingPhase = InstallPhase.INSTALLING;
            boolean firmwareCheck = allowFirmwareCheck;
            // The step list appears whenever showQr is clear. With showQr set, it appears only
            // once the recorded holder reads true; for example, showQr true with installing false
            // shows just the connected prompt.
            if (!qrMode || (Boolean) installingRead.getValue()) {
                // motionState is read once here, and that single value picks which list is drawn
                // during this call.
                boolean isMotion = (Boolean) motion.getValue();
                LoadState active = LoadState.ACTIVE;
                InstallPhase sending = InstallPhase.SENDING;
                InstallPhase done = InstallPhase.DONE;
                LoadState third = thirdStepState;
                LoadState second = secondStepState;
                // Starts as DONE for the comparisons below, then holds the state of the last step.
                LoadState lastStepState = LoadState.DONE;
                LoadState first = firstStepState;
                y1.u0_2 dialogC = dialogStateC;
                y1.u0_2 dialogB = dialogStateB;
                y1.u0_2 dialogA = dialogStateA;
                // The Motion list has five steps: install mode, QR scan, Wi-Fi, firmware check,
                // then install. The Standard list below puts an installer step in front and shifts
                // the others to steps 2 to 6.
                if (isMotion) {
                    composer.X(82491369);
                    // The subtitle explains holding Up at power-on. It becomes null once first is
                    // DONE, and the install-mode guide below is drawn, with true, only while first
                    // is not DONE.
                    SignalComponentsKt.installStep(1, LocalizedStrings.pick("进入安装模式", "Enter install mode"), first,
                            first == lastStepState ? null
                            : LocalizedStrings.pick("开机时按住上键，出现二维码松开",
                            "Hold Up while powering on until QR shows"), composer, 6, 0);
                    composer.X(1249599991);
                    if (first != lastStepState) {
                        ComposeComponents.installModeGuide(6, composer, true);
                    }
                    composer.p(false);
                    String scanTitle = LocalizedStrings.pick("扫描屏幕二维码", "Scan screen QR");
                    // When info is present, the scan subtitle is the serial followed by a
                    // "Connected" suffix, built the same way as the header title; with no info it
                    // is null.
                    DeviceInfo info = ((WirelessState) device.getValue()).info;
                    String scanSubtitle;
                    if (info != null) {
                        String sn = info.sn;
                        String snTail = ua.j_2.N(4, sn);
                        Locale locale = Locale.ROOT;
                        String snUpper = snTail.toUpperCase(locale);
                        String chineseSubtitle = "SN " + snUpper + " · 已连接";
                        String snUpperEnglish = ua.j_2.N(4, sn).toUpperCase(locale);
                        scanSubtitle = LocalizedStrings.pick(chineseSubtitle, "SN " + snUpperEnglish + " · Connected");
                    } else {
                        scanSubtitle = null;
                    }
                    SignalComponentsKt.installStep(2, scanTitle, second, scanSubtitle, composer, 6, 0);
                    composer.X(1249614493);
                    // The scan button appears only when the device is neither connected nor
                    // connecting, and the connected-device button appears only when it is
                    // connected. While the device is connecting, neither button is drawn.
                    if (!((WirelessState) device.getValue()).connected
                            && !((WirelessState) device.getValue()).connecting) {
                        composer.X(-1746271574);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            // A SheetCallback with code 2 is built only when composer.L() returns
                            // the marker. Unlike the chips and the video buttons, there is no
                            // change check here; the other Motion button uses code 3.
                            remembered = new SheetCallback(dialogA, dialogB, dialogC, 2);
                            composer.i0(remembered);
                        }
                        composer.p(false);
                        ComposeComponents.scanQrButton((la.a_2) remembered, composer, 6);
                    }
                    composer.p(false);
                    composer.X(1249619117);
                    if (((WirelessState) device.getValue()).connected) {
                        composer.X(-1746271574);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            remembered = new SheetCallback(dialogA, dialogB, dialogC, 3);
                            composer.i0(remembered);
                        }
                        composer.p(false);
                        ComposeComponents.connectedDeviceButton((la.a_2) remembered, composer, 6);
                    }
                    composer.p(false);
                    // The Wi-Fi step's subtitle is wifiName taken directly from WirelessState.
                    SignalComponentsKt.installStep(3, LocalizedStrings.pick("给设备连上 2.4G Wi-Fi", "Connect 2.4G Wi-Fi"),
                            third, ((WirelessState) device.getValue()).wifiName, composer, 6, 0);
                    // The firmware step's state comes from phaseStepState(firmwareCheck, device,
                    // DOWNLOADING). Its subtitle is percent joined with "%" by ApiPaths.concat
                    // while the phase is DOWNLOADING, and null in every other phase.
                    SignalComponentsKt.installStep(4, LocalizedStrings.pick("手机下载核对固件", "Verify firmware"),
                            ComposeComponents.phaseStepState(firmwareCheck, device, downloading),
                            ((WirelessState) device.getValue()).phase == downloading
                                    ? ApiPaths.concat(((WirelessState) device.getValue()).percent, "%") : null,
                            composer, 6, 0);
                    String installTitle = LocalizedStrings.pick("设备下载并自动重启", "Install & auto-reboot");
                    // Last-step rule: a DONE phase leaves the state at DONE, SENDING gives ACTIVE,
                    // and every other phase goes to phaseStepState with INSTALLING. So SENDING
                    // shows the step as active whatever firmwareCheck is.
                    if (((WirelessState) device.getValue()).phase != done) {
                        if (((WirelessState) device.getValue()).phase == sending) {
                            lastStepState = active;
                        } else {
                            lastStepState = ComposeComponents.phaseStepState(firmwareCheck, device, installingPhase);
                        }
                    }
                    // The percent subtitle appears only while the phase is INSTALLING, so the
                    // SENDING phase shows an active step with no percent.
                    SignalComponentsKt.installStep(5, installTitle, lastStepState,
                            ((WirelessState) device.getValue()).phase == installingPhase
                                    ? ApiPaths.concat(((WirelessState) device.getValue()).percent, "%") : null,
                            composer, 6, 0);
                    composer.p(false);
                } else {
                    // Standard list, six steps. The installer step comes first, and both it and
                    // the install-mode step take their state from firstStepState.
                    composer.X(84438479);
                    String installerTitle = LocalizedStrings.pick("先装「无线玩法安装器」", "Install Wireless Installer");
                    String installerSubtitle;
                    // When first is DONE, the installer step loses its subtitle and the two video
                    // buttons below are not drawn.
                    if (first == lastStepState) {
                        installerSubtitle = null;
                    } else {
                        installerSubtitle = LocalizedStrings.pick("只需装一次，装过直接跳第 2 步",
                                "One-time setup; skip if already installed");
                    }
                    SignalComponentsKt.installStep(1, installerTitle, first, installerSubtitle, composer, 6, 0);
                    composer.X(1249662874);
                    if (first != lastStepState) {
                        // The video row fills the full width, passes 38 and 14 to layout.a_2.p,
                        // and spaces its buttons by 8.
                        k2.p_2 videoRowModifier = androidx.compose.foundation.layout.a_2.p(
                                androidx.compose.foundation.layout.d_2.d(modifier, 1.0F), 38, 0.0F, 0.0F, 0.0F, 14);
                        b1.t1_2 videoRowPolicy = b1.r1.a(b1.j_2.h(8), topAlignment, composer, 6);
                        int videoKeyHash = composer.P;
                        y1.g1_2 videoLocals = composer.m();
                        k2.p_2 videoMaterialized = k2.a_2.c(videoRowModifier, composer);
                        j3.i_2 videoConstructor = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(videoConstructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(videoRowPolicy, j3.j_2.f, composer);
                        y1.b_2.A(videoLocals, j3.j_2.e, composer);
                        j3.h videoSetKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), videoKeyHash)) {
                            CanvasUtils.updateKey(videoKeyHash, composer, videoKeyHash, videoSetKeyHash);
                        }
                        y1.b_2.A(videoMaterialized, j3.j_2.d, composer);
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Both video buttons take weight 1.0F, so they split the row evenly. The
                        // Float.MAX_VALUE clamp leaves 1.0F unchanged.
                        LayoutWeightElement androidWeight = new LayoutWeightElement(1.0F > Float.MAX_VALUE
                                ? Float.MAX_VALUE : 1.0F, true);
                        x2.f_2 androidIcon = f8_2.a();
                        String androidLabel = LocalizedStrings.pick("安卓插线视频", "Android USB Video");
                        composer.X(5004770);
                        ControllerState controller = usbHost;
                        // The navigation action is rebuilt when composer.i(controller) returns
                        // true or when nothing has been stored yet. The Android button uses code 2
                        // and the PC button code 3.
                        boolean controllerChanged = composer.i(controller);
                        Object remembered = composer.L();
                        if (controllerChanged || remembered == empty) {
                            remembered = new GuideNavigationAction(controller, 2);
                            composer.i0(remembered);
                        }
                        la.a_2 openAndroidVideo = (la.a_2) remembered;
                        composer.p(false);
                        float weight = 1.0F;
                        ComposeComponents.videoGuideButton(androidWeight, androidIcon, androidLabel, openAndroidVideo,
                                composer, 0);
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        LayoutWeightElement pcWeight = new LayoutWeightElement(1.0F > Float.MAX_VALUE
                                ? Float.MAX_VALUE : weight, true);
                        x2.f_2 laptopIcon = t6_2.a;
                        // The laptop icon is built only while t6_2.a is null and is then stored
                        // there, so later calls reuse that vector. It has a 24 by 24 size, and its
                        // single path is filled with r2.q_2.b.
                        if (laptopIcon == null) {
                            x2.e_2 iconBuilder = new x2.e_2("Outlined.Laptop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                    false, 96);
                            int defaultFillType = x2.g0_2.a;
                            r2.l0_2 fill = new r2.l0_2(r2.q_2.b);
                            fb.o_2 path = CanvasUtils.pathFrom(20.0F, 18.0F);
                            path.g(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.s(6.0F);
                            path.g(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.i(4.0F);
                            path.f(2.9F, 4.0F, 2.0F, 4.9F, 2.0F, 6.0F);
                            path.t(10.0F);
                            path.g(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.i(0.0F);
                            path.t(2.0F);
                            path.j(24.0F);
                            path.t(-2.0F);
                            path.i(20.0F);
                            path.d();
                            path.m(4.0F, 6.0F);
                            path.j(16.0F);
                            path.t(10.0F);
                            path.i(4.0F);
                            path.s(6.0F);
                            path.d();
                            x2.e_2.a(iconBuilder, path.a, 0, fill, 1.0F, null, 1.0F, 0, 2, 1.0F);
                            laptopIcon = iconBuilder.b();
                            t6_2.a = laptopIcon;
                        }
                        String pcLabel = LocalizedStrings.pick("电脑插线视频", "PC USB Video");
                        composer.X(5004770);
                        boolean pcControllerChanged = composer.i(controller);
                        Object pcRemembered = composer.L();
                        if (pcControllerChanged || pcRemembered == empty) {
                            pcRemembered = new GuideNavigationAction(controller, 3);
                            composer.i0(pcRemembered);
                        }
                        la.a_2 openPcVideo = (la.a_2) pcRemembered;
                        composer.p(false);
                        ComposeComponents.videoGuideButton(pcWeight, laptopIcon, pcLabel, openPcVideo, composer, 0);
                        composer.p(true);
                    }
                    composer.p(false);
                    // This step has the same state as the installer step, and its instruction
                    // (Power + Top while powered off) differs from the Motion list's.
                    SignalComponentsKt.installStep(2, LocalizedStrings.pick("进入安装模式", "Enter install mode"), first,
                            first == lastStepState ? null
                            : LocalizedStrings.pick("关机后同时按住「开机键 + 上键」，出二维码松开",
                            "Power off, hold Power + Top for QR"), composer, 6, 0);
                    composer.X(1249707032);
                    if (first != lastStepState) {
                        // The Standard list passes false to installModeGuide, where the Motion
                        // list passes true.
                        ComposeComponents.installModeGuide(6, composer, false);
                    }
                    composer.p(false);
                    String scanTitle = LocalizedStrings.pick("扫描二维码连接设备", "Scan QR to connect");
                    DeviceInfo info = ((WirelessState) device.getValue()).info;
                    String scanSubtitle;
                    if (info != null) {
                        String sn = info.sn;
                        String snTail = ua.j_2.N(4, sn);
                        Locale locale = Locale.ROOT;
                        String snUpper = snTail.toUpperCase(locale);
                        String chineseSubtitle = "SN " + snUpper + " · 已连接";
                        String snUpperEnglish = ua.j_2.N(4, sn).toUpperCase(locale);
                        scanSubtitle = LocalizedStrings.pick(chineseSubtitle, "SN " + snUpperEnglish + " · Connected");
                    } else {
                        scanSubtitle = null;
                    }
                    SignalComponentsKt.installStep(3, scanTitle, second, scanSubtitle, composer, 6, 0);
                    composer.X(1249721757);
                    if (!((WirelessState) device.getValue()).connected
                            && !((WirelessState) device.getValue()).connecting) {
                        composer.X(-1746271574);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            // The Standard list's buttons use SheetCallback codes 4 and 5, where
                            // the Motion list's use 2 and 3.
                            remembered = new SheetCallback(dialogA, dialogB, dialogC, 4);
                            composer.i0(remembered);
                        }
                        composer.p(false);
                        ComposeComponents.scanQrButton((la.a_2) remembered, composer, 6);
                    }
                    composer.p(false);
                    composer.X(1249726381);
                    if (((WirelessState) device.getValue()).connected) {
                        composer.X(-1746271574);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            remembered = new SheetCallback(dialogA, dialogB, dialogC, 5);
                            composer.i0(remembered);
                        }
                        composer.p(false);
                        ComposeComponents.connectedDeviceButton((la.a_2) remembered, composer, 6);
                    }
                    composer.p(false);
                    SignalComponentsKt.installStep(4, LocalizedStrings.pick("给设备连上 2.4G Wi-Fi", "Connect 2.4G Wi-Fi"),
                            third, ((WirelessState) device.getValue()).wifiName, composer, 6, 0);
                    SignalComponentsKt.installStep(5, LocalizedStrings.pick("手机下载核对固件", "Verify firmware"),
                            ComposeComponents.phaseStepState(firmwareCheck, device, downloading),
                            ((WirelessState) device.getValue()).phase == downloading
                                    ? ApiPaths.concat(((WirelessState) device.getValue()).percent, "%") : null,
                            composer, 6, 0);
                    String installTitle = LocalizedStrings.pick("设备下载并自动重启", "Install & auto-reboot");
                    // Same last-step rule as in the Motion list, applied here to step 6.
                    if (((WirelessState) device.getValue()).phase != done) {
                        if (((WirelessState) device.getValue()).phase == sending) {
                            lastStepState = active;
                        } else {
                            lastStepState = ComposeComponents.phaseStepState(firmwareCheck, device, installingPhase);
                        }
                    }
                    SignalComponentsKt.installStep(6, installTitle, lastStepState,
                            ((WirelessState) device.getValue()).phase == installingPhase
                                    ? ApiPaths.concat(((WirelessState) device.getValue()).percent, "%") : null,
                            composer, 6, 0);
                    composer.p(false);
                }
            }
            composer.p(false);
            // The bar is drawn only when firmwareCheck is true and the phase is DOWNLOADING or
            // INSTALLING; SENDING, DONE and every other phase show none. This check sits outside
            // the step-list condition, so in QR mode the bar can appear even while the steps are
            // hidden.
            if (firmwareCheck && (((WirelessState) device.getValue()).phase == downloading
                    || ((WirelessState) device.getValue()).phase == installingPhase)) {
                SignalComponentsKt.progressBar(((WirelessState) device.getValue()).percent, 0, composer);
            }
        }
        // Every path returns the same y9.o_2.a, including the skip path.
        return y9.o_2.a;
    }
}
