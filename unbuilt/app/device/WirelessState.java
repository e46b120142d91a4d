/*
 * Immutable snapshot of one device's connection, Wi-Fi and install progress, published through
 * ProvisionController.state. Callers derive a new value with copy, whose bit mask chooses field by
 * field between the old snapshot and the arguments, or they build a fresh one with the mask
 * constructor. isBusy() gates most ProvisionController actions. Equality and hashing cover all
 * fifteen fields, so any single field change gives a distinct state.
 */
package app.device;

import app.account.api.Play;

import app.collections.EmptyList;

import passport.device.DeviceInfo;
import passport.device.DeviceStatus;
import app.protocol.StatusState;

import app.util2.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WirelessState {
    @Nullable public final String address;
    @Nullable public final String name;
    public final boolean connecting;
    public final boolean connected;
    @Nullable public final DeviceInfo info;
    @Nullable public final DeviceStatus status;
    @Nullable public final String wifiName;
    public final boolean wifiBusy;
    /**
     * Never null; the mask constructor starts it as EmptyList.INSTANCE.
     */
    @NotNull public final List wifiList;
    @Nullable public final String message;
    @Nullable public final Play play;
    @NotNull public final InstallPhase phase;
    @Nullable public final InstallPhase failedAt;
    /**
     * Written as done * 100 / total by StateUpdater kind 0, and reset to 0 by resetToIdle and by
     * the mask constructor.
     */
    public final int percent;
    @Nullable public final String error;

    public WirelessState(@Nullable String address, @Nullable String name, boolean connecting, boolean connected, @Nullable DeviceInfo info, @Nullable DeviceStatus status, @Nullable String wifiName, boolean wifiBusy, @NotNull List wifiList, @Nullable String message, @Nullable Play play, @NotNull InstallPhase phase, @Nullable InstallPhase failedAt, int percent, @Nullable String error) {
        this.address = address;
        this.name = name;
        this.connecting = connecting;
        this.connected = connected;
        this.info = info;
        this.status = status;
        this.wifiName = wifiName;
        this.wifiBusy = wifiBusy;
        this.wifiList = wifiList;
        this.message = message;
        this.play = play;
        this.phase = phase;
        this.failedAt = failedAt;
        this.percent = percent;
        this.error = error;
    }

    public final boolean getConnected() {
        return this.connected;
    }

    public final boolean getConnecting() {
        return this.connecting;
    }

    /**
     * Only DOWNLOADING, SENDING and INSTALLING count as busy. Once the phase is IDLE, DONE or
     * FAILED, connectDevice, disconnect, resetToIdle and requestInstallMode act again.
     */
    public final boolean isBusy() {
        return this.phase == InstallPhase.DOWNLOADING || this.phase == InstallPhase.SENDING || this.phase == InstallPhase.INSTALLING;
    }

    @NotNull
    public final InstallPhase getPhase() {
        return this.phase;
    }

    /**
     * True only when connected and the status reports WIFI_READY. A null status gives false even
     * while connected.
     */
    public final boolean isWifiReady() {
        DeviceStatus status = this.status;
        if (this.connected) {
            if ((status != null ? status.state : null) == StatusState.WIFI_READY) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "WirelessState(address=" + address + ", name=" + name + ", connecting=" + connecting + ", connected=" + connected + ", info=" + info + ", status=" + status + ", wifiName=" + wifiName + ", wifiBusy=" + wifiBusy + ", wifiList=" + wifiList + ", message=" + message + ", play=" + play + ", phase=" + phase + ", failedAt=" + failedAt + ", percent=" + percent + ", error=" + error + ")";
    }

    /**
     * Combines the fields in declaration order with factor 31, with null references counting as 0.
     * wifiList and phase are non-null and hashed directly.
     */
    @Override
    public int hashCode() {
        String str = this.address;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.name;
        int hashCode3 = (((((hashCode + (str2 == null ? 0 : str2.hashCode())) * 31) + Boolean.hashCode(this.connecting)) * 31) + Boolean.hashCode(this.connected)) * 31;
        DeviceInfo deviceInfo = this.info;
        int hashCode5 = (hashCode3 + (deviceInfo == null ? 0 : deviceInfo.hashCode())) * 31;
        DeviceStatus deviceStatus = this.status;
        int hashCode7 = (hashCode5 + (deviceStatus == null ? 0 : deviceStatus.hashCode())) * 31;
        String str3 = this.wifiName;
        int hashCode9 = (((((hashCode7 + (str3 == null ? 0 : str3.hashCode())) * 31) + Boolean.hashCode(this.wifiBusy)) * 31) + this.wifiList.hashCode()) * 31;
        String str4 = this.message;
        int hashCode11 = (hashCode9 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Play play = this.play;
        int hashCode13 = (hashCode11 + (play == null ? 0 : play.hashCode())) * 31;
        int hashCode14 = (((hashCode13 + this.phase.hashCode()) * 31) + (this.failedAt == null ? 0 : this.failedAt.hashCode())) * 31;
        int hashCode15 = ((hashCode14 + this.percent) * 31) + (this.error == null ? 0 : this.error.hashCode());
        return hashCode15;
    }

    /**
     * Compares every field that hashCode uses, so equal states always hash alike.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WirelessState)) {
            return false;
        }
        WirelessState wirelessState = (WirelessState) other;
        if (!Intrinsics.areEqual(this.address, wirelessState.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, wirelessState.name)) {
            return false;
        }
        if (this.connecting != wirelessState.connecting) {
            return false;
        }
        if (this.connected != wirelessState.connected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, wirelessState.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, wirelessState.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wifiName, wirelessState.wifiName)) {
            return false;
        }
        if (this.wifiBusy != wirelessState.wifiBusy) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wifiList, wirelessState.wifiList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, wirelessState.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.play, wirelessState.play)) {
            return false;
        }
        if (this.phase != wirelessState.phase) {
            return false;
        }
        if (this.failedAt != wirelessState.failedAt) {
            return false;
        }
        if (this.percent != wirelessState.percent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, wirelessState.error)) {
            return false;
        }
        return true;
    }

    /**
     * Copy of [state]: a set bit in [mask] keeps that field of [state], a clear bit
     * takes the matching argument. connecting becomes false when its bit is clear;
     * address and name are always kept.
     */
    @NotNull
    public static WirelessState copy(@NotNull WirelessState state, boolean connected, @Nullable DeviceInfo info, @Nullable DeviceStatus status, @Nullable String wifiName, boolean wifiBusy, List wifiList, @Nullable String message, @Nullable Play play, InstallPhase phase, @Nullable InstallPhase failedAt, int percent, @Nullable String error, int mask) {
        String address = state.address;
        String name = state.name;
        // For example, mask 24575 sets every bit from 4 to 16384 except 8192, so each line keeps
        // the old value except percent, which takes the argument. Mask 1023 instead takes play,
        // phase, failedAt, percent and error from the arguments.
        boolean newConnecting = (mask & 4) != 0 ? state.connecting : false;
        // Unlike connecting, a clear bit 8 takes the connected argument, so callers can set
        // connected to either value.
        boolean newConnected = (mask & 8) != 0 ? state.connected : connected;
        DeviceInfo newInfo = (mask & 16) != 0 ? state.info : info;
        DeviceStatus newStatus = (mask & 32) != 0 ? state.status : status;
        String newWifiName = (mask & 64) != 0 ? state.wifiName : wifiName;
        boolean newWifiBusy = (mask & 128) != 0 ? state.wifiBusy : wifiBusy;
        List newWifiList;
        // The list reference is kept or taken as it is, so the wifiList argument matters only when
        // bit 256 is clear.
        if ((mask & 256) != 0) {
            newWifiList = state.wifiList;
        } else {
            newWifiList = wifiList;
        }
        String newMessage = (mask & 512) != 0 ? state.message : message;
        Play newPlay = (mask & 1024) != 0 ? state.play : play;
        InstallPhase newPhase;
        // When bit 2048 is clear, the phase argument must be non-null, because the constructor's
        // phase is annotated not-null. resetToIdle passes IDLE here.
        if ((mask & 2048) != 0) {
            newPhase = state.phase;
        } else {
            newPhase = phase;
        }
        InstallPhase newFailedAt = (mask & 4096) != 0 ? state.failedAt : failedAt;
        int newPercent = (mask & 8192) != 0 ? state.percent : percent;
        String newError = (mask & 16384) != 0 ? state.error : error;
        return new WirelessState(address, name, newConnecting, newConnected, newInfo, newStatus, newWifiName, newWifiBusy, newWifiList, newMessage, newPlay, newPhase, newFailedAt, newPercent, newError);
    }

    /** Set bits in [mask] drop address (1), name (2) and message (512); bit 4 clear means connecting. */
    public WirelessState(int mask, String address, String name, String message) {
        // For example, mask 32760 leaves bits 1, 2 and 4 clear, which keeps address and name, sets
        // connecting and drops the message. Mask 32767 gives an empty, not-connecting state. Every
        // other field starts empty: connected and wifiBusy false, an empty wifiList, phase IDLE
        // and percent 0.
        this((mask & 1) != 0 ? null : address, (mask & 2) != 0 ? null : name, (mask & 4) == 0, false, null, null, null, false, EmptyList.INSTANCE, (mask & 512) != 0 ? null : message, null, InstallPhase.IDLE, null, 0, null);
    }
}
