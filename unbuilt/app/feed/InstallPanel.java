/*
 * Renders the body of the install card inside a PassportCard scope: a title row with an install
 * button, then one set of install actions, then a copy-link button and a shortened hash. The
 * action set is chosen in a fixed order. Unusable firmware gets only a message. The slug
 * "community-bc6850b5" gets a USB-only layout. USB enabled with no install-mode device gives USB
 * plus wireless. Everything else goes to the compatibility-driven wireless path. All UI output
 * goes through the one `$composer` passed to `d`. The layout helpers built for the title row
 * (alignment, arrangement, node constructor and the four setters) are reused for the device status
 * row.
 */
package app.feed;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.account.api.Firmware;
import app.account.api.Play;
import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.ComposeHelpers;
import app.core2.LocalizedStrings;
import app.core2.StringKt;
import app.core2.UsbCableHint;
import app.device.CheckResult;
import app.device.Checking;
import app.device.TooBig;
import app.device.Unknown;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import u1.l3;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.j2_2;

/**
 * Content of the install card on an app's detail page: the title row with the install button, the
 * USB-C and wireless install actions chosen by firmware availability, compatibility and device state,
 * the copy-link button and a shortened SHA-256 of the firmware.
 */
public final class InstallPanel implements la.f_2 {
    /**
     * Supplies `firmware` (checked for presence and `isUsable()`) and `slug` (compared against one
     * fixed value).
     */
    public final Play app;
    /**
     * Combined with `usbEnabled`: the USB button in the installer and too-big layouts is enabled
     * only when both are true. For example, ready but not enabled gives a disabled button, and
     * `UsbCableHint` gets both flags.
     */
    public final boolean usbReady;
    public final boolean usbEnabled;
    public final la.a_2 onUsbInstall;
    /**
     * Together with `usbEnabled`, this picks the USB-first layout; when true, it also adds the
     * device status row above the wireless actions.
     */
    public final boolean installModeConnected;
    public final la.a_2 onWirelessInstall;
    /**
     * Its runtime type (`Checking`, `TooBig`, `Unknown` or anything else) picks which wireless
     * sub-layout is drawn.
     */
    public final CheckResult compatibility;
    public final la.a_2 onRetry;
    public final boolean online;
    public final la.a_2 onCopyLink;
    public final la.a_2 onInstall;
    /**
     * When null, the status row falls back to a generic "Install mode connected" label.
     */
    public final String deviceName;

    public InstallPanel(Play firmware, boolean usbReady, boolean usbEnabled, la.a_2 onUsbInstall, boolean installModeConnected,
                 la.a_2 onWirelessInstall, CheckResult compatibility, la.a_2 onRetry, boolean online,
                 la.a_2 onCopyLink, la.a_2 onInstall, String deviceName) {
        this.app = firmware;
        this.usbReady = usbReady;
        this.usbEnabled = usbEnabled;
        this.onUsbInstall = onUsbInstall;
        this.installModeConnected = installModeConnected;
        this.onWirelessInstall = onWirelessInstall;
        this.compatibility = compatibility;
        this.onRetry = onRetry;
        this.online = online;
        this.onCopyLink = onCopyLink;
        this.onInstall = onInstall;
        this.deviceName = deviceName;
    }

