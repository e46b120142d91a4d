package cn.dradarex.aipassport.usb.esp

import java.io.ByteArrayOutputStream

/** SLIP framing: every ROM-loader packet is wrapped in `0xC0` delimiters. */
object Slip {
    const val END = 0xC0
    const val ESC = 0xDB
    const val ESC_END = 0xDC
    const val ESC_ESC = 0xDD

    /** Wrap [data] in a single SLIP frame (leading/trailing delimiter + escaping). */
    fun encode(data: ByteArray): ByteArray {
        // The initial capacity allows about one escaped byte per 16 plus the two delimiters; the
        // stream grows when more are needed.
        val out = ByteArrayOutputStream(data.size + data.size / 16 + 2)
        out.write(END)
        for (b in data) {
            when (val v = b.toInt() and 0xff) {
                END -> { out.write(ESC); out.write(ESC_END) }
                ESC -> { out.write(ESC); out.write(ESC_ESC) }
                else -> out.write(v)
            }
        }
        out.write(END)
        return out.toByteArray()
    }

}
