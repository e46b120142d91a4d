/*
 * Coordinates one Bluetooth device. Every change to the WirelessState flow in state goes either
 * through a compareAndSet retry loop over WirelessState.copy or through updateState with a freshly
 * built state, and the follow-up work runs in coroutines launched on scope. Most entry points do
 * nothing while isBusy() reports an install phase in progress. connection must be set by
 * connectDevice before sendWifiCredentials or startInstall act. Firmware checks are tracked under
 * the same lower-case sha256 key in two places: the result in checks and the running job in
 * checkJobs, so a repeat request for the same firmware reuses an active job.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import app.account.api.Firmware;
import app.account.api.Play;
import app.account.api.ProviderFactory;

import app.collections.MapUtils;

import app.connection.FirmwareController;

import app.core2.LocalizedStrings;

import app.coroutines.BuildersKt;
import app.coroutines.GattJob;

import app.flow.MutableStateFlow;

import app.lang.Pair;

import passport.device.DeviceInfo;

import app.scope.ContextScope;

import app.util2.Intrinsics;

import bluetooth.BleScanner;

import cn.dradarex.aipassport.App;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the wireless device state and starts the connection, Wi-Fi and
 * firmware check jobs.
 */
public final class ProvisionController {
    /**
     * app is handed to FirmwareController as an App, and scope is the ContextScope on which every
     * job here is launched.
     */
    public Object app;
    public Object scope;
    public Object extra;
    public Object spare;
    public Object auxiliary;

    /** Flow of the current [WirelessState]. */
    public Object state;
    public Object stateView;

    /** Flow of the check results, keyed by lower-case firmware sha256. */
    public Object checks;
    public Object checksView;

    /** Live BLE connection, or null when disconnected. */
    public Object connection;

    /** Check jobs by the same key as [checks]. */
    public Serializable checkJobs;

    /**
     * Returns without change when there is no connection. Mask 16255 clears bits 128 and 16384, so
     * the copy sets wifiBusy to true and error to null before the DeviceSuspendLambda job is
     * launched with the credentials.
     */
    public static void sendWifiCredentials(ProvisionController provisionController, String ssid, String password) {
        ProviderFactory transport = new ProviderFactory(2);
        FirmwareController connection = (FirmwareController) provisionController.connection;
        if (connection == null) {
            return;
        }
        MutableStateFlow stateFlow = (MutableStateFlow) provisionController.state;
        while (true) {
            Object obj = stateFlow.getValue();
            if (stateFlow.compareAndSet(obj, WirelessState.copy((WirelessState) obj, false, null, null, null, true, null, null, null, null, null, 0, null, 16255))) {
                break;
            }
        }
        BuildersKt.launch((ContextScope) provisionController.scope, null, new DeviceSuspendLambda(connection, ssid, password, provisionController, transport, null), 3);
    }

    public void onWifiNetworkFound(Play play) {
        HashMap jobs = (HashMap) this.checkJobs;
        MutableStateFlow checkMap = (MutableStateFlow) this.checks;
        MutableStateFlow stateFlow = (MutableStateFlow) this.state;
        Firmware fw = play.firmware;
        // A missing or unusable firmware ends the call without touching checks or checkJobs.
        if (fw == null || !fw.isUsable()) {
            fw = null;
        }
        if (fw == null) {
            return;
        }
        DeviceInfo info = ((WirelessState) stateFlow.getValue()).info;
        // Bits 16 and 32 of the device flags pick the two parser options, and both default to true
        // while no DeviceInfo is known. For example, flags 48 give true and true, and flags 16
        // give true and false.
        boolean useP20 = info != null ? (info.flags & 16) != 0 : true;
        DeviceInfo info2 = ((WirelessState) stateFlow.getValue()).info;
        boolean useP0Format = info2 != null ? (info2.flags & 32) != 0 : true;
        // Locale.ROOT keeps the lower-casing independent of the device locale, so the same hash
        // always maps to the same key.
        String key = fw.sha256.toLowerCase(Locale.ROOT);
        CheckResult result = (CheckResult) ((Map) checkMap.getValue()).get(key);
        // Verified and TooBig are final. A Checking, Unknown or absent entry allows a check to
        // start.
        if (!(result instanceof Verified) && !(result instanceof TooBig)) {
            GattJob job = (GattJob) jobs.get(key);
            // Start a new check only when none is running for this firmware.
            if (job == null || !job.isActive()) {
                Object obj;
                do {
                    // The entry is set to Checking(0) before the job is launched, so progress is
                    // visible from zero.
                    obj = checkMap.getValue();
                } while (!checkMap.compareAndSet(obj, MapUtils.plus((Map) obj, new Pair(key, new Checking(0)))));
                // The job is stored under the same key, so the isActive test above finds it on the
                // next call.
                jobs.put(key, BuildersKt.launch((ContextScope) scope, null, new FirmwareDownloader(this, play, key, fw, useP20, useP0Format, null), 3));
            }
        }
    }