    @Override
    public final Object d(Object receiver, Object composer, Object changedInt) {
        b1.a0_2 PassportCard = (b1.a0_2) receiver;
        y1.n_2 $composer = (y1.n_2) composer;
        int $changed = ((Number) changedInt).intValue();
        ma.k_2.f(PassportCard, "$this$PassportCard");
        // Nothing below runs when bit 16 of `$changed` is set, bit 1 is clear and `B()` holds;
        // only `R()` is called. For example, `$changed` = 16 gives 16 & 17 = 16, while 17 gives 17
        // and the body renders.
        if (($changed & 17) == 16 && $composer.B()) {
            $composer.R();
        } else {
            // Title row with the install button
            k2.g_2 rowAlignment = k2.c_2.U;
            b1.s0_2 rowArrangement = b1.j_2.a;
            // Row measure policy from the shared arrangement and alignment; the status row later
            // builds its own policy from the same two values.
            b1.t1_2 rowPolicy = b1.r1.a(rowArrangement, rowAlignment, $composer, 48);
            int keyHash = $composer.P;
            y1.g1_2 localMap = $composer.m();
            k2.m_2 modifierCompanion = k2.m_2.a;
            k2.p_2 rowModifier = k2.a_2.c(modifierCompanion, $composer);
            j3.k_2.f.getClass();
            j3.i_2 nodeConstructor = j3.j_2.b;
            // The node sequence is `b0()`, then `l(nodeConstructor)` when `O` is set or `l0()`
            // otherwise, then the four setters in order. It is repeated for the status row and
            // closed by `p(true)`.
            $composer.b0();
            if ($composer.O) {
                $composer.l(nodeConstructor);
            } else {
                $composer.l0();
            }
            j3.h setMeasurePolicy = j3.j_2.f;
            y1.b_2.A(rowPolicy, setMeasurePolicy, $composer);
            j3.h setLocalMap = j3.j_2.e;
            y1.b_2.A(localMap, setLocalMap, $composer);
            j3.h setKeyHash = j3.j_2.g;
            // The key hash is applied only when `O` is set or the stored value from `L()` differs,
            // so an unchanged hash is not written again.
            if ($composer.O || !ma.k_2.a($composer.L(), keyHash)) {
                ComposeHelpers.applyKeyHash(keyHash, $composer, keyHash, setKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(rowModifier, setModifier, $composer);
            String title = LocalizedStrings.get("安装到设备", "Install to device");
            j2_2 typographyLocal = y5_2.a;
            u3.l0_2 titleStyle = ((x5_2) $composer.k(typographyLocal)).h;
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill makes the title take all row width left after the install button.
            w5_2.b(title, new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, $composer, 0, 0, 65532);
            float horizontalPadding = 6;
            float verticalPadding = 0;
            // Padding order is start, top, end, bottom: 6 horizontally and 0 vertically.
            b1.m1_2 buttonPadding = new b1.m1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            g2.e_2 buttonContent = TabStyles.homeStyle;
            l3.k(this.onInstall, null, false, null, null, buttonPadding, buttonContent, $composer, 817889280, 382);
            // Closes the title row node opened by `b0()` above; every later widget is placed below
            // the row, not inside it.
            $composer.p(true);
            Play play = this.app;
            Firmware firmware = play.firmware;
            // Every install action needs non-null firmware that reports `isUsable()`. Otherwise
            // only the "no firmware" message at the bottom is shown, and the copy-link button is
            // also skipped.
            if (firmware != null && firmware.isUsable()) {
                // Only this exact slug takes the USB-only layout, which ends with a hint about
                // installing other apps wirelessly.
                boolean isInstallerApp = play.slug.equals("community-bc6850b5");
                boolean usbEnabled = this.usbEnabled;
                boolean usbReady = this.usbReady;
                if (isInstallerApp) {
                    // Each branch opens with `X(key)` and ends with `p(false)`; changing a branch
                    // needs to keep that pairing.
                    $composer.X(-191639610);
                    SignalComponentsKt.ActionButton(LocalizedStrings.get("用数据线安装", "Install via USB-C"), null,
                            usbReady && usbEnabled, false, this.onUsbInstall, $composer, 0, 10);
                    UsbCableHint.show(usbReady, usbEnabled, $composer, 0);
                    w5_2.b(LocalizedStrings.get("装好小程序玩法安装器后，就能在手机上无线安装其他玩法。",
                            "With Wireless Installer, switch apps wirelessly anytime."), null,
                            ThemeChecks.isDark() ? DarkColors.mutedText : LightColors.mutedText, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, ((x5_2) $composer.k(typographyLocal)).l, $composer, 0, 0,
                            65530);
                    $composer.p(false);
                } else {
                    boolean installModeConnected = this.installModeConnected;
                    // When USB is enabled and no install-mode device is connected, USB is offered
                    // first, with wireless install as an outlined alternative below a divider.
                    if (usbEnabled && !installModeConnected) {
                        $composer.X(-191257163);
                        SignalComponentsKt.ActionButton(LocalizedStrings.get("用数据线安装", "Install via USB-C"), null,
                                false, false, this.onUsbInstall, $composer, 0, 14);
                        UsbCableHint.show(usbReady, usbEnabled, $composer, 0);
                        long dividerColor = ThemeChecks.isDark() ? DarkColors.divider : LightColors.divider;
                        l3.e(androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0F, 4, 1), 0.0F,
                                dividerColor, $composer, 6, 2);
                        SignalComponentsKt.OutlinedActionButton(LocalizedStrings.get("改用手机无线安装", "Wireless install"),
                                null, false, false, this.onWirelessInstall, $composer, 0, 14);
                        $composer.p(false);
                    } else {
                        $composer.X(-190852706);
                        CheckResult compatibility = this.compatibility;
                        // Computed once because it steers both the status chain below and the
                        // trailing USB option after it.
                        boolean tooBig = compatibility instanceof TooBig;
                        $composer.X(-1114534704);
                        boolean online = this.online;
                        // The device status row is drawn only while an install-mode device is
                        // connected, ahead of any compatibility output.
                        if (installModeConnected) {
                            // Row with the connected device's name and its network state
                            b1.t1_2 statusRowPolicy = b1.r1.a(rowArrangement, rowAlignment, $composer, 48);
                            int statusKeyHash = $composer.P;
                            y1.g1_2 statusLocalMap = $composer.m();
                            k2.p_2 statusRowModifier = k2.a_2.c(modifierCompanion, $composer);
                            $composer.b0();
                            if ($composer.O) {
                                $composer.l(nodeConstructor);
                            } else {
                                $composer.l0();
                            }
                            y1.b_2.A(statusRowPolicy, setMeasurePolicy, $composer);
                            y1.b_2.A(statusLocalMap, setLocalMap, $composer);
                            if ($composer.O || !ma.k_2.a($composer.L(), statusKeyHash)) {
                                ComposeHelpers.applyKeyHash(statusKeyHash, $composer, statusKeyHash, setKeyHash);
                            }
                            y1.b_2.A(statusRowModifier, setModifier, $composer);
                            String name = this.deviceName;
                            String deviceLabel = name == null
                                    ? LocalizedStrings.get("安装模式设备已连接", "Install mode connected") : name;
                            long labelColor = ThemeChecks.isDark() ? DarkColors.successText : LightColors.successText;
                            u3.l0_2 labelStyle = ((x5_2) $composer.k(typographyLocal)).l;
                            if (!(1.0F > 0.0)) {
                                c1.a_2.a("invalid weight; must be greater than zero");
                            }
                            w5_2.b(deviceLabel, new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true),
                                    labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, $composer,
                                    0, 0, 65528);
                            String stateChinese;
                            String stateEnglish;
                            // The chip reads "Online" when `online` is true and "Connected"
                            // otherwise.
                            if (online) {
                                stateChinese = "已联网";
                                stateEnglish = "Online";
                            } else {
                                stateChinese = "已连接";
                                stateEnglish = "Connected";
                            }
                            SignalComponentsKt.statusChip(LocalizedStrings.get(stateChinese, stateEnglish), null, $composer, 0, 2);
                            // Closes the status row node, matching its `b0()`.
                            $composer.p(true);
                        }
                        $composer.p(false);
                        // Order matters. `Checking` wins first, then `TooBig`; `Unknown` gets the
                        // retry layout only while connected. An `Unknown` result with no device
                        // connected falls through to the plain wireless button.
                        if (compatibility instanceof Checking) {
                            $composer.X(-1114519004);
                            int progress = ((Checking) compatibility).progress;
                            // The current progress value goes between the "Checking compatibility
                            // " prefix and a "%" suffix, with a Chinese variant built the same
                            // way.
                            SignalComponentsKt.ActionButton(ComposeHelpers.localizedProgress(progress, "Checking compatibility ", "%",
                                    q.u_2.b(progress, "正在校验兼容性 ", "%")), null, false,
                                    false, this.onWirelessInstall, $composer, 384, 10);
                            $composer.p(false);
                        } else if (tooBig) {
                            $composer.X(-190191724);
                            // The too-big reason is shown as a warning badge. USB then replaces
                            // wireless install, enabled only when `usbReady` and `usbEnabled` are
                            // both true.
                            SignalComponentsKt.statusBadge(StringKt.toDisplayText(((TooBig) compatibility).reason), BadgeTone.WARN, null, $composer, 48, 4);
                            SignalComponentsKt.ActionButton(LocalizedStrings.get("用数据线安装", "Install via USB-C"), null,
                                    usbReady && usbEnabled, false, this.onUsbInstall, $composer, 0, 10);
                            UsbCableHint.show(usbReady, usbEnabled, $composer, 0);
                            $composer.p(false);
                        } else if (installModeConnected && compatibility instanceof Unknown) {
                            $composer.X(-189858071);
                            w5_2.b(LocalizedStrings.get("暂时没法检查无线兼容性，请检查网络后重试。",
                                    "Couldn't check compatibility. Retry."), null,
                                    ThemeChecks.isDark() ? DarkColors.errorText : LightColors.errorText, 0L,
                                    null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) $composer.k(typographyLocal)).l,
                                    $composer, 0, 0, 65530);
                            // The retry button calls `onRetry` rather than either install
                            // callback.
                            SignalComponentsKt.ActionButton(LocalizedStrings.get("重新校验", "Retry check"), null, false, false,
                                    this.onRetry, $composer, 0, 14);
                            $composer.p(false);
                        } else {
                            $composer.X(-189549094);
                            SignalComponentsKt.ActionButton(LocalizedStrings.get("无线安装到设备", "Wireless install"), null,
                                    false, false, this.onWirelessInstall, $composer, 0, 14);
                            // The Wi-Fi hint is used only when a device is both connected and
                            // online. A connected but offline device still gets the cable-free
                            // text.
                            w5_2.b(installModeConnected && online
                                    ? LocalizedStrings.get("设备已联网，点此立即通过 Wi-Fi 下载并写入。",
                                    "Online. Tap to install over Wi-Fi.")
                                    : LocalizedStrings.get("无需数据线 · 支持扫码直连或蓝牙自动切入安装模式。",
                                    "No cable · QR connect & Wi-Fi install"), null,
                                    ThemeChecks.isDark() ? DarkColors.mutedText : LightColors.mutedText, 0L, null, null,
                                    0L, null, 0L, 0, false, 0, 0, null, ((x5_2) $composer.k(typographyLocal)).l, $composer,
                                    0, 0, 65530);
                            $composer.p(false);
                        }
                        // An extra USB option follows the wireless layouts only when USB is ready
                        // and the firmware is not too big, since the too-big branch already offers
                        // USB. The cable hint is added only when USB is disabled.
                        if (!tooBig && usbReady) {
                            long dividerColor = ThemeChecks.isDark() ? DarkColors.divider : LightColors.divider;
                            l3.e(androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0F, 4, 1), 0.0F,
                                    dividerColor, $composer, 6, 2);
                            SignalComponentsKt.OutlinedActionButton(LocalizedStrings.get("使用 USB-C 数据线安装", "USB-C install"),
                                    null, this.usbEnabled, false, this.onUsbInstall, $composer, 0, 10);
                            if (!usbEnabled) {
                                UsbCableHint.show(usbReady, usbEnabled, $composer, 0);
                            }
                        }
                        $composer.p(false);
                    }
                }
            } else {
                $composer.X(-1114565658);
                w5_2.b(LocalizedStrings.get("这个玩法暂时没有可安装的固件。", "This app has no firmware to install yet."),
                        null, ThemeChecks.isDark() ? DarkColors.mutedText : LightColors.mutedText, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131066);
                $composer.p(false);
            }
            $composer.X(-1114464108);
            // Uses the same firmware condition as the action section, so the copy-link button
            // never appears without installable firmware.
            if (firmware != null && firmware.isUsable()) {
                SignalComponentsKt.OutlinedActionButton(LocalizedStrings.get("复制链接，用电脑 Edge / Chrome 打开",
                        "Copy PC link"), null, false, false, this.onCopyLink, $composer, 0, 14);
            }
            $composer.p(false);
            String sha;
            // An empty hash is treated like missing firmware, so no hash line is drawn in either
            // case.
            if (firmware == null || (sha = firmware.sha256).length() <= 0) {
                sha = null;
            }
            if (sha != null) {
                // The label is "SHA-256 ", then `M(8, sha)`, an ellipsis, then `N(4, sha)`.
                w5_2.b("SHA-256 " + ua.j_2.M(8, sha) + "…" + ua.j_2.N(4, sha), null,
                        ThemeChecks.isDark() ? DarkColors.mutedText : LightColors.mutedText, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, ((x5_2) $composer.k(typographyLocal)).l, $composer, 0, 0, 65530);
            }
        }
        return y9.o_2.a;
    }
}
