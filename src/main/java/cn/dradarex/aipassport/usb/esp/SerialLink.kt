package cn.dradarex.aipassport.usb.esp

import java.io.Closeable
import java.io.IOException

/**
 * The serial port used to talk to an ESP chip.
 */
interface SerialLink : Closeable {

    /** Requested line rate in baud. */
    @set:Throws(IOException::class)
    var baudRate: Int

    /** Write raw bytes to the chip. */
    @Throws(IOException::class)
    fun write(data: ByteArray)

    /**
     * Read into [buf], waiting up to [timeoutMs]; returns the number of bytes read.
     */
    @Throws(IOException::class)
    fun read(buf: ByteArray, timeoutMs: Int): Int

    /** Discard any buffered input. */
    @Throws(IOException::class)
    fun purgeInput()

    /**
     * Drive the serial control lines (DTR and RTS).
     */
    @set:Throws(IOException::class)
    var dtr: Boolean

    /**
     * Counterpart to [dtr] for RTS, but as a write-only call, so RTS has no readable state through
     * this interface.
     */
    @Throws(IOException::class)
    fun setRts(value: Boolean)
}