    public void clearWifiState() {
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.state;
        while (true) {
            Object obj = mutableStateFlow.getValue();
            // Mask 15871 clears bits 512 and 16384: message and error become null, and every other
            // field, Wi-Fi fields included, is kept.
            if (mutableStateFlow.compareAndSet(obj, WirelessState.copy((WirelessState) obj, false, null, null, null, false, null, null, null, null, null, 0, null, 15871))) {
                return;
            }
        }
    }

    public void connectDevice(BluetoothDevice device, String name) {
        MutableStateFlow stateFlow = (MutableStateFlow) this.state;
        // Skipped while busy, and when already connected to the same address. A state that is
        // still connecting, even to this address, is restarted.
        if (!((WirelessState) stateFlow.getValue()).isBusy() && (!((WirelessState) stateFlow.getValue()).connected || !Intrinsics.areEqual(((WirelessState) stateFlow.getValue()).address, device.getAddress()))) {
            disconnect();
            // Mask 32760 clears bits 1, 2 and 4: address and name are kept, connecting is true and
            // message is dropped.
            WirelessState state = new WirelessState(32760, device.getAddress(), name, null);
            stateFlow.updateState(null, state);
            FirmwareController connection = new FirmwareController((App) this.app, device);
            this.connection = connection;
            BuildersKt.launch((ContextScope) this.scope, null, new DeviceSuspendLambda(connection, this, device, name, null, 0), 3);
        }
    }

    public void disconnect() {
        MutableStateFlow stateFlow = (MutableStateFlow) this.state;
        // A running install is not interrupted: while busy, both the connection and the state are
        // left as they are.
        if (((WirelessState) stateFlow.getValue()).isBusy()) {
            return;
        }
        FirmwareController connection = (FirmwareController) this.connection;

        if (connection != null) {
            connection.close();
        }

        this.connection = null;
        // Mask 32767 sets every bit, giving an empty state with no address or name and connecting
        // false.
        WirelessState state = new WirelessState(32767, null, null, null);
        stateFlow.updateState(null, state);
    }

    public void resetToIdle() {
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.state;
        if (!((WirelessState) mutableStateFlow.getValue()).isBusy()) {
            while (true) {
                Object obj = mutableStateFlow.getValue();
                // Mask 1023 clears bits 1024 and above, so play and failedAt become null, phase
                // IDLE, percent 0 and error null. Connection and Wi-Fi fields stay.
                if (mutableStateFlow.compareAndSet(obj, WirelessState.copy((WirelessState) obj, false, null, null, null, false, null, null, null, InstallPhase.IDLE, null, 0, null, 1023))) {
                    return;
                }
            }
        }
    }

    public void startInstall() {
        FirmwareController connection = (FirmwareController) this.connection;
        if (connection == null) {
            return;
        }
        while (true) {
            Object obj = ((MutableStateFlow) this.state).getValue();
            // Same mask 16255 as sendWifiCredentials, so wifiBusy becomes true and error is
            // cleared. The DeviceStateSync job is launched only after the swap succeeds.
            if (((MutableStateFlow) this.state).compareAndSet(obj, WirelessState.copy((WirelessState) obj, false, null, null, null, true, null, null, null, null, null, 0, null, 16255))) {
                BuildersKt.launch((ContextScope) this.scope, null, new DeviceStateSync(connection, this, null, 1), 3);
                return;
            }
        }
    }

    public void requestInstallMode(BluetoothDevice device, String name, String sn, BleScanner scanner) {
        MutableStateFlow stateFlow = (MutableStateFlow) this.state;
        if (!((WirelessState) stateFlow.getValue()).isBusy()) {
            // Unlike connectDevice, this is also skipped while a connection attempt is in
            // progress.
            if (!((WirelessState) stateFlow.getValue()).connecting) {
                disconnect();
                // Mask 32248 clears bits 1, 2, 4 and 512, so address, name and the chosen
                // localized message are kept and connecting is true.
                WirelessState state = new WirelessState(32248, device.getAddress(), name, LocalizedStrings.choose("正在通知设备切入安装模式…", "Asking device to enter install mode…"));
                stateFlow.updateState(null, state);
                BuildersKt.launch((ContextScope) this.scope, null, new DeviceTaskCoroutine(this, device, name, sn, scanner, null, 0), 3);
            }
        }
    }
}
