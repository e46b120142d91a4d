/*
 * Supplies the bodies of several small composable lambdas behind one class, with the int kind
 * choosing which body d runs and payload plus isMotion feeding it. Each body casts the scope,
 * composer and change flags, checks the scope is non-null, then either skips or emits icons, text
 * and status rows. Kind 0 draws a tab icon, 1 a button's content, 2 the wake-and-connect steps, 3
 * a game title row with badges, and any other value the pad-connection button content. The
 * expected type of payload depends on kind, so callers must pair them to match.
 */
package app.navigation;

import app.core2.CanvasUtils;
import app.core2.CountLabels;
import app.core2.LocalizedStrings;
import app.core2.TextUnitFactory;
import app.ble2.MotionGameSpec;
import app.camera2.BadgeTone;
import app.camera2.LoadState;
import app.camera2.SignalComponentsKt;
import app.icons.IconFactory;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import b1.a0_2;
import b1.t0_2;
import b1.u1_2;
import b1.u_2;

import bluetooth.DeviceMode;

import u1.g3_2;
import u1.s1;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import u3.l0_2;

import y1.i2_2;
import y1.u0_2;

import java.util.Map;

/**
 * Shared composable lambda bodies; {@code kind} selects which one runs.
 */
public final class PairingContent implements la.f_2 {
    /**
     * Read by every branch as a two-way switch: selected versus normal icon and colour in kind 0,
     * the accent indicator versus a text label in kind 1, Motion steps in kind 2, green versus
     * cyan badge in kind 3, and a live count versus a fixed label in the default branch.
     */
    public final boolean isMotion;
    /**
     * Values 0 to 3 pick a specific body, and every other value, negatives included, falls through
     * to the pad-button body in the default branch.
     */
    public final int kind;
    /**
     * Holds a NavTab for kind 0, a String for kind 1 (only read when isMotion is false), a
     * DeviceMode for kind 2, a MotionGameSpec for kind 3 and a u0_2 holding a Map for the default
     * branch; a mismatch fails with a ClassCastException when d runs.
     */
    public final Object payload;

    /**
     * Both constructors store the same three fields and differ only in parameter order, so call
     * sites can use either one.
     */
    public PairingContent(Object payload, boolean isMotion, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.isMotion = isMotion;
    }

    public PairingContent(boolean isMotion, Object payload, int kind) {
        this.kind = kind;
        this.isMotion = isMotion;
        this.payload = payload;
    }

