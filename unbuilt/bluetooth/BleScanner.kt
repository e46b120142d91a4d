/*
 * Scans for nearby BLE devices, sorts each advertisement into a DeviceMode by its service UUIDs or
 * name, and exposes one entry per address as a StateFlow, along with scanning and error state.
 * onScanResult merges each result into devicesByAddress. On a device's first sighting it also
 * fixes that device's place in addressOrder, and publishDevices rebuilds the visible list from
 * that order. Changes to name, mode or serial publish at once, while updates that only change RSSI
 * are throttled through the main-looper Handler. startScan clears all state before each session,
 * and stopScan cancels any queued publish.
 */
package bluetooth

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ble.DeviceProtocol
import cn.dradarex.aipassport.App
import core.LocalizedStrings
import passport.device.BleProtocol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import provision.WifiProvisionUuids

class BleScanner(app: App) {
    // 设备列表顺序锁定：设备首次出现时按信号强度插入一次，之后的更新只替换数据、不改位置。
    private val devicesByAddress = linkedMapOf<String, FoundDevice>()
    /**
     * Holds each address once and sets the display order; an address enters it only when its
     * device is first seen.
     */
    private val addressOrder = mutableListOf<String>()

    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val mainHandler = Handler(Looper.getMainLooper())

    private val _devices = MutableStateFlow<List<FoundDevice>>(emptyList())
    val devices: StateFlow<List<FoundDevice>> = _devices
    private val _scanning = MutableStateFlow(false)
    val scanning: StateFlow<Boolean> = _scanning
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private val scanCallback =
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) = this@BleScanner.onScanResult(result)
        }

    // 只有 RSSI 变化的更新经主线程 Handler 节流：scanPending/lastScanTime 保证最多 1 次/秒发布；
    // RSSI 按 0.3/0.7 做指数平滑。
    private var scanPending = false
    private var lastScanTime = 0L

    private fun onScanResult(result: ScanResult) {
        val record = result.scanRecord
        // A throwing device.name lookup and a null name both end up as an empty string.
        val name = record?.deviceName
            ?: runCatching { result.device.name }.getOrDefault("")
            ?: ""
        val uuids = record?.serviceUuids?.map { it.uuid }?.toSet() ?: emptySet()

        // The first matching branch wins, so a device that advertises both the installer UUID and
        // the BluFi UUID is classed as INSTALLER; an advertisement that matches nothing is dropped
        // by the early return and never enters the list.
        val mode = when {
            // Installer 的 Service UUID
            BleProtocol.serviceUuid in uuids -> DeviceMode.INSTALLER
            // BluFi 配网态：Service UUID，或 BLUFI_ 开头的名字
            WifiProvisionUuids.service in uuids || name.startsWith("BLUFI_") -> DeviceMode.BLUFI
            // 工作卡的 Service UUID
            DeviceProtocol.ROOT_UUID in uuids -> DeviceMode.WORK_CARD
            // OTA Installer 固件：靠设备名前缀和其中的 SN 识别
            name.startsWith("AI-PASSPORT-OTA-") && BleProtocol.parseSn(name) != null ->
                DeviceMode.INSTALLER
            // Last fallback: a work card whose advertisement carries no known UUID is kept only if
            // a serial can be parsed from its name.
            DeviceProtocol.parseSnFromName(name) != null -> DeviceMode.WORK_CARD
            else -> return
        }

        // SN 从设备名解析；BLUFI 态不解析
        val serial = when (mode) {
            DeviceMode.WORK_CARD -> DeviceProtocol.parseSnFromName(name)
            DeviceMode.BLUFI -> null
            DeviceMode.INSTALLER -> BleProtocol.parseSn(name)
        }
        val address = result.device.address
        val existing = devicesByAddress[address]
        // Smooths RSSI from the stored value, e.g. stored -60 and new -80 give round(-42 - 24) =
        // -66; the first sighting takes the raw value.
        val rssi = if (existing != null) Math.round(existing.rssi * 0.7f + result.rssi * 0.3f) else result.rssi
        val displayName = when {
            // BluFi 配网态：默认名或空名统一显示为产品名，其余去掉 "BLUFI_" 前缀
            mode == DeviceMode.BLUFI -> when {
                name == "BLUFI_FoloPassport" || name.isEmpty() -> "Example AI Passport"
                else -> name.removePrefix("BLUFI_")
            }
            // OTA Installer：有 SN 就显示 "AI Passport <SN>"
            serial != null && mode == DeviceMode.INSTALLER -> "AI Passport $serial"
            name.isNotEmpty() -> name
            else -> "AI Passport"
        }
        val device = FoundDevice(address, displayName, rssi, mode, serial, result.device)

        devicesByAddress[address] = device
        if (existing == null) {
            // 首次发现：按信号强度插入一次，之后该设备在列表里的位置永不再变
            val insertIndex = addressOrder.indexOfFirst { (devicesByAddress[it]?.rssi ?: -127) < rssi }
            addressOrder.add(if (insertIndex >= 0) insertIndex else addressOrder.size, address)
            publishDevices()
        } else if (existing.name != device.name || existing.mode != device.mode || existing.serialNumber != device.serialNumber) {
            publishDevices()
        } else if (!scanPending) {
            scanPending = true
            val elapsed = System.currentTimeMillis() - lastScanTime
            mainHandler.postDelayed(
                { scanPending = false; lastScanTime = System.currentTimeMillis(); publishDevices() },
                (1000 - elapsed).coerceAtLeast(0),
            )
        }
    }

    /** 按设备首次出现的锁定顺序替换列表——永不根据信号强度重排，列表稳定不跳动 */
    private fun publishDevices() {
        // Drops any queued throttled publish because this call already supersedes it; resetting
        // lastScanTime restarts the one-second window.
        mainHandler.removeCallbacksAndMessages(null)
        scanPending = false
        lastScanTime = System.currentTimeMillis()
        _devices.value = addressOrder.mapNotNull { devicesByAddress[it] }
    }

    /**
     * Reads false when the phone has no Bluetooth adapter at all.
     */
    val isBluetoothEnabled: Boolean get() = adapter?.isEnabled == true

    fun startScan() {
        val scanner = adapter?.bluetoothLeScanner
        if (scanner == null) {
            _error.value = LocalizedStrings.of("请先打开手机蓝牙", "Please turn on Bluetooth on your phone first")
            return
        }
        // A second call while scanning does nothing and keeps the current list.
        if (_scanning.value) return
        _error.value = null
        // Each session starts empty, so device positions are locked afresh on every scan.
        devicesByAddress.clear()
        addressOrder.clear()
        _devices.value = emptyList()
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        runCatching {
            // 不加 Service UUID 过滤：部分设备只能靠设备名识别
            scanner.startScan(null, settings, scanCallback)
        }.onSuccess {
            _scanning.value = true
        }.onFailure { e ->
            _error.value = e.message ?: LocalizedStrings.of("无法开始蓝牙扫描", "Couldn't start Bluetooth scan")
        }
    }

    fun stopScan() {
        // Queued publishes are cancelled even if no scan is running.
        mainHandler.removeCallbacksAndMessages(null)
        scanPending = false
        if (!_scanning.value) return
        // A failing stopScan is ignored; scanning is still reported as stopped.
        runCatching { adapter?.bluetoothLeScanner?.stopScan(scanCallback) }
        _scanning.value = false
    }
}
