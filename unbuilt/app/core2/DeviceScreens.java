/*
 * Builds the nearby-devices screen and the card composables it uses. NearbyDevicesScreen collects
 * the scanner's device, scanning and error flows plus the saved-device, wireless and pairing flows
 * from AppSettings. It keeps four local state holders for pending install and connect targets and
 * the QR dialog, and merges the three device sources into one list of StageCardItem. That list,
 * the state holders and nav go into a ProfileListContent, which PullToRefreshUtils.listContent
 * renders. DeviceCard turns one StageCardItem into colours, texts, tags and button labels, and
 * navigateToDevice maps a DeviceMode to a route.
 */
package app.core2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ble.DeviceTask;
import app.bluetooth.CallbackAction;
import app.camera2.BadgeTone;
import app.camera2.MultiCallAction;
import app.camera2.SignalComponentsKt;
import app.camera2.StateUpdateAction;
import app.device.SavedDevice;
import app.device.WirelessState;
import app.navigation.BinaryLambdaDispatcher;
import app.pairing.PairingEffect;
import app.passport.AppCardContent;
import app.passport.BinaryAction;
import app.passport.ComposeLambda;
import app.passport.ConnectDialogCallback;
import app.passport.ProfileListContent;
import app.passport.ProvisionLambda;
import app.passport.RadarLayer;
import app.passport.ScanAction;
import app.passport.StageCardItem;
import app.passport.TitleContent;
import app.passport.WifiInfoContent;
import app.permission.ScopeState;
import app.settings.AppSettings;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;
import app.ui.AppSettingsProvider;
import app.ui.ResourceColorUtils;
import bluetooth.BleScanner;
import bluetooth.DeviceMode;
import bluetooth.FoundDevice;
import passport.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class DeviceScreens {

    /**
     * Each remembered object below is built only when its key checks report a change or
     * composer.L() yields emptyKey; otherwise whatever composer.L() returned is used as is, so
     * lambdas keep the holders they were created with.
     */
    public static final void NearbyDevicesScreen(o5.e0_2 nav, y1.n_2 composer, int changed) {
        ma.k_2.f(nav, "nav");
        composer.Z(-168623126);
        // When the bit test gives 2 and composer.B() is true, only composer.R() runs and the body
        // is skipped; the block after the if/else runs in both cases.
        if (((changed | (composer.i(nav) ? 4 : 2)) & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            AppSettings settings =
                    AppSettingsProvider.get(context);
            // The same scanner instance is the key for ScanAction, DeviceTask, CallbackAction,
            // ConnectDialogCallback and ProfileListContent, so a different scanner rebuilds all of
            // them.
            BleScanner scanner = settings.scanner;
            y1.i2_2 devicesState =
                    y1.b_2.n(scanner.devicesFlow, composer);
            y1.u0_2 scanningState =
                    y1.b_2.n(scanner.scanningFlow, composer);
            y1.u0_2 errorState =
                    y1.b_2.n(scanner.errorFlow, composer);
            y1.i2_2 savedState =
                    y1.b_2.n((za.k0_2) settings.savedDevices.flow, composer);
            y1.i2_2 wirelessState =
                    y1.b_2.n((za.k0_2) settings.wirelessStore.wirelessState,
                            composer);
            y1.u0_2 pairingState =
                    y1.b_2.n(settings.pairing.pairingState, composer);
            composer.X(5004770);
            boolean invalid = composer.i(scanner);
            Object localKey = composer.L();
            y1.q0_2 emptyKey = y1.k_2.a;
            // ScanAction is rebuilt only when scanner changes, so requestBluetoothScan stays bound
            // to the current scanner when handed to rememberBluetoothPermissions.
            if (invalid || localKey == emptyKey) {
                localKey = new ScanAction(scanner, 0);
                composer.i0(localKey);
            }
            la.a_2 requestBluetoothScan = (la.a_2) localKey;
            composer.p(false);
            ScopeState bluetoothPermissions =
                    SignalComponentsKt.rememberBluetoothPermissions(requestBluetoothScan, composer, 0);
            composer.X(1849434622);
            // Four holders with no keys, created once with null, FALSE, null and null.
            // pendingInstallAddress, pendingConnectAddress and pendingConnectMode are passed to
            // PairingEffect, ConnectDialogCallback and ProfileListContent, which is how those
            // pieces share pending targets.
            Object mutableState = composer.L();
            if (mutableState == emptyKey) {
                mutableState = y1.b_2.w(null);
                composer.i0(mutableState);
            }
            y1.u0_2 pendingInstallAddress = (y1.u0_2) mutableState;
            Object localKey2 = ComposerHelper.rememberKeyed(1849434622, composer, false);
            if (localKey2 == emptyKey) {
                localKey2 = y1.b_2.w(Boolean.FALSE);
                composer.i0(localKey2);
            }
            y1.u0_2 showQuickScanDialog = (y1.u0_2) localKey2;
            Object localKey3 = ComposerHelper.rememberKeyed(1849434622, composer, false);
            if (localKey3 == emptyKey) {
                localKey3 = y1.b_2.w(null);
                composer.i0(localKey3);
            }
            y1.u0_2 pendingConnectAddress = (y1.u0_2) localKey3;
            Object localKey4 = ComposerHelper.rememberKeyed(1849434622, composer, false);
            if (localKey4 == emptyKey) {
                localKey4 = y1.b_2.w(null);
                composer.i0(localKey4);
            }
            y1.u0_2 pendingConnectMode = (y1.u0_2) localKey4;
            composer.p(false);
            // readinessEffect is paired with bluetoothPermissions.key, and DeviceTask is rebuilt
            // whenever bluetoothPermissions or scanner changes, so it always captures the current
            // pair.
            Boolean permissionKey = bluetoothPermissions.key;
            composer.X(-1633490746);
            boolean effectInvalid = composer.g(bluetoothPermissions) | composer.i(scanner);
            Object localKey5 = composer.L();
            if (effectInvalid || localKey5 == emptyKey) {
                localKey5 = new DeviceTask(bluetoothPermissions, scanner, null, 7);
                composer.i0(localKey5);
            }
            la.e_2 readinessEffect = (la.e_2) localKey5;
            composer.p(false);
            y1.b_2.h(permissionKey, readinessEffect, composer);
            // The current pending address, pending mode and device list go to y1.b_2.f with
            // PairingEffect. PairingEffect is rebuilt when devicesState or nav changes and
            // receives every pending-target holder.
            String connectAddress = (String) pendingConnectAddress.getValue();
            DeviceMode installer = (DeviceMode) pendingConnectMode.getValue();
            List<FoundDevice> devices = (List) devicesState.getValue();
            composer.X(-1224400529);
            boolean invalid2 = composer.g(devicesState) | composer.i(nav);
            Object scannerError = composer.L();
            if (invalid2 || scannerError == emptyKey) {
                PairingEffect pairingEffect = new PairingEffect(nav, pendingConnectAddress, pendingConnectMode, devicesState, pendingInstallAddress, null, 1);
                composer.i0(pairingEffect);
                scannerError = pairingEffect;
            }
            la.e_2 nullableModeEffect = (la.e_2) scannerError;
            composer.p(false);
            y1.b_2.f(connectAddress, installer, devices, nullableModeEffect, composer);
            composer.X(5004770);
            boolean invalid3 = composer.i(scanner);
            Object homeRoute = composer.L();
            if (invalid3 || homeRoute == emptyKey) {
                homeRoute = new CallbackAction(4, scanner);
                composer.i0(homeRoute);
            }
            la.c_2 stopScanOnLeave = (la.c_2) homeRoute;
            composer.p(false);
            // stopScanOnLeave is paired with the constant y9.o_2.a, so its key never differs
            // between recompositions.
            y1.b_2.d(y9.o_2.a, stopScanOnLeave, composer);
            composer.X(1162011050);
            // The QR dialog is composed only while showQuickScanDialog holds true.
            // ConnectDialogCallback receives the dialog flag and all three pending-target holders,
            // and StateUpdateAction receives the flag.
            if (((Boolean) showQuickScanDialog.getValue()).booleanValue()) {
                String qrCallback = LocalizedStrings.select("可扫安装码、名片配置码或固件新手教程码", "Scan Install, Badge Setup, or Guide QR");
                composer.X(-1224400529);
                boolean invalid4 = composer.i(nav) | composer.g(bluetoothPermissions) | composer.i(scanner);
                Object qrCallbackKey = composer.L();
                if (invalid4 || qrCallbackKey == emptyKey) {
                    qrCallbackKey = new ConnectDialogCallback(nav, bluetoothPermissions, scanner, showQuickScanDialog, pendingInstallAddress, pendingConnectAddress, pendingConnectMode);
                    composer.i0(qrCallbackKey);
                }
                la.c_2 onQrCode = (la.c_2) qrCallbackKey;
                Object dismissLambdaKey = ComposerHelper.rememberKeyed(5004770, composer, false);
                if (dismissLambdaKey == emptyKey) {
                    dismissLambdaKey = new StateUpdateAction(5, showQuickScanDialog);
                    composer.i0(dismissLambdaKey);
                }
                la.a_2 onDismissRequest = (la.a_2) dismissLambdaKey;
                composer.p(false);
                QrZoomScreen.QrZoomDialog(qrCallback, onQrCode, onDismissRequest, composer, 384);
            }
            composer.p(false);
            // The merged list is rebuilt only when the device list, saved list or wireless state
            // changes, and it is stored back through composer.i0 once built.
            List<FoundDevice> allDevices = (List) devicesState.getValue();
            List<SavedDevice> saved = (List) savedState.getValue();
            WirelessState wireless = (WirelessState) wirelessState.getValue();
            composer.X(-1746271574);
            boolean orDefaultKey = composer.g(allDevices) | composer.g(saved) | composer.g(wireless);
            Object degenerateKey = composer.L();
            if (orDefaultKey || degenerateKey == emptyKey) {
                // Connected installer first, then nearby devices, then saved ones; each address only once.
                ArrayList arrayList = new ArrayList();
                degenerateKey = arrayList;
                // hashSet records addresses already emitted. HashSet.add returns false for a
                // repeat, so the first source wins. Example: connected A, nearby [A, B, B] and
                // saved [B, C] give A (connected), then B (nearby, with saved Wi-Fi and play
                // title), then C (saved only, RSSI null).
                HashSet hashSet = new HashSet();
                // A connected entry needs both connected true and a non-null address. Without an
                // address nothing is added here, and that device can still come in through the
                // nearby or saved loops.
                if (((WirelessState) wirelessState.getValue()).connected && ((WirelessState) wirelessState.getValue()).address != null) {
                    String connectedAddress = ((WirelessState) wirelessState.getValue()).address;
                    ma.k_2.c(connectedAddress);
                    hashSet.add(connectedAddress);
                    // savedDevice is the first saved entry whose address matches connectedAddress
                    // under ma.k_2.a, or null when none does.
                    Iterator it = ((List) savedState.getValue()).iterator();
                    Object savedMatch;
                    while (true) {
                        if (!it.hasNext()) {
                            savedMatch = null;
                            break;
                        }
                        savedMatch = it.next();
                        if (ma.k_2.a(((SavedDevice) savedMatch).address, connectedAddress)) {
                            break;
                        }
                    }
                    SavedDevice savedDevice = (SavedDevice) savedMatch;
                    // The name falls back from the wireless name to the saved name and then to the
                    // literal "AI Passport", so the connected card never gets a null name.
                    String name = ((WirelessState) wirelessState.getValue()).name;
                    if (name == null) {
                        if (savedDevice != null) {
                            name = savedDevice.name;
                        } else {
                            name = null;
                        }
                        if (name == null) {
                            name = "AI Passport";
                        }
                    }
                    DeviceInfo deviceInfo = ((WirelessState) wirelessState.getValue()).info;
                    // The serial comes from info.sn whenever info is present, even if sn is null;
                    // the saved serial is used only when info is null. Wi-Fi follows the
                    // wireless-then-saved order, and the play title comes only from the saved
                    // entry.
                    String serialNumber = deviceInfo != null ? deviceInfo.sn : savedDevice != null ? savedDevice.serialNumber : null;
                    String wifi = ((WirelessState) wirelessState.getValue()).wifiName;
                    if (wifi == null) {
                        if (savedDevice != null) {
                            wifi = savedDevice.wifi;
                        } else {
                            wifi = null;
                        }
                    }
                    String playTitle = savedDevice != null ? savedDevice.playTitle : null;
                    // RSSI comes from the scan result with the same address, or stays null when
                    // the connected device is not in the current scan.
                    Iterator it2 = ((List) devicesState.getValue()).iterator();
                    Object foundMatch;
                    while (true) {
                        if (!it2.hasNext()) {
                            foundMatch = null;
                            break;
                        }
                        foundMatch = it2.next();
                        if (ma.k_2.a(((FoundDevice) foundMatch).address, connectedAddress)) {
                            break;
                        }
                    }
                    FoundDevice foundDevice = (FoundDevice) foundMatch;
                    Integer rssi = foundDevice != null ? Integer.valueOf(foundDevice.rssi) : null;
                    // The connected card is always given INSTALLER mode, whatever mode the scan or
                    // saved entry reports, and both boolean arguments are true.
                    DeviceMode deviceMode = DeviceMode.INSTALLER;
                    StageCardItem deviceCardItem = new StageCardItem(connectedAddress, name, serialNumber, deviceMode, true, true, wifi, playTitle, rssi);
                    arrayList.add(deviceCardItem);
                }
                Iterator it3 = ((List) devicesState.getValue()).iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    Object next = it3.next();
                    FoundDevice nearbyDevice = (FoundDevice) next;
                    // Nearby devices keep their scanned name and mode, and only a missing serial
                    // falls back to the saved one. Wi-Fi and play title come solely from a
                    // matching saved entry, and the boolean arguments are false and true.
                    if (hashSet.add(nearbyDevice.address)) {
                        Iterator it4 = ((List) savedState.getValue()).iterator();
                        Object nearbySavedMatch;
                        while (true) {
                            if (!it4.hasNext()) {
                                nearbySavedMatch = null;
                                break;
                            }
                            nearbySavedMatch = it4.next();
                            if (ma.k_2.a(((SavedDevice) nearbySavedMatch).address, nearbyDevice.address)) {
                                break;
                            }
                        }
                        SavedDevice nearbySaved = (SavedDevice) nearbySavedMatch;
                        String nearbyAddress = nearbyDevice.address;
                        String nearbyName = nearbyDevice.name;
                        String nearbySerial = nearbyDevice.serialNumber;
                        if (nearbySerial == null) {
                            if (nearbySaved != null) {
                                nearbySerial = nearbySaved.serialNumber;
                            } else {
                                nearbySerial = null;
                            }
                        }
                        DeviceMode nearbyMode = nearbyDevice.mode;
                        String nearbyWifi = nearbySaved != null ? nearbySaved.wifi : null;
                        String nearbyPlayTitle = nearbySaved != null ? nearbySaved.playTitle : null;
                        Integer nearbyRssi = nearbyDevice.rssi;
                        arrayList.add(new StageCardItem(nearbyAddress, nearbyName, nearbySerial, nearbyMode, false, true, nearbyWifi, nearbyPlayTitle, nearbyRssi));
                    }
                }
                // Saved devices not yet listed are added with their stored fields, both boolean
                // arguments false and RSSI null.
                for (SavedDevice savedOnlyDevice : (List<SavedDevice>) savedState.getValue()) {
                    if (hashSet.add(savedOnlyDevice.address)) {
                        String savedAddress = savedOnlyDevice.address;
                        String savedName = savedOnlyDevice.name;
                        String savedSerial = savedOnlyDevice.serialNumber;
                        DeviceMode savedMode = savedOnlyDevice.mode;
                        String savedWifi = savedOnlyDevice.wifi;
                        String savedPlayTitle = savedOnlyDevice.playTitle;
                        arrayList.add(new StageCardItem(savedAddress, savedName, savedSerial, savedMode, false, false, savedWifi, savedPlayTitle, null));
                    }
                }
                composer.i0(degenerateKey);
            }
            List<StageCardItem> nearbyItems = (List) degenerateKey;
            composer.p(false);
            FillElement fillModifier = androidx.compose.foundation.layout.d_2.c;
            b1.m1_2 contentPadding = androidx.compose.foundation.layout.a_2.c(0.0f, 26, 7);
            b1.g_2 itemSpacing = b1.j_2.h(12);
            composer.X(-1224400529);
            // ProfileListContent is rebuilt whenever any of these nine keys changes. The three
            // pending-target holders and the dialog flag it also receives are not keys, because
            // they are created once without keys.
            boolean changedInstance = composer.g(bluetoothPermissions) | composer.i(scanner) | composer.g(scanningState) | composer.i(context) | composer.g(errorState) | composer.i(nearbyItems) | composer.i(nav) | composer.i(settings) | composer.g(pairingState);
            Object disconnectedProviderKey = composer.L();
            if (changedInstance || disconnectedProviderKey == emptyKey) {
                ProfileListContent profileListComposable = new ProfileListContent(scanner, bluetoothPermissions, context, scanningState, pendingInstallAddress, pendingConnectAddress, showQuickScanDialog, errorState, nearbyItems, nav, settings, pairingState);
                composer.i0(profileListComposable);
                disconnectedProviderKey = profileListComposable;
            }
            la.c_2 composableLambdaImpl = (la.c_2) disconnectedProviderKey;
            composer.p(false);
            PullToRefreshUtils.listContent(fillModifier, null, contentPadding, itemSpacing, null, null, false, null, composableLambdaImpl, composer, 24966, 490);
        }
        // When composer.t() returns an object, its d field gets a BinaryLambdaDispatcher holding
        // nav and changed. Every composable in this class ends the same way with its own
        // arguments.
        y1.l1_2 scopeUpdateEndRestartGroup = composer.t();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.d = new BinaryLambdaDispatcher(nav, changed, 1);
        }
    }


    /**
     * Three fields drive the card: connected overrides the headline, nearby picks the accent,
     * border and button labels, and mode picks the status text and tags. Example: a saved-only
     * INSTALLER card gets the offline accent, "Offline · Saved", the installer Wi-Fi status and
     * tags, and the buttons "How to Connect" and "Remove".
     */
    public static final void DeviceCard(
            StageCardItem card,
            la.a_2 onPrimary,
            la.a_2 onSecondary,
            y1.n_2 composer,
            int changed
    ) {
        composer.Z(458487030);
        if (((changed | (composer.g(card) ? 4 : 2) | (composer.i(onPrimary) ? 32 : 16) | (composer
                .i(onSecondary) ? 256 : 128)) & 0x93) == 146 && composer.B()) {
            composer.R();
        } else {
            // material3 holds card.nearby and is the nearby test in every choice below.
            boolean material3 = card.nearby;
            boolean connected = card.connected;
            DeviceMode deviceMode = card.mode;
            DeviceMode installerMode = DeviceMode.INSTALLER;

            String text;
            String statusText;

            // Nearby INSTALLER cards use the installer colour, other nearby modes use the nearby
            // colour, and cards that are not nearby use the offline colour, each in the variant
            // chosen by ThemeChecks.isDark().
            long accent = material3 ? deviceMode == installerMode ? ThemeChecks.isDark() ? DarkColors.installer : LightColors.installer : ThemeChecks.isDark() ? DarkColors.nearby : LightColors.nearby : ThemeChecks.isDark() ? DarkColors.offline : LightColors.offline;
            DeviceMode blufiMode = DeviceMode.BLUFI;
            DeviceMode workCardMode = DeviceMode.WORK_CARD;
            // The connected headline wins over mode. Otherwise the WORK_CARD, INSTALLER and BLUFI
            // headlines apply only to nearby cards, and everything else reads as an offline saved
            // device.
            if (connected) {
                text = LocalizedStrings.select("已连接 · 安装模式", "Connected · Installer");
            } else {
                text = (!material3 || deviceMode != workCardMode) ? (!material3 || deviceMode != installerMode) ? (!material3 || deviceMode != blufiMode) ? LocalizedStrings.select("离线 · 历史设备", "Offline · Saved") : LocalizedStrings.select("附近 · 蓝牙配网", "Nearby · BluFi") : LocalizedStrings.select("附近 · 安装模式", "Nearby · Installer") : LocalizedStrings.select("附近 · 通行证", "Nearby · Passport");
            }
            // The status text checks mode before isTraeDevice and isMotionDevice and ignores
            // nearby, so an offline installer still shows its Wi-Fi line. The play title is used
            // only by the remaining devices.
            if (deviceMode == installerMode) {
                String wifiText = card.wifi;
                if (wifiText != null) {
                    statusText = LocalizedStrings.select(a0.f_2.y("Wi-Fi：", wifiText, " · 可无线换玩法"), "Wi-Fi: " + wifiText + " · Ready");
                } else {
                    statusText = LocalizedStrings.select("2.4G Wi-Fi 配网后可无线换玩法", "Join 2.4G Wi-Fi to install");
                }
            } else if (card.isTraeDevice()) {
                statusText = LocalizedStrings.select("TRAE 联名版 · 名片模式", "TRAE · Badge");
            } else if (card.isMotionDevice()) {
                statusText = LocalizedStrings.select("P-20 Motion · 默认固件", "P-20 Motion · Default");
            } else {
                String playTitleSnapshot = card.playTitle;
                if (playTitleSnapshot != null) {
                    statusText = LocalizedStrings.select("上次安装：" + playTitleSnapshot, "Last: " + playTitleSnapshot);
                } else {
                    statusText = LocalizedStrings.select("AI Passport · 通行证模式", "AI Passport · Badge");
                }
            }

            // Tags follow the same precedence as the status text: INSTALLER, then TRAE, then
            // Motion, then the default pair.
            List<String> tags = deviceMode == DeviceMode.INSTALLER ? z9.n_2.f(new String[]{LocalizedStrings.select("常驻安装器", "Installer"), LocalizedStrings.select("无线直装", "Wireless")}) : (card.isTraeDevice() ? z9.n_2.f(new String[]{"TRAE", LocalizedStrings.select("内置 8 头像", "8 Avatars")}) : (card.isMotionDevice() ? z9.n_2.f(new String[]{LocalizedStrings.select("名片相册", "Badge"), LocalizedStrings.select("体感手柄", "Gamepad"), LocalizedStrings.select("摇签", "Fortune")}) : z9.n_2.f(new String[]{LocalizedStrings.select("名片头像", "Badge"), LocalizedStrings.select("全屏相册", "Album")})));

            // Cards that are not nearby always get "How to Connect" and "Remove". A nearby
            // installer's primary label also depends on connected, BLUFI gets "Wi-Fi Setup", and
            // every other nearby mode, WORK_CARD included, gets "Edit Badge". Only WORK_CARD
            // changes the secondary label to "Motion".
            String primaryText = !material3 ? LocalizedStrings.select("查看连接方式", "How to Connect") : deviceMode == DeviceMode.INSTALLER ? (connected ? LocalizedStrings.select("去挑玩法安装", "Browse Apps") : LocalizedStrings.select("连接并配网", "Connect")) : deviceMode == blufiMode ? LocalizedStrings.select("配置 Wi-Fi", "Wi-Fi Setup") : LocalizedStrings.select("编辑名片与相册", "Edit Badge");
            String secondaryText = !material3 ? LocalizedStrings.select("移除", "Remove") : deviceMode == DeviceMode.INSTALLER ? LocalizedStrings.select("配网", "Wi-Fi") : deviceMode == workCardMode ? LocalizedStrings.select("体感开玩", "Motion") : LocalizedStrings.select("打开", "Open");

            j1.d_2 elevationUtils = j1.e_2.b(24);
            long background = ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface;
            // Nearby cards use the accent passed through r2.q_2.c with 0.32 for the border; other
            // cards use the theme border colour.
            v0.n_2 border = ResourceColorUtils.brushOf(1, material3 ? r2.q_2.c(0.32f, accent) : (ThemeChecks.isDark() ? DarkColors.border : LightColors.border));

            // WifiInfoContent receives the card and every computed colour, string, tag list and
            // callback, so all card content comes from the values chosen above.
            u1.q5_2.a(androidx.compose.foundation.layout.d_2.d(k2.m_2.a, 1.0f), elevationUtils, background, 0L, 0.0f, 0.0f, border, g2.k_2.d(1230979665, new WifiInfoContent(accent, card, text, statusText, tags, onPrimary, onSecondary, primaryText, secondaryText), composer), composer, 12582918, 56);
        }
        y1.l1_2 scopeUpdateEndRestartGroup = composer.t();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.d = new MultiCallAction(card, onPrimary, onSecondary, changed, 1);
        }
    }

    /**
     * The "radar" transition yields a scale value running from 0.72 to 1.22 and an alpha value
     * running from 0.7 to 0.0, both built with the same 2400 and Restart spec. RadarLayer receives
     * them together with scanning and both callbacks.
     */
    public static final void RadarScanner(
            boolean scanning,
            la.a_2 onQuickScan,
            la.a_2 onConnectBadge,
            y1.n_2 composer,
            int changed
    ) {
        composer.Z(-1882868542);
        if ((((composer.h(scanning) ? 4 : 2) | changed | (composer.i(onConnectBadge) ? 256 : 128)) & 0x93) == 146 && composer.B()) {
            composer.R();
        } else {
            u0.e0_2 transition = u0.d_2.p("radar", composer, 0);
            u0.c0_2 scaleAnimation = u0.d_2.g(transition, 0.72f, 1.22f, u0.d_2.o(u0.d_2.r(2400, 6, null), u0.n0_2.Restart, 4), "scale", composer, 29112, 0);
            u0.c0_2 alphaAnimation = u0.d_2.g(transition, 0.7f, 0.0f, u0.d_2.o(u0.d_2.r(2400, 6, null), u0.n0_2.Restart, 4), "alpha", composer, 29112, 0);
            j1.d_2 elevationUtils = j1.e_2.b(24);
            long background = ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface;
            v0.n_2 border = ResourceColorUtils.brushOf(1, ThemeChecks.isDark() ? DarkColors.radar : LightColors.radar);
            u1.q5_2.a(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.d(k2.m_2.a, 1.0f), SignalComponentsKt.spacing), elevationUtils, background, 0L, 0.0f, 0.0f, border, g2.k_2.d(-1229920313, new RadarLayer(scanning, scaleAnimation, alphaAnimation, onQuickScan, onConnectBadge), composer), composer, 12582912, 56);
        }
        y1.l1_2 scopeUpdateEndRestartGroup = composer.t();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.d = new BinaryAction(scanning, onQuickScan, onConnectBadge, changed);
        }
    }

    /**
     * Unlike ActionCard, this card builds its own modifier from k2.m_2.a with 134 and uses a fixed
     * border colour instead of a theme one. callback goes into the modifier chain, not into
     * TitleContent.
     */
    public static final void TitledCard(
            String title,
            String subtitle,
            g2.e_2 composableLambda,
            la.a_2 callback,
            y1.n_2 composer,
            int changed
    ) {
        composer.Z(-73907945);
        if (((changed | (composer.g(title) ? 4 : 2) | (composer.g(subtitle) ? 32 : 16) | (composer.i(callback) ? 2048 : 1024)) & 0x493) == 1170 && composer.B()) {
            composer.R();
        } else {
            j1.d_2 elevationUtils = j1.e_2.b(18);
            long background = ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface;
            v0.n_2 borderUtils = ResourceColorUtils.brushOf(1, r2.q_2.c(0.1f, r2.q_2.c));

            u1.q5_2.a(androidx.compose.foundation.a_2.f(PaddingUtils.shadow(androidx.compose.foundation.layout.d_2.o(k2.m_2.a, 134), elevationUtils), false, null, callback, 7), elevationUtils, background, 0L, 0.0f, 0.0f, borderUtils, g2.k_2.d(1460587036, new TitleContent(composableLambda, title, subtitle, 0), composer), composer, 14155776, 56);
        }
        y1.l1_2 scopeUpdateEndRestartGroup = composer.t();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.d = new ComposeLambda(title, subtitle, composableLambda, callback, changed);
        }
    }




    /**
     * The caller's modifier is wrapped with the shadow and callback, so any size or position must
     * come from the caller. AppCardContent gets the icon, badge tone and texts but not the
     * callback.
     */
    public static final void ActionCard(
            k2.p_2 modifier,
            x2.f_2 iconVector,
            BadgeTone badgeTone,
            String title,
            String subtitle,
            la.a_2 callback,
            y1.n_2 composer,
            int changed
    ) {
        composer.Z(-282397368);
        if (((changed | (composer.g(modifier) ? 4 : 2) | (composer.g(iconVector) ? 32 : 16) | (composer.g(title) ? 2048 : 1024) | (composer.g(subtitle) ? 16384 : 8192)
                | (composer.i(callback) ? 131072 : 65536)) & 0x12493) == 74898 && composer.B()) {
            composer.R();
        } else {
            j1.d_2 elevationUtils = j1.e_2.b(17);
            long background = ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface;
            v0.n_2 borderUtils = ResourceColorUtils.brushOf(1, ThemeChecks.isDark() ? DarkColors.border : LightColors.border);

            u1.q5_2.a(
                    androidx.compose.foundation.a_2.f(PaddingUtils.shadow(modifier, elevationUtils), false, null, callback, 7),
                    elevationUtils,
                    background,
                    0L,
                    0.0f,
                    0.0f,
                    borderUtils,
                    g2.k_2.d(1252097613, new AppCardContent(iconVector, badgeTone, title, subtitle, 0), composer),
                    composer,
                    12582912,
                    56
            );
        }
        y1.l1_2 scopeUpdateEndRestartGroup = composer.t();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.d = new ProvisionLambda(modifier, iconVector, badgeTone, title, subtitle, callback, changed);
        }
    }

    /**
     * The route is chosen by the DeviceMode ordinal, so reordering that enum changes the mapping.
     * Ordinal 0 gives "installer/" plus the address, 1 gives "blufi?address=" plus it, 2 gives
     * "workcard/" plus it, and any other ordinal throws d7.e_2. Example: ordinal 0 with address X
     * yields "installer/X".
     */
    public static final void navigateToDevice(o5.e0_2 controllerState, DeviceMode mode, String address) {
        ma.k_2.f(controllerState, "nav");
        ma.k_2.f(mode, "mode");
        ma.k_2.f(address, "address");
        int i = mode.ordinal();
        String route;
        if (i == 0) {
            route = "installer/".concat(address);
        } else if (i == 1) {
            route = "blufi?address=".concat(address);
        } else if (i == 2) {
            route = "workcard/".concat(address);
        } else {
            throw new d7.e_2();
        }
        o5.e0_2.l(controllerState, route, null, 6);
    }
}
