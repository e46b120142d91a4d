/*
 * Stand-in for an ESP32-C3 on its USB-Serial/JTAG port (303A:1001), used by the tests and the
 * launcher. A plain device, not a rebuilt one: it answers the ROM serial loader's SLIP commands
 * (SYNC, READ_REG/WRITE_REG with the MAC and security eFuses and the SPI block's RDID, MEM_* to
 * upload the flasher stub) and, once the stub "runs", the stub's (SPI_ATTACH/SET_PARAMS,
 * CHANGE_BAUD, FLASH_DEFL_* inflated into flash, SPI_FLASH_MD5, READ_FLASH streamed with acks) over
 * an SPI flash held in memory (8 MB by default), so that a backup reads back what a flash wrote.
 * DTR/RTS follow the USB-Serial/JTAG reset: the chip is held in reset while RTS is set and DTR
 * clear, and boots into the loader if DTR was set just before, else into its firmware, which
 * answers nothing here.
 *
 * Robolectric's ShadowUsbDeviceConnection drops control transfers and has no bulk IN with a
 * timeout, so [EspUsbConnection] extends it: use @Config(shadows = [EspUsbConnection::class]),
 * then Esp32C3().attach(context) (turns on FEATURE_USB_HOST, adds the device with permission
 * granted) before the app's UsbHub is built; read or change [Esp32C3.flash] directly.
 */
package standins.esp

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.zip.Inflater
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection

class Esp32C3(
    val flash: ByteArray = ByteArray(8 shl 20) { -1 },
    val mac: String = "a0:76:4e:5c:31:08",
    private val flashEncrypted: Boolean = false,
) {
    private enum class Mode { FIRMWARE, ROM, STUB }
    private var mode = Mode.FIRMWARE
    @Volatile internal var link: EspUsbConnection? = null

    val device: UsbDevice = run {
        fun ep(address: Int, type: Int) = UsbEndpoint(address, type, 64, if (type == UsbConstants.USB_ENDPOINT_XFER_INT) 1 else 0)
        val comm = UsbInterface(0, 0, "CDC ACM", UsbConstants.USB_CLASS_COMM, 2, 0)
            .apply { setEndpoints(arrayOf<Parcelable>(ep(0x82, UsbConstants.USB_ENDPOINT_XFER_INT))) }
        val data = UsbInterface(1, 0, "CDC Data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0).apply {
            setEndpoints(arrayOf<Parcelable>(ep(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK), ep(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK)))
        }
        val config = UsbConfiguration(1, null, 0xC0, 250).apply { setInterfaces(arrayOf<Parcelable>(comm, data)) }
        UsbDevice.Builder("/dev/bus/usb/001/002", 0x303A, 0x1001, 0xEF, 2, 1, "Espressif", "USB JTAG/serial debug unit",
            "1.01", arrayOf(config), mac.uppercase(), false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = mac.uppercase() })
    }

    fun attach(context: Context): UsbDevice {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_USB_HOST, true)
        EspUsbConnection.chip = this
        shadowOf(context.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(device, true)
        return device
    }

    // ---- reset lines (SET_CONTROL_LINE_STATE) ----
    private var dtr = false
    private var inReset = false
    private var toLoader = false

    @Synchronized internal fun lines(dtr: Boolean, rts: Boolean) {
        val hold = rts && !dtr
        if (hold && !inReset) toLoader = this.dtr
        if (!hold && inReset) boot(if (toLoader) Mode.ROM else Mode.FIRMWARE)
        inReset = hold
        this.dtr = dtr
    }

    private fun boot(to: Mode) {
        mode = to
        regs.clear(); ramWanted = 0; ramGot = 0; ram.clear(); inflater = null; read = null
        rx.reset(); inFrame = false; esc = false
    }

    // ---- SLIP ----
    private val rx = ByteArrayOutputStream()
    private var inFrame = false
    private var esc = false

    @Synchronized internal fun receive(bytes: ByteArray) {
        if (mode == Mode.FIRMWARE || inReset) return
        for (b in bytes) {
            val v = b.toInt() and 0xff
            when {
                v == 0xC0 -> { if (inFrame && rx.size() > 0) frame(rx.toByteArray()); rx.reset(); inFrame = true }
                !inFrame -> {}
                esc -> { rx.write(if (v == 0xDC) 0xC0 else 0xDB); esc = false }
                v == 0xDB -> esc = true
                else -> rx.write(v)
            }
        }
    }

    private fun send(payload: ByteArray) {
        val out = ByteArrayOutputStream().apply { write(0xC0) }
        for (b in payload) when (val v = b.toInt() and 0xff) {
            0xC0 -> { out.write(0xDB); out.write(0xDC) }
            0xDB -> { out.write(0xDB); out.write(0xDD) }
            else -> out.write(v)
        }
        out.write(0xC0)
        link?.writeIncomingData(out.toByteArray())
    }

    // ---- commands ----
    private val regs = HashMap<Long, Long>()
    private val ram = ArrayList<LongRange>()
    private var ramWanted = 0L
    private var ramGot = 0L
    private var inflater: Inflater? = null
    private var writeAt = 0
    private var writeEnd = 0
    private class Read(val offset: Int, val size: Int, val block: Int, val window: Int) { var sent = 0 }
    private var read: Read? = null

    private fun frame(p: ByteArray) {
        read?.let { r -> ack(r, u32(p, 0).toInt()); return }
        if (p.size < 8 || p[0].toInt() != 0) return
        val op = p[1].toInt() and 0xff
        val d = p.copyOfRange(8, p.size)
        fun arg(i: Int) = u32(d, 4 * i)
        fun reply(value: Long = 0, body: ByteArray = ByteArray(0), status: Int = 0) {
            val b = body + byteArrayOf(if (status == 0) 0 else 1, status.toByte())
            send(byteArrayOf(1, op.toByte(), b.size.toByte(), (b.size shr 8).toByte()) + le32(value) + b)
        }
        fun block(): ByteArray? = d.copyOfRange(16, d.size).takeIf { it.size.toLong() == arg(0) && checksum(it) == u32(p, 4) }
        val stub = mode == Mode.STUB
        when (op) {
            SYNC -> if (d.contentEquals(SYNC_DATA)) repeat(8) { reply(if (stub) 0 else 0x20120707) }
            READ_REG -> reply(reg(arg(0)))
            WRITE_REG -> { writeReg(arg(0), arg(1), arg(2)); reply() }
            MEM_BEGIN -> { ram += arg(3) until arg(3) + arg(0); ramWanted += arg(0); reply() }
            MEM_DATA -> block()?.let { ramGot += it.size; reply() } ?: reply(status = BAD_DATA)
            MEM_END -> {
                reply()
                if (arg(0) == 0L && ramGot == ramWanted && ram.any { arg(1) in it }) { mode = Mode.STUB; send("OHAI".toByteArray()) }
            }
            SPI_ATTACH, SPI_SET_PARAMS, CHANGE_BAUD -> reply()
            FLASH_DEFL_BEGIN -> {
                val size = arg(0).toInt(); val at = arg(3).toInt()
                if (!stub || at < 0 || at + size > flash.size) return reply(status = INVALID)
                flash.fill(-1, at, minOf(flash.size, (at + size + 0xFFF) and 0xFFF.inv()))
                inflater = Inflater(); writeAt = at; writeEnd = at + size
                reply()
            }
            FLASH_DEFL_DATA -> {
                val inf = inflater ?: return reply(status = INVALID)
                val data = block() ?: return reply(status = BAD_DATA)
                inf.setInput(data)
                while (writeAt < writeEnd && !inf.finished() && !inf.needsInput()) writeAt += inf.inflate(flash, writeAt, writeEnd - writeAt)
                reply()
            }
            FLASH_DEFL_END -> { reply(); inflater = null; if (arg(0) == 0L) boot(Mode.FIRMWARE) }
            FLASH_MD5 -> {
                val at = arg(0).toInt(); val size = arg(1).toInt()
                if (at < 0 || at + size > flash.size) return reply(status = INVALID)
                val md5 = MessageDigest.getInstance("MD5").apply { update(flash, at, size) }.digest()
                reply(body = if (stub) md5 else hex(md5).toByteArray())
            }
            READ_FLASH -> {
                val r = Read(arg(0).toInt(), arg(1).toInt(), arg(2).toInt(), arg(3).toInt())
                if (!stub || r.offset < 0 || r.offset + r.size > flash.size || r.block <= 0) return reply(status = INVALID)
                reply(); read = r; ack(r, 0)
            }
            else -> reply(status = INVALID)
        }
    }

    /** READ_FLASH: keeps at most `window` blocks unacknowledged; after the last ack, the MD5. */
    private fun ack(r: Read, got: Int) {
        if (got >= r.size) {
            read = null
            send(MessageDigest.getInstance("MD5").apply { update(flash, r.offset, r.size) }.digest())
            return
        }
        while (r.sent < r.size && r.sent - got < r.window * r.block) {
            val n = minOf(r.block, r.size - r.sent)
            send(flash.copyOfRange(r.offset + r.sent, r.offset + r.sent + n))
            r.sent += n
        }
    }

    private fun reg(addr: Long): Long {
        val m = mac.split(":").map { it.toLong(16) }
        return when (addr) {
            EFUSE_MAC -> (m[2] shl 24) or (m[3] shl 16) or (m[4] shl 8) or m[5]
            EFUSE_MAC + 4 -> (m[0] shl 8) or m[1]
            EFUSE_CRYPT -> if (flashEncrypted) 1L shl 18 else 0L
            EFUSE_SECURE_BOOT -> 0L
            CHIP_MAGIC -> 0x1b31506fL
            else -> regs[addr] ?: 0L
        }
    }

    private fun writeReg(addr: Long, value: Long, mask: Long) {
        regs[addr] = (regs[addr] ?: 0L) and mask.inv() or (value and mask)
        // A user command on the SPI block: RDID answers manufacturer, type and the capacity code
        // (log2 of the size) in W0, then the command bit clears.
        if (addr == SPI_CMD && regs[addr]!! and SPI_USR != 0L) {
            if ((regs[SPI_USR2] ?: 0L) and 0xFFFF == 0x9FL) regs[SPI_W0] = 0xC8L or (0x40L shl 8) or (Integer.numberOfTrailingZeros(flash.size).toLong() shl 16)
            regs[addr] = regs[addr]!! and SPI_USR.inv()
        }
    }

    companion object {
        private const val SYNC = 0x08; private const val WRITE_REG = 0x09; private const val READ_REG = 0x0a
        private const val MEM_BEGIN = 0x05; private const val MEM_END = 0x06; private const val MEM_DATA = 0x07
        private const val SPI_SET_PARAMS = 0x0b; private const val SPI_ATTACH = 0x0d; private const val CHANGE_BAUD = 0x0f
        private const val FLASH_DEFL_BEGIN = 0x10; private const val FLASH_DEFL_DATA = 0x11; private const val FLASH_DEFL_END = 0x12
        private const val FLASH_MD5 = 0x13; private const val READ_FLASH = 0xd2
        private const val INVALID = 0x05; private const val BAD_DATA = 0x07
        private val SYNC_DATA = byteArrayOf(0x07, 0x07, 0x12, 0x20) + ByteArray(32) { 0x55 }
        private const val EFUSE_CRYPT = 0x60008834L; private const val EFUSE_SECURE_BOOT = 0x60008838L
        private const val EFUSE_MAC = 0x60008844L; private const val CHIP_MAGIC = 0x40001000L
        private const val SPI_CMD = 0x60002000L; private const val SPI_USR2 = 0x60002020L; private const val SPI_W0 = 0x60002058L
        private const val SPI_USR = 1L shl 18

        private fun u32(b: ByteArray, i: Int): Long =
            if (i + 4 > b.size) 0 else (0 until 4).fold(0L) { acc, k -> acc or ((b[i + k].toLong() and 0xff) shl (8 * k)) }
        private fun le32(v: Long) = ByteArray(4) { (v shr (8 * it)).toByte() }
        private fun checksum(b: ByteArray) = b.fold(0xEFL) { c, x -> c xor (x.toLong() and 0xff) }
        private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
    }
}

