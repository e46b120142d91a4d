package cn.dradarex.aipassport.ble

import cn.dradarex.aipassport.core.tr

/** A passport's BLE link mode. All three are discovered by the single BLE scan. */
enum class DeviceMode(private val zh: String, private val en: String, private val hintZh: String, private val hintEn: String) {
    INSTALLER("安装模式", "Install mode", "处于安装模式的设备：查看信息、连接 Wi-Fi、无线安装玩法。", "Devices in install mode: see their info, put them on Wi-Fi and install plays wirelessly."),
    BLUFI("蓝牙配网", "Bluetooth Wi-Fi setup", "等待蓝牙配网的设备：通过蓝牙为它设置 Wi-Fi。", "Devices waiting for Bluetooth Wi-Fi setup: give them a Wi-Fi network over Bluetooth."),
    WORK_CARD("通行证", "Passport", "运行通行证的设备：编辑名字、头像、全屏图片、开机音乐和设置。", "Devices running the Passport: edit the name, avatar, full-screen picture, startup music and settings.");
    /**
     * Computed on every read through tr, never cached.
     */
    val label get() = tr(zh, en)
    /** What shows up under this mode, for the device list's help card. */
    val hint get() = tr(hintZh, hintEn)
}