    @Override
    public final Object d(Object scope, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                u_2 BadgedBox = (u_2) scope;
                y1.n_2 composer = (y1.n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                NavTab tab = (NavTab) this.payload;
                ma.k_2.f(BadgedBox, "$this$BadgedBox");
                // skip when nothing changed and the composer allows skipping
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                } else {
                    // With isMotion true the tab shows its selected icon drawn in the main text
                    // colour, otherwise its plain icon in the secondary text colour;
                    // ThemeChecks.isDark picks the dark or light palette either way.
                    x2.f_2 imageVector = this.isMotion ? tab.selectedIcon : tab.icon;
                    long textSecondary = this.isMotion ? ThemeChecks.isDark() ? DarkColors.text : LightColors.text : ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
                    s1.b(imageVector, null, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 22), textSecondary, composer, 432, 0);
                }
                return y9.o_2.a;
            }
            case 1: {
                u1_2 Button = (u1_2) scope;
                y1.n_2 composer = (y1.n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                ma.k_2.f(Button, "$this$Button");
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                } else if (this.isMotion) {
                    composer.X(-932079958);
                    g3_2.a(androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 18), ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent, 2, 0L, 0, composer, 390, 24);
                    composer.p(false);
                } else {
                    composer.X(-931969133);
                    w5_2.b((String) this.payload, null, 0L, 0L, y3.j_2.O, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).m, composer, 196608, 0, 65502);
                    composer.p(false);
                }
                return y9.o_2.a;
            }
            case 2: {
                a0_2 PassportCard = (a0_2) scope;
                y1.n_2 composer = (y1.n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                ma.k_2.f(PassportCard, "$this$PassportCard");
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(LocalizedStrings.pick("按以下步骤唤醒并连接", "How to wake and connect"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).h, composer, 0, 0, 65534);
                    // The installer mode always gets the three install-mode steps, whatever
                    // isMotion holds; only other modes look at isMotion.
                    if (((DeviceMode) this.payload) == DeviceMode.INSTALLER) {
                        composer.X(2064890979);
                        SignalComponentsKt.StatusRow(1, LocalizedStrings.pick("关机后按住「电源键 + 上键」", "Hold Power + Top while off"), LoadState.IDLE, LocalizedStrings.pick("屏幕出现圆角安装二维码后松手。", "Release when the install QR appears."), composer, 390, 0);
                        SignalComponentsKt.StatusRow(2, LocalizedStrings.pick("点下方「扫一扫」直连设备", "Tap Scan QR below"), LoadState.IDLE, LocalizedStrings.pick("扫描屏幕安装二维码，自动匹配尾号连接蓝牙。", "Scan the QR to connect via Bluetooth."), composer, 390, 0);
                        SignalComponentsKt.StatusRow(3, LocalizedStrings.pick("确认 2.4 GHz Wi-Fi 后挑玩法安装", "Join 2.4 GHz Wi-Fi & install"), LoadState.IDLE, LocalizedStrings.pick("已配过网络的设备会自动记住并直连。", "Saved Wi-Fi reconnects automatically."), composer, 390, 0);
                        composer.p(false);
                    } else {
                        boolean z = this.isMotion;
                        LoadState loadState = LoadState.IDLE;
                        // Both non-installer branches reuse the same IDLE state and row numbers 1
                        // to 3, and differ only in their texts and the X key that wraps them.
                        if (z) {
                            composer.X(2065452792);
                            SignalComponentsKt.StatusRow(1, LocalizedStrings.pick("在设备进入「名片相册 → 名片设置」", "Open Badge & Album → Badge Settings"), loadState, LocalizedStrings.pick("Motion 版需进入名片设置页才会开启名片蓝牙广播。", "On Motion, enable Bluetooth in Badge Settings."), composer, 390, 0);
                            SignalComponentsKt.StatusRow(2, LocalizedStrings.pick("靠近手机 30 厘米内", "Hold within 30 cm of phone"), loadState, LocalizedStrings.pick("确认手机蓝牙已开启，返回首页会自动点亮设备卡片。", "Keep phone Bluetooth on to auto-connect."), composer, 390, 0);
                            SignalComponentsKt.StatusRow(3, LocalizedStrings.pick("如果要换新玩法？", "Want to switch apps?"), loadState, LocalizedStrings.pick("关机按住「电源键 + 上键」出现二维码后，点下方扫一扫即可。", "Hold Power + Top while off, then tap Scan."), composer, 390, 0);
                            composer.p(false);
                        } else {
                            composer.X(2066053262);
                            SignalComponentsKt.StatusRow(1, LocalizedStrings.pick("长按左侧电源键开机", "Hold left Power key to turn on"), loadState, LocalizedStrings.pick("标准版 / TRAE 版停在默认名片首页即自动广播蓝牙。", "Standard & TRAE broadcast Bluetooth on the home screen."), composer, 390, 0);
                            SignalComponentsKt.StatusRow(2, LocalizedStrings.pick("靠近手机 30 厘米内", "Hold within 30 cm of phone"), loadState, LocalizedStrings.pick("确认手机蓝牙已开启，App 会自动发现并点亮设备卡片。", "Keep phone Bluetooth on to auto-discover."), composer, 390, 0);
                            SignalComponentsKt.StatusRow(3, LocalizedStrings.pick("若当前运行其他社区玩法（如小智）", "Running another community app?"), loadState, LocalizedStrings.pick("关机按住「电源键 + 上键」进安装模式，或恢复默认固件后再改名片。", "Hold Power + Top for install mode, or restore default firmware."), composer, 390, 0);
                            composer.p(false);
                        }
                    }
                }
                return y9.o_2.a;
            }
            case 3: {
                t0_2 FlowRow = (t0_2) scope;
                y1.n_2 composer = (y1.n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                MotionGameSpec motionGameSpec = (MotionGameSpec) this.payload;
                ma.k_2.f(FlowRow, "$this$FlowRow");
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                } else {
                    x5_2 textStyles = (x5_2) composer.k(y5_2.a);
                    // The title's style copies the g style with its font size replaced by 17 sp,
                    // and the other styling arguments are left as the call gives them.
                    w5_2.b(motionGameSpec.localizedTitle(), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, l0_2.a(textStyles.g, 0L, TextUnitFactory.sp(17), null, null, 0L, 0L, null, 16777213), composer, 0, 3120, 55294);
                    // The warning badge is always shown, and the second badge takes its Chinese or
                    // English text from the spec, coloured GREEN when isMotion is true and CYAN
                    // otherwise.
                    SignalComponentsKt.HintText(LocalizedStrings.pick("仅支持 Motion 版", "Motion Only"), BadgeTone.WARN, composer, 48, 0);
                    SignalComponentsKt.HintText(LocalizedStrings.pick(motionGameSpec.badgeZh, motionGameSpec.badgeEn), this.isMotion ? BadgeTone.GREEN : BadgeTone.CYAN, composer, 0, 0);
                }
                return y9.o_2.a;
            }
            default: {
                u1_2 OutlinedButton = (u1_2) scope;
                y1.n_2 composer = (y1.n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The state's value is read as a Map, and only its size is used; the map is read
                // again for the second label so both labels see the current entry count.
                i2_2 mutableState = (u0_2) this.payload;
                ma.k_2.f(OutlinedButton, "$this$OutlinedButton");
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                } else {
                    s1.b(IconFactory.get(), null, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 15), ThemeChecks.isDark() ? DarkColors.text : LightColors.text, composer, 432, 0);
                    b1.c_2.d(androidx.compose.foundation.layout.d_2.o(k2.m_2.a, 5), composer);
                    String label;
                    if (this.isMotion) {
                        // With a map of 2 entries, both concat and format receive the count 2
                        // along with their own prefix and the closing bracket, and format also
                        // receives the Chinese text built here.
                        String zhLabel = CanvasUtils.concat(((Map) mutableState.getValue()).size(), "手柄已连 (", ")");
                        label = CountLabels.format(((Map) mutableState.getValue()).size(), "Pad (", ")", zhLabel);
                    } else {
                        // Without isMotion the count is never read, so an empty or unused map has
                        // no effect and the fixed connect label is shown.
                        label = LocalizedStrings.pick("连接手柄", "Connect Pad");
                    }
                    x5_2 textStyles2 = (x5_2) composer.k(y5_2.a);
                    // Shown in the main text colour when isMotion is true and in the muted colour
                    // otherwise, matching the choice made for the label's wording.
                    w5_2.b(label, null, this.isMotion ? ThemeChecks.isDark() ? DarkColors.text : LightColors.text : ThemeChecks.isDark() ? DarkColors.textMuted : LightColors.textMuted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyles2.n, composer, 0, 0, 65530);
                }
                return y9.o_2.a;
            }
        }
    }
}
