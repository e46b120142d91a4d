package cn.dradarex.aipassport.ble

import cn.dradarex.aipassport.core.tr

/** A passport's BLE link mode. All three are discovered by the single BLE scan. */
enum class DeviceMode(private val zh: String, private val en: String) {
    INSTALLER("安装模式", "Install mode"),
    BLUFI("蓝牙配网", "Bluetooth Wi-Fi setup"),
    WORK_CARD("通行证", "Passport");
    /**
     * Computed on every read through tr, never cached.
     */
    val label get() = tr(zh, en)
}
