package cn.dradarex.aipassport.ble

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import cn.dradarex.aipassport.ble.blufi.Blufi
import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol
import cn.dradarex.aipassport.ble.workcard.WorkCardProtocol
import cn.dradarex.aipassport.core.tr
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Scans BLE devices in any of the passport link modes and publishes them ranked by signal. */
class BleScanner(context: Context) {
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * A null adapter means no Bluetooth hardware, so both flags read false.
     */
    val bluetoothOn: Boolean get() = adapter?.isEnabled == true
    val supported: Boolean get() = adapter != null

    private val found = linkedMapOf<String, FoundDevice>()      // address -> device
    private val order = mutableListOf<String>()                 // addresses ranked by signal, cleared on each scan
    private val main = Handler(Looper.getMainLooper())
    private var emitPending = false
    private var lastEmit = 0L

    private val _devices = MutableStateFlow<List<FoundDevice>>(emptyList())
    val devices: StateFlow<List<FoundDevice>> = _devices
    private val _scanning = MutableStateFlow(false)
    val scanning: StateFlow<Boolean> = _scanning
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun start() {
        val scanner = adapter?.bluetoothLeScanner
        if (scanner == null) {   // adapter null (no radio) OR Bluetooth off -> scanner null
            _error.value = tr(
                "请先打开手机蓝牙", "Please turn on Bluetooth on your phone first",
            ); return
        }
        if (_scanning.value) return     // already scanning; ignore re-tap
        _error.value = null
        // A fresh scan prunes departed devices and re-ranks by the live signal.
        found.clear(); order.clear(); _devices.value = emptyList()
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // startScan can throw, so scanning is set only on success; otherwise a later start would
        // be ignored as already scanning.
        runCatching { scanner.startScan(null, settings, callback) }
            .onSuccess { _scanning.value = true }
            .onFailure { _error.value = it.message ?: tr("无法开始蓝牙扫描", "Couldn't start Bluetooth scan") }
    }

    fun stop() {
        // Only throttled emits are posted on this handler, so clearing everything cancels just
        // those.
        main.removeCallbacksAndMessages(null)   // cancel any pending throttled emit
        emitPending = false
        if (!_scanning.value) return
        // The adapter may already be off, which makes the scanner null or stopScan throw.
        runCatching { adapter?.bluetoothLeScanner?.stopScan(callback) }
        _scanning.value = false
    }

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) = handle(result)
        override fun onBatchScanResults(results: MutableList<ScanResult>) { results.forEach(::handle) }
        override fun onScanFailed(errorCode: Int) {
            _error.value = tr("蓝牙扫描失败（$errorCode），请稍后重试", "Bluetooth scan failed ($errorCode). Please try again later.")
            // Cleared so the next start isn't ignored as already scanning.
            _scanning.value = false
        }
    }

    private fun handle(r: ScanResult) {
        val record = r.scanRecord
        // device.name can throw without permission; a failure or null gives an empty name.
        val name = record?.deviceName ?: runCatching { r.device.name }.getOrNull() ?: ""
        val uuids = record?.serviceUuids ?: emptyList()

        val mode = classify(name, uuids) ?: return  // not a passport
        val sn = when (mode) {
            DeviceMode.INSTALLER -> RecoveryProtocol.snFromName(name)
            DeviceMode.WORK_CARD -> WorkCardProtocol.snFromName(name)
            DeviceMode.BLUFI -> null
        }
        val addr = r.device.address
        val prev = found[addr]
        // Light smoothing so the ranked order is stable, not flickering every packet.
        val smoothed = if (prev != null) Math.round(prev.rssi * 0.7f + r.rssi * 0.3f) else r.rssi
        val cand = FoundDevice(addr, displayName(name, mode, sn), smoothed, mode, sn, r.device)
        found[addr] = cand

        // New device -> queue its position immediately (insert keeps it rank-ordered).
        if (prev == null) {
            // Inserts before the first weaker device, so equal RSSI goes after existing ones. A
            // missing entry counts as -127. The position is fixed at first sighting; later RSSI
            // changes don't move it.
            val idx = order.indexOfFirst { (found[it]?.rssi ?: -127) < smoothed }
            order.add(if (idx < 0) order.size else idx, addr)
            emit(); return
        }
        // Only the RSSI changed -> throttle the re-publish to ~1Hz; a name, mode or SN change
        // emits immediately.
        if (prev.name == cand.name && prev.mode == cand.mode && prev.sn == cand.sn) emitSoon() else emit()
    }

    private fun emit() {
        main.removeCallbacksAndMessages(null); emitPending = false
        lastEmit = System.currentTimeMillis()
        _devices.value = order.mapNotNull { found[it] }     // List is immutable snapshot -> new ref for StateFlow
    }

    private fun emitSoon() {
        // At most one post is pending; emit clears the flag.
        if (emitPending) return
        emitPending = true
        // Example: last emit 300 ms ago waits 700 ms; over a second ago posts with no delay.
        val wait = (1000 - (System.currentTimeMillis() - lastEmit)).coerceAtLeast(0)
        main.postDelayed({ emit() }, wait)
    }

    companion object {
        fun classify(name: String, uuids: List<ParcelUuid>): DeviceMode? {
            val us = uuids.map { it.uuid }.toSet()
            // Check order decides ties: recovery beats BluFi, which beats work card, when several
            // services are advertised.
            if (RecoveryProtocol.SERVICE in us) return DeviceMode.INSTALLER
            if (Blufi.SERVICE in us || name.startsWith("BLUFI_")) return DeviceMode.BLUFI
            if (WorkCardProtocol.SERVICE in us) return DeviceMode.WORK_CARD
            // Name fallbacks for devices that don't advertise a known service UUID.
            // Requires a parseable SN so unrelated BLE devices are not matched.
            if (name.startsWith("AI-PASSPORT-OTA-") && RecoveryProtocol.snFromName(name) != null)
                return DeviceMode.INSTALLER
            // Any name that parses as a work-card SN matches, whatever its prefix.
            if (WorkCardProtocol.snFromName(name) != null) return DeviceMode.WORK_CARD
            return null
        }

        /** A human-facing title for the device list (not the raw protocol BLE name). */
        fun displayName(name: String, mode: DeviceMode, sn: String?): String = when {
            // BluFi's default name is a build slug ("BLUFI_FoloPassport"), so show the product instead.
            mode == DeviceMode.BLUFI -> {
                // An empty name also shows the product title.
                if (name == "BLUFI_FoloPassport" || name.isEmpty()) "DradaRex AI Passport"
                else name.removePrefix("BLUFI_")
            }
            sn != null && mode == DeviceMode.INSTALLER -> "AI Passport $sn"
            name.isNotEmpty() -> name
            else -> "AI Passport"
        }
    }
}
