/*
 * Bundles many small UI callbacks into one Action, with kind choosing the branch and up to three
 * captured values kept untyped in first, second and third. Each branch casts those slots to the
 * types it expects, so the constructor that built the instance must have put matching objects in
 * each slot. The branches restart Bluetooth scans, act on a device card, toggle playback, pick
 * Wi-Fi, check updates, drive the web bridge, delete backup files and build share text. Every
 * branch returns Unit.INSTANCE and reads only its own slots.
 */
package app.passport;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import app.account.api.AppUpdateState;
import app.account.api.UpdateManager;
import app.backup.ui.BackupStep;
import app.camera.PermissionLauncher;
import app.controller.ControllerState;
import app.core2.DeviceConnector;
import app.core2.DeviceScreens;
import app.core2.LaunchIntents;
import app.core2.LocalizedStrings;
import app.core2.SyncBanner;
import app.device.SavedDevice;
import app.device2.ImageSize;
import app.ble2.BleWebBridge;
import app.feed.FeedViewModel;
import app.feed.ValueMapper;
import app.io.FileUtils;
import app.player.PlayerControls;
import app.scope.ScopeState;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import app.task.AppTask;
import app.task.BackgroundTask;
import app.text.StringUtils;
import app.text.StringUtils2;
import app.util.Action;
import app.util.ComposeFunction2;
import app.util.CollectionUtils;
import app.wifi.WifiConnector;
import app.wifi.provision.BleWifiProvisioner;
import bluetooth.BleScanner;
import bluetooth.DeviceMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ActionTask implements Action {
    /**
     * Values 0 to 16 have their own cases; any other value, negatives included, falls through to
     * the share branch at the end.
     */
    public final int kind;
    /**
     * What first, second and third hold depends on kind, and a mismatch shows up only as a
     * ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always kind 1. Settings goes to second and the controller to third, which is the slot order
     * the card branch reads, not the order of the parameters.
     */
    public ActionTask(StageCardItem stageCardItem, ControllerState controllerState, AppSettings settings) {
        this.kind = 1;
        this.first = stageCardItem;
        this.third = controllerState;
        this.second = settings;
    }

    /**
     * Puts settings in second and the MutableState in third, the layout that branches 8 and 9 cast
     * from.
     */
    public ActionTask(AppSettings settings, Object first, MutableState mutableState, int kind) {
        this.kind = kind;
        this.second = settings;
        this.first = first;
        this.third = mutableState;
    }

    @Override // app.util.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScopeState scopeState = (ScopeState) this.first;
                AppSettings settings = (AppSettings) this.second;
                ControllerState controller = (ControllerState) this.third;
                // Scans restart only while the scope is active and Bluetooth is on; stopScan runs
                // before startScan so the scan is restarted rather than only started. The
                // controller is reset in every case.
                if (scopeState.active) {
                    BleScanner scanner = settings.scanner;
                    if (scanner.isBluetoothEnabled()) {
                        scanner.stopScan();
                        scanner.startScan();
                    }
                }
                controller.reset();
                return Unit.INSTANCE;
            case 1:
                StageCardItem stageCardItem = (StageCardItem) this.first;
                ControllerState cardController = (ControllerState) this.third;
                AppSettings cardSettings = (AppSettings) this.second;
                String address = stageCardItem.address;
                boolean online = stageCardItem.online;
                DeviceMode deviceMode = stageCardItem.mode;
                // Online WORK_CARD cards open the "motion/arcade" route. Online cards in any other
                // mode, INSTALLER included, go through navigateToDevice. Offline cards are removed
                // from the saved list.
                if (!online || deviceMode != DeviceMode.WORK_CARD) {
                    if (!online || deviceMode != DeviceMode.INSTALLER) {
                        if (!online) {
                            SettingsStore settingsStore = cardSettings.store;
                            settingsStore.getClass();
                            Intrinsics.checkNotNullParameter(address, "address");
                            // Rebuilds the saved list without every entry whose address matches,
                            // so duplicates are all dropped. An address with no match still causes
                            // replaceDevices to run with an unchanged list.
                            Iterable devices = (Iterable) ((za.k0_2) settingsStore.devices).getValue();
                            ArrayList remaining = new ArrayList();
                            for (Object device : devices) {
                                SavedDevice savedDevice = (SavedDevice) device;
                                if (!Intrinsics.areEqual(savedDevice.address, address)) {
                                    remaining.add(savedDevice);
                                }
                            }
                            settingsStore.replaceDevices(remaining);
                        } else {
                            DeviceScreens.navigateToDevice(cardController, deviceMode, address);
                        }
                        return Unit.INSTANCE;
                    }
                    DeviceScreens.navigateToDevice(cardController, deviceMode, address);
                    return Unit.INSTANCE;
                }
                ControllerState.navigate(cardController, "motion/arcade", null, 6);
                return Unit.INSTANCE;
            case 2:
                MutableState toggleState = (MutableState) this.third;
                BootMusicViewModel viewModel = (BootMusicViewModel) this.first;
                Action fallback = (Action) this.second;
                // The toggle turns on only when the preview has at least one item and the page
                // equals ReadyStatus.READY; otherwise the fallback runs.
                if (!viewModel.getPreview().getItems().isEmpty() && Intrinsics.areEqual(viewModel.getPage(), ReadyStatus.READY)) {
                    PassportScreenKt.updateToggle(toggleState, true);
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                PermissionLauncher permissionLauncher = (PermissionLauncher) this.first;
                MutableState sizeState = (MutableState) this.second;
                MutableState pendingState = (MutableState) this.third;
                sizeState.setValue(ImageSize.FULLSCREEN);
                pendingState.setValue(null);
                permissionLauncher.launch(LaunchIntents.create());
                return Unit.INSTANCE;
            case 4:
                ComposeFunction2 onSubmit = (ComposeFunction2) this.first;
                MutableState firstInput = (MutableState) this.second;
                MutableState secondInput = (MutableState) this.third;
                // Only the first input goes through StringUtils.trim; the second is passed exactly
                // as stored.
                onSubmit.invoke(StringUtils.trim((String) firstInput.getValue()).toString(), (String) secondInput.getValue());
                return Unit.INSTANCE;
            case 5:
                WifiOption wifiOption = (WifiOption) this.first;
                MutableState selectedSsid = (MutableState) this.second;
                WifiConnector connector = (WifiConnector) this.third;
                // The SSID is recorded for every option, but connect is tried only for options
                // that are not open.
                selectedSsid.setValue(wifiOption.ssid);
                if (!wifiOption.open) {
                    try {
                        WifiConnector.connect(connector);
                    } catch (Throwable throwable) {
                        ResultKt.createFailure(throwable);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                MutableState dismissState = (MutableState) this.first;
                MutableState playingState = (MutableState) this.second;
                y1.a1_2 counter = (y1.a1_2) this.third;
                // A pending dismiss uses up the tap: the flag is cleared and playback stays as it
                // was.
                if (((Boolean) dismissState.getValue()).booleanValue()) {
                    dismissState.setValue(false);
                } else {
                    // Flips playing. Only a false-to-true flip passes counter.g() + 1 to
                    // updateCounter; for example, g() of 4 gives 5 when playback starts and
                    // nothing happens when it stops.
                    playingState.setValue(Boolean.valueOf(!((Boolean) playingState.getValue()).booleanValue()));
                    if (((Boolean) playingState.getValue()).booleanValue()) {
                        PlayerControls.updateCounter(counter, counter.g() + 1);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                wa.y_2 taskScope = (wa.y_2) this.first;
                AppSettings taskSettings = (AppSettings) this.second;
                ControllerState taskController = (ControllerState) this.third;
                // Builds a fresh AppTask on every invoke and passes it to wa.a0_2.r with the
                // scope, null and 3, as branch 8 does with a BackgroundTask.
                wa.a0_2.r(taskScope, null, new AppTask(taskSettings, taskController, null, 16), 3);
                return Unit.INSTANCE;
            case 8:
                wa.y_2 backgroundScope = (wa.y_2) this.first;
                AppSettings backgroundSettings = (AppSettings) this.second;
                wa.a0_2.r(backgroundScope, null, new BackgroundTask(backgroundSettings, (MutableState) this.third, null, 10), 3);
                return Unit.INSTANCE;
            case 9:
                UpdateManager updates = ((AppSettings) this.second).updates;
                Context context = (Context) this.first;
                // If a latest update is already present it is installed with the given context;
                // otherwise startCheck runs with false.
                if (((AppUpdateState) ((MutableState) this.third).getValue()).hasLatest()) {
                    updates.installDownloaded(context);
                } else {
                    updates.startCheck(false);
                }
                return Unit.INSTANCE;
            case 10:
                BleWebBridge bleWebBridge = (BleWebBridge) this.first;
                MutableState loading = (MutableState) this.second;
                MutableState online2 = (MutableState) this.third;
                // Loading and online are set even when no WebView is attached, in which case
                // nothing is reloaded.
                DeviceConnector.setLoading(loading, true);
                online2.setValue(Boolean.TRUE);
                WebView webView = bleWebBridge.webView;
                if (webView != null) {
                    webView.reload();
                }
                return Unit.INSTANCE;
            case 11:
                BleWebBridge chooserBridge = (BleWebBridge) this.first;
                String id = (String) this.second;
                ((MutableState) this.third).setValue(null);
                chooserBridge.rejectDeviceChooser(id);
                return Unit.INSTANCE;
            case 12:
                ScopeState connectScope = (ScopeState) this.first;
                BleWebBridge padBridge = (BleWebBridge) this.second;
                ((MutableState) this.third).setValue(Boolean.FALSE);
                // An inactive scope runs its onDone action, and the script below is sent in either
                // case.
                if (!connectScope.active) {
                    ((Action) connectScope.onDone).invoke();
                }
                WebView padWebView = padBridge.webView;
                if (padWebView != null) {
                    // The script calls window.__apTriggerConnectPad(true) only if the page defines
                    // it, and no result callback is registered.
                    padWebView.evaluateJavascript("(function(){ if (window.__apTriggerConnectPad) window.__apTriggerConnectPad(true); })()", null);
                }
                return Unit.INSTANCE;
            case 13:
                String prompt = (String) this.first;
                Context promptContext = (Context) this.second;
                MutableState copiedState = (MutableState) this.third;
                // A blank prompt does nothing. Otherwise SyncBanner shows the prompt under
                // "ai-passport-creator-prompt" with a Chinese or English message, and the copied
                // flag is set.
                if (!StringUtils.isBlank(prompt)) {
                    SyncBanner.show(promptContext, "ai-passport-creator-prompt", prompt, LocalizedStrings.select("提示词已复制，发到电脑粘贴给 AI 即可开始", "Copied — paste into your AI tool"));
                    copiedState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 14:
                FeedViewModel feedViewModel = (FeedViewModel) this.first;
                String d = (String) this.second;
                MutableState pickerState = (MutableState) this.third;
                // Choosing the filter that is already active skips the update and the reload, but
                // the picker closes in both cases.
                Intrinsics.checkNotNullParameter(d, "d");
                if (!d.equals(feedViewModel.getFilter())) {
                    feedViewModel.filterState.setValue(d);
                    FeedViewModel.reload$default(feedViewModel, false, 7);
                }
                pickerState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                File file = (File) this.first;
                MutableState selectedFile = (MutableState) this.second;
                y1.a1_2 backupCounter = (y1.a1_2) this.third;
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    String fileName = parentFile.getName();
                    Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                    // If the parent folder's name ends in "-firmware-backup", that whole folder is
                    // deleted; for example, cam-firmware-backup/img.bin removes
                    // cam-firmware-backup. In any other folder, or with no parent, only the file
                    // is deleted.
                    if (!StringUtils2.endsWith(fileName, "-firmware-backup", false)) {
                        parentFile = null;
                    }
                    if (parentFile != null) {
                        FileUtils.deleteRecursively(parentFile);
                    } else {
                        file.delete();
                    }
                } else {
                    file.delete();
                }
                // Delete results are not checked, so the selection is cleared and the counter is
                // set to g() + 1 through h either way.
                selectedFile.setValue(null);
                backupCounter.h(backupCounter.g() + 1);
                return Unit.INSTANCE;
            case 16:
                MutableState provisionerState = (MutableState) this.first;
                AppSettings scanSettings = (AppSettings) this.second;
                MutableState stepState = (MutableState) this.third;
                // Any current provisioner is disconnected before its state is nulled. The step
                // then returns to PICK and a new scan starts.
                BleWifiProvisioner bleWifiProvisioner = (BleWifiProvisioner) provisionerState.getValue();
                if (bleWifiProvisioner != null) {
                    bleWifiProvisioner.disconnect();
                }
                provisionerState.setValue(null);
                stepState.setValue(BackupStep.PICK);
                scanSettings.scanner.startScan();
                return Unit.INSTANCE;
            default:
                List items = (List) this.first;
                ComposeFunction2 onShare = (ComposeFunction2) this.second;
                byte[] bytes = (byte[]) this.third;
                // Joins the mapped items with a localized separator and appends the byte count;
                // for example, three items and 2048 bytes give "a, b, c (2048 bytes)" in English.
                String joined = CollectionUtils.joinToString(items, LocalizedStrings.select("、", ", "), null, null, new ValueMapper(9), 30);
                Intrinsics.checkNotNull(bytes);
                onShare.invoke(bytes, LocalizedStrings.select(joined + "（" + bytes.length + " 字节）", joined + " (" + bytes.length + " bytes)"));
                return Unit.INSTANCE;
        }
    }
}
