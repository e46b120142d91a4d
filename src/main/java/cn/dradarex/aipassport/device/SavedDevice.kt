package cn.dradarex.aipassport.device

import cn.dradarex.aipassport.ble.DeviceMode

/** A device remembered by [DeviceStore]. */
data class SavedDevice(
    val address: String,
    val name: String,
    val sn: String?,
    val mode: DeviceMode,
    val lastSeen: Long,
    val playTitle: String? = null,
    val wifi: String? = null
) {
    /** The name the device list shows for it. */
    val label: String get() = name
}
