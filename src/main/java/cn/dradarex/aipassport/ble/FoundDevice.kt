package cn.dradarex.aipassport.ble

import android.bluetooth.BluetoothDevice

/** A device found by a BLE scan. */
data class FoundDevice(
    val address: String,
    val name: String,
    val rssi: Int,
    val mode: DeviceMode,
    val sn: String?,
    val device: BluetoothDevice,
    val seenAt: Long = System.currentTimeMillis(),
)
