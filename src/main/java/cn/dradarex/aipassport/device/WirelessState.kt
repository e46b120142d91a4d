/*
 * Holds one immutable snapshot of a wireless device session (connection, device info and status,
 * Wi‑Fi scan, play install progress) plus two flags derived from it.
 */
package cn.dradarex.aipassport.device

import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol
import cn.dradarex.aipassport.data.Play

data class WirelessState(
    val address: String? = null,
    val name: String? = null,
    val connecting: Boolean = false,
    val connected: Boolean = false,
    val info: RecoveryProtocol.Info? = null,
    val status: RecoveryProtocol.Status? = null,
    val wifiName: String? = null,
    val wifiBusy: Boolean = false,
    val wifiList: List<RecoveryProtocol.WifiAp> = emptyList(),
    val message: String? = null,
    /** 要无线安装的剧。 */
    val play: Play? = null,
    val phase: InstallPhase = InstallPhase.IDLE,
    val failedAt: InstallPhase? = null,
    val percent: Int = 0,
    val error: String? = null,
) {
    /**
     * False when disconnected or when status is null, even if a stale status reads WIFI_READY.
     */
    val wifiReady: Boolean get() = connected && status?.state == RecoveryProtocol.State.WIFI_READY
    /**
     * True only for DOWNLOADING, SENDING and INSTALLING; every other phase counts as not
     * installing.
     */
    val installing: Boolean get() = phase == InstallPhase.DOWNLOADING ||
            phase == InstallPhase.SENDING || phase == InstallPhase.INSTALLING
}
