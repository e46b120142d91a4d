/*
 * Adapts a usb-serial-for-android port to SerialLink. The port does not report DTR or the baud
 * rate back, so both are cached here after each write to the port. Setting the baud rate always
 * sets 8 data bits, 1 stop bit and no parity.
 */
package cn.dradarex.aipassport.usb

import cn.dradarex.aipassport.usb.esp.SerialLink

import com.hoho.android.usbserial.driver.UsbSerialPort

import kotlin.math.max

/** usb-serial-for-android 句柄 → 模块自有的 SerialLink。 */
class AndroidSerialLink(private val port: UsbSerialPort) : SerialLink {

    private var baud = 115200
    private var dtrState = false

    override fun setRts(value: Boolean) = port.setRTS(value)
    override var dtr: Boolean
        get() = dtrState
        set(value) {
            // The port call comes first, so if it throws, the getter still reports the old value.
            port.setDTR(value)
            dtrState = value
        }

    override var baudRate: Int
        get() = baud
        set(value) {
            port.setParameters(value, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
            baud = value
        }

    override fun write(data: ByteArray) {
        port.write(data, 5000)
    }

    override fun read(buf: ByteArray, timeoutMs: Int): Int =
        port.read(buf, max(1, timeoutMs))

    override fun purgeInput() {
        val buf = ByteArray(4096)
        // Discards stale input in up to 64 reads of 4096 bytes each, with a 5 ms timeout per read,
        // and stops at the first empty read.
        repeat(64) {
            val n = port.read(buf, 5)
            if (n <= 0) return
        }
    }

    override fun close() {
        runCatching { port.close() }
    }
}
