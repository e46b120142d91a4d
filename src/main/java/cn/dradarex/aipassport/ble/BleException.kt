/*
 * Message-only BLE exception, open so other error types can extend it.
 */
package cn.dradarex.aipassport.ble

open class BleException(message: String) : Exception(message)
