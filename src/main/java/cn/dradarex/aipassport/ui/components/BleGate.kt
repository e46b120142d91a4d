package cn.dradarex.aipassport.ui.components

/** Whether the Bluetooth permission is granted, plus a callback to request it. */
class BleGate(val granted: Boolean, val request: () -> Unit)
