/*
 * Replacement for the driver part of usb-serial-for-android (com.hoho.android.usbserial.driver),
 * which no registry reached here serves. Written from the app's calls (usb/UsbHub.kt,
 * usb/AndroidSerialLink.kt, usb/UsbCandidate.kt), with only the members the app uses: a probe
 * table from vendor/product ids to drivers, and a CDC-ACM driver doing real transfers over
 * UsbDeviceConnection (SET_LINE_CODING and SET_CONTROL_LINE_STATE class requests on the control
 * interface, bulk IN/OUT on the data interface).
 */
package com.hoho.android.usbserial.driver

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import java.io.Closeable
import java.io.IOException

interface UsbSerialDriver {
    val device: UsbDevice
    val ports: List<UsbSerialPort>
}

interface UsbSerialPort : Closeable {
    fun open(connection: UsbDeviceConnection)

    /** [stopBits] and [parity] take the constants below (CDC line-coding codes). */
    fun setParameters(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int)

    fun write(src: ByteArray, timeout: Int)

    /** Bytes read into [dest] within [timeout] ms; 0 when nothing came. */
    fun read(dest: ByteArray, timeout: Int): Int

    var dtr: Boolean
    var rts: Boolean

    // The Java library's setDTR/setRTS, which the app calls besides the dtr/rts properties.
    fun setDTR(value: Boolean) { dtr = value }
    fun setRTS(value: Boolean) { rts = value }

    companion object {
        const val STOPBITS_1 = 0
        const val PARITY_NONE = 0
    }
}

/** Maps (vendor id, product id) to the driver class that serves the device. */
class ProbeTable {
    private val products = HashMap<Pair<Int, Int>, Class<out UsbSerialDriver>>()

    fun addProduct(vendorId: Int, productId: Int, driverClass: Class<out UsbSerialDriver>): ProbeTable {
        products[vendorId to productId] = driverClass
        return this
    }

    fun findDriver(device: UsbDevice): Class<out UsbSerialDriver>? = products[device.vendorId to device.productId]
}

class UsbSerialProber(private val table: ProbeTable) {
    fun findAllDrivers(manager: UsbManager): List<UsbSerialDriver> = manager.deviceList.values.mapNotNull { device ->
        table.findDriver(device)?.getConstructor(UsbDevice::class.java)?.newInstance(device)
    }

    companion object {
        /** This replacement carries the CDC-ACM driver only, which callers map to their devices. */
        fun getDefaultProbeTable() = ProbeTable()
    }
}

class CdcAcmSerialDriver(override val device: UsbDevice) : UsbSerialDriver {
    override val ports: List<UsbSerialPort> = listOf(Port())

    private inner class Port : UsbSerialPort {
        private var connection: UsbDeviceConnection? = null
        private var control: UsbInterface? = null
        private lateinit var data: UsbInterface
        private lateinit var inEp: UsbEndpoint
        private lateinit var outEp: UsbEndpoint

        override var dtr = false
            set(value) { field = value; lineState() }
        override var rts = false
            set(value) { field = value; lineState() }

        override fun open(connection: UsbDeviceConnection) {
            val interfaces = (0 until device.interfaceCount).map { device.getInterface(it) }
            control = interfaces.firstOrNull { it.interfaceClass == UsbConstants.USB_CLASS_COMM }
            data = interfaces.firstOrNull { it.interfaceClass == UsbConstants.USB_CLASS_CDC_DATA }
                ?: throw IOException("No CDC data interface")
            val bulk = (0 until data.endpointCount).map { data.getEndpoint(it) }
                .filter { it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
            inEp = bulk.firstOrNull { it.direction == UsbConstants.USB_DIR_IN } ?: throw IOException("No bulk IN endpoint")
            outEp = bulk.firstOrNull { it.direction == UsbConstants.USB_DIR_OUT } ?: throw IOException("No bulk OUT endpoint")
            for (i in listOfNotNull(control, data)) {
                if (!connection.claimInterface(i, true)) throw IOException("Couldn't claim interface ${i.id}")
            }
            this.connection = connection
        }

        private fun conn() = connection ?: throw IOException("Port not open")

        // Class request to the control interface, host to device (bmRequestType 0x21).
        private fun request(request: Int, value: Int, payload: ByteArray?) {
            val n = conn().controlTransfer(0x21, request, value, control?.id ?: 0, payload, payload?.size ?: 0, 5000)
            if (n < 0) throw IOException("CDC request 0x%02x failed".format(request))
        }

        override fun setParameters(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int) {
            val coding = byteArrayOf(baudRate.toByte(), (baudRate shr 8).toByte(), (baudRate shr 16).toByte(),
                (baudRate shr 24).toByte(), stopBits.toByte(), parity.toByte(), dataBits.toByte())
            request(SET_LINE_CODING, 0, coding)
        }

        private fun lineState() {
            if (connection != null) request(SET_CONTROL_LINE_STATE, (if (dtr) 1 else 0) or (if (rts) 2 else 0), null)
        }

        override fun write(src: ByteArray, timeout: Int) {
            var off = 0
            while (off < src.size) {
                val n = conn().bulkTransfer(outEp, src, off, minOf(src.size - off, 16384), timeout)
                if (n <= 0) throw IOException("Write failed after $off of ${src.size} bytes")
                off += n
            }
        }

        override fun read(dest: ByteArray, timeout: Int): Int =
            maxOf(0, conn().bulkTransfer(inEp, dest, dest.size, timeout))

        override fun close() {
            val c = connection ?: return
            connection = null
            for (i in listOfNotNull(control, data)) c.releaseInterface(i)
            c.close()
        }
    }

    private companion object {
        const val SET_LINE_CODING = 0x20
        const val SET_CONTROL_LINE_STATE = 0x22
    }
}
