package cn.dradarex.aipassport.usb.esp

import java.io.ByteArrayOutputStream
import kotlin.collections.ArrayDeque

/**
 * Streaming SLIP decoder.
 *
 * Bytes arrive in arbitrary chunks from the serial port; [feed] buffers them and
 * emits each complete, un-escaped frame. Runs of `0xC0` delimiters are collapsed.
 */
class SlipDecoder {
    private var inFrame = false
    private var escape = false
    private val frame = ByteArrayOutputStream()
    private val pending = ArrayDeque<ByteArray>()

    fun reset() {
        inFrame = false
        escape = false
        frame.reset()
        pending.clear()
    }

    /** Feed bytes; returns true if one or more complete frames are now buffered. */
    @Throws(SlipException::class)
    fun feed(buf: ByteArray, len: Int = buf.size): Boolean {
        for (i in 0 until len) {
            val b = buf[i].toInt() and 0xff
            when {
                !inFrame -> {
                    if (b == Slip.END) {
                        inFrame = true
                        frame.reset()
                    }
                    // else: inter-frame garbage, ignore
                }
                escape -> {
                    escape = false
                    when (b) {
                        Slip.ESC_END -> frame.write(Slip.END)
                        Slip.ESC_ESC -> frame.write(Slip.ESC)
                        else -> {
                            // The frame is abandoned, and bytes up to the next END are ignored.
                            // The partial content is cleared when the next frame opens.
                            inFrame = false
                            throw SlipException("invalid SLIP escape 0xdb 0x%02x".format(b))
                        }
                    }
                }
                b == Slip.END -> {
                    if (frame.size() != 0) {
                        // Closing leaves the decoder out of frame, so the next frame needs its own
                        // opening END. Data after a single shared END is dropped as gap.
                        inFrame = false
                        pending.addLast(frame.toByteArray())
                        frame.reset()
                    }
                    // consecutive END (empty frame between them) is just more gap
                }
                b == Slip.ESC -> escape = true
                else -> frame.write(b)
            }
        }
        // This is also true for frames from earlier calls that have not yet been polled.
        return pending.isNotEmpty()
    }

    /** Take the next complete frame, or null if none is buffered. */
    fun poll(): ByteArray? = pending.removeFirstOrNull()
}