/**
 * The USB connection to [Esp32C3]: OUT transfers and CDC line-state requests go to the chip, the
 * chip's frames (through writeIncomingData) come back on bulk IN, with the caller's timeout.
 */
@Implements(UsbDeviceConnection::class)
class EspUsbConnection : ShadowUsbDeviceConnection() {
    private val incoming = LinkedBlockingDeque<ByteArray>()

    @Implementation
    override fun claimInterface(intf: UsbInterface, force: Boolean): Boolean {
        if (intf.interfaceClass == UsbConstants.USB_CLASS_CDC_DATA) chip?.link = this
        return true
    }

    @Implementation
    override fun releaseInterface(intf: UsbInterface): Boolean {
        chip?.takeIf { it.link === this }?.link = null
        return true
    }

    @Implementation
    override fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int): Int {
        if (request == 0x22) chip?.lines(value and 1 != 0, value and 2 != 0)
        return length
    }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int {
        if (endpoint.direction == UsbConstants.USB_DIR_OUT) {
            chip?.takeIf { it.link === this }?.receive(buffer.copyOfRange(offset, offset + length))
            return length
        }
        val chunk = incoming.poll(timeout.toLong(), TimeUnit.MILLISECONDS) ?: return -1
        val n = minOf(length, chunk.size)
        chunk.copyInto(buffer, offset, 0, n)
        if (n < chunk.size) incoming.offerFirst(chunk.copyOfRange(n, chunk.size))
        return n
    }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
        bulkTransfer(endpoint, buffer, 0, length, timeout)

    override fun writeIncomingData(data: ByteArray) {
        incoming.add(data)
    }

    companion object {
        @Volatile var chip: Esp32C3? = null
    }
}
