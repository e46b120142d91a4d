package cn.dradarex.aipassport.ble

import java.util.UUID

/** A GATT notification: characteristic UUID and its value. */
data class Notification(val uuid: UUID, val value: ByteArray)
