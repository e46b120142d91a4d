/*
 * Drives an ESP chip's serial bootloader by sending SLIP-framed request packets over a SerialLink
 * and matching the replies, then builds connect, stub upload, flash setup, read, write and reset
 * steps from those exchanges. connect runs reset strategies and sync; after that, either a stub
 * that already answers is noted, or on native USB the watchdogs are disabled. prepare then uploads
 * the stub, reads the flash ID, attaches flash and may raise the baud rate, in that order. Every
 * exchange shares one SlipDecoder and read buffer, so only one command is in flight at a time. The
 * stub and flashSize state set during these steps select payload shapes in later commands and gate
 * readFlash and writeFlash.
 */
package cn.dradarex.aipassport.usb.esp

import cn.dradarex.aipassport.core.Bytes
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.util.zip.Deflater
import java.util.zip.Inflater

/** Talks to an ESP chip's ROM loader and flasher stub over a serial link. */
class EspLoader(
    private val port: SerialLink,
    /** Supplies the flasher stub image. */
    private val stubImage: () -> StubImage,
) : Closeable {

    /** Diagnostic log sink; defaults to a no-op. */
    var log: (String) -> Unit = {}

    /** True when the chip uses a native USB interface (built-in USB-Serial/JTAG). */
    var usb: Boolean = true

    /** Whether the flasher stub is currently running this session. */
    var stub: Boolean = false
        /**
         * Set true only by runStub after the greeting, or by afterConnect when sync saw a stub
         * already running.
         */
        private set

    /** The SPI flash size, set by [attachFlash]. */
    var flashSize: Int = 0
        /**
         * Stays 0 until attachFlash runs; while it is 0, writeFlash skips its fits-in-flash check.
         */
        private set

    /**
     * Holds partial frames between readPacket calls, so bytes from one port read can complete a
     * frame on a later call.
     */
    private val decoder = SlipDecoder()
    /**
     * Reused for every port read; only the first n bytes of each read are passed to the decoder.
     */
    private val readBuf = ByteArray(16384)

    // ---- transport ----

    override fun close() = port.close()

    /**
     * Purge failures are ignored, but the decoder is always reset, so a half-received frame cannot
     * merge with the bytes that follow.
     */
    private fun flushInput() {
        runCatching { port.purgeInput() }
        decoder.reset()
    }

    /** read one SLIP frame's payload, waiting up to [timeoutMs] ms. */
    fun readPacket(timeoutMs: Long): ByteArray {
        // A frame already decoded from earlier reads is returned before any port read. Each read
        // waits at most 100 ms, so a 3000 ms timeout means about 30 short reads before EspTimeout.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            decoder.poll()?.let { return it }
            val left = deadline - System.currentTimeMillis()
            if (left <= 0) throw EspTimeout()
            val n = port.read(readBuf, left.coerceAtMost(100).toInt())
            if (n > 0) decoder.feed(readBuf, n)
        }
    }

    /**
     * Sends the payload as a single SLIP frame and does not wait for a reply.
     */
    fun writePacket(data: ByteArray) {
        port.write(Slip.encode(data))
    }

    // ---- command protocol ----

    private fun command(op: Int, data: ByteArray, chk: Long, timeout: Long): Pair<Long, ByteArray> {
        // Request layout: byte 0 stays zero, byte 1 is the opcode, bytes 2–3 hold the data length
        // little-endian, bytes 4–7 hold chk, and the data follows from byte 8.
        val pkt = ByteArray(8 + data.size)
        pkt[1] = op.toByte()
        Bytes.putLe16(pkt, 2, data.size)
        Bytes.putLe32(pkt, 4, chk)
        data.copyInto(pkt, 8)
        writePacket(pkt)
        return response(op, timeout)
    }

    /** read packets until one responds to [op], returning (value, body). */
    private fun response(op: Int, timeout: Long): Pair<Long, ByteArray> {
        // Reads up to 100 frames, each with its own timeout. Frames shorter than 8 bytes, or whose
        // byte 0 is not 1, are skipped. The 32-bit value is at offset 4 and the body starts at
        // offset 8.
        repeat(100) {
            val resp = readPacket(timeout)
            if (resp.size < 8 || resp[0].toInt() != 1) return@repeat
            val value = Bytes.u32(resp, 4)
            val body = resp.copyOfRange(8, resp.size)
            // op 0 accepts a reply to any opcode; sync uses this to drain its extra replies.
            if (op == 0 || (resp[1].toInt() and 0xff) == op) return value to body
            // A reply to another opcode whose body carries a nonzero status and the
            // ROM_INVALID_RECV code makes the command fail at once instead of using up the 100
            // frames.
            if (body.size >= 2 && body[0].toInt() != 0 && body[1].toInt() == ROM_INVALID_RECV) {
                flushInput()
                throw EspException("command 0x%02x is not supported".format(op))
            }
        }
        throw EspException("no response to command 0x%02x".format(op))
    }

    /** send a checked command and return (value, body) with the trailing status read out. */
    private fun check(
        what: String, op: Int, data: ByteArray, chk: Long, respLen: Int, timeout: Long,
    ): Pair<Long, ByteArray> {
        // Failures from the exchange are rewrapped with the step name, so the message reads like
        // "read register: no response…".
        val (value, body) = try {
            command(op, data, chk, timeout)
        } catch (e: EspException) {
            throw EspException("$what: ${e.message}", e)
        }
        // The body must hold respLen result bytes plus two status bytes; for example, readReg
        // needs 2 bytes and a stub MD5 needs 18. A shorter body that still carries a nonzero first
        // byte is reported as a command error.
        if (body.size < respLen + 2) {
            if (body.size >= 2 && body[0].toInt() != 0) throw EspCommandError(what, body[0].u() to body[1].u())
            throw EspException("$what: only got a ${body.size} byte response")
        }
        // The status byte sits right after the result bytes; the byte after it is the error code
        // passed to EspCommandError.
        if (body[respLen].toInt() != 0) {
            throw EspCommandError(what, body[respLen].u() to body[respLen + 1].u())
        }
        return value to body.copyOfRange(0, respLen)
    }

    /**
     * Reads a byte as unsigned, so 0xC1 gives 193 instead of -63.
     */
    private fun Byte.u(): Int = this.toInt() and 0xff

    // ---- connect ----

    private var stubDetected = false

    /** fire a few sync frames, detecting whether the flasher stub is already running. */
    private fun sync() {
        // The payload is 36 bytes: four fixed bytes followed by 32 bytes of 0x55.
        val data = byteArrayOf(0x07, 0x07, 0x12, 0x20) + ByteArray(32) { 0x55.toByte() }
        // The stub is assumed only if the first reply's value is 0 and every drained reply also
        // carries 0.
        var stubReplies = command(OP_SYNC, data, 0, SYNC_TIMEOUT).first == 0L
        // drain the remaining sync replies
        repeat(7) {
            try {
                val v = response(0, SYNC_TIMEOUT).first
                stubReplies = stubReplies && v == 0L
            } catch (e: EspException) {
                // no further reply
            }
        }
        // This is reached only when the first sync reply arrived, because a failure there
        // propagates to connect.
        stubDetected = stubReplies
    }

    /**
     * All-in-one connect: runs each reset strategy in turn (up to [attempts] rounds) and syncs
     * with the bootloader. If the flasher stub is already running, flips [stub] and stops.
     */
    fun connect(resets: List<(SerialLink) -> Unit>, attempts: Int) {
        // If attempts is 0, no reset runs and the thrown message comes from this EspTimeout.
        var last: Exception = EspTimeout()
        repeat(attempts) { i ->
            if (resets.isNotEmpty()) resets[i % resets.size](port)
            flushInput()
            // Each reset gets five sync tries 50 ms apart. The return inside the inline repeat
            // leaves connect on the first success.
            repeat(5) {
                flushInput()
                try {
                    sync(); afterConnect(); return
                } catch (e: EspException) {
                    last = e
                    Thread.sleep(50)
                }
            }
        }
        throw EspException("failed to connect to the chip: ${last.message}", last)
    }

    private fun afterConnect() {
        // When a stub is already running, the watchdog writes are skipped and the session treats
        // the stub as uploaded.
        if (stubDetected) { stub = true; log("Flasher stub is already running"); return }
        if (usb) disableWatchdogs()
    }

    /** turn off the RTC watchdog and let the super watchdog feed itself. */
    private fun disableWatchdogs() {
        // Each register group is unlocked by writing its key to the protect register, changed, and
        // relocked by writing 0. Without the unlock, the config writes would land on locked
        // registers.
        writeReg(RTC_WDT_PROTECT, RTC_WDT_KEY)
        writeReg(RTC_WDT_CONFIG0, 0)
        writeReg(RTC_WDT_PROTECT, 0)
        writeReg(RTC_SWD_PROTECT, RTC_SWD_KEY)
        // This is a read-modify-write, so the other bits of the super-watchdog config keep their
        // values.
        writeReg(RTC_SWD_CONF, readReg(RTC_SWD_CONF) or RTC_SWD_AUTO_FEED)
        writeReg(RTC_SWD_PROTECT, 0)
    }

    // ---- registers, chip info ----

    fun readReg(addr: Long): Long = check("read register", OP_READ_REG, Bytes.le32(addr), 0, 0, DEFAULT_TIMEOUT).first

    /**
     * The register value comes back in the response's value word, and respLen 0 means the body
     * holds only the status bytes.
     */
    fun writeReg(addr: Long, value: Long) {
        // The payload words are address, value, 0xffffffff and 0.
        check("write register", OP_WRITE_REG, Bytes.le32(addr, value, 0xffffffffL, 0), 0, 0, DEFAULT_TIMEOUT)
    }

    /** the chip name, from the bootloader's security info or the chip-magic register. */
    fun chip(): String {
        // Security info is asked for only when the stub is not running. Any EspException,
        // including a too-short body, falls back to the magic register.
        if (!stub) {
            try {
                val (_, body) = check("get security info", OP_SECURITY_INFO, ByteArray(0), 0, SECURITY_INFO_BYTES, DEFAULT_TIMEOUT)
                // The chip id is the little-endian word at offset 12 of the 20 result bytes. An
                // unknown id returns text rather than throwing.
                val id = Bytes.u32(body, 12)
                return CHIP_IDS[id] ?: "unknown chip id $id"
            } catch (e: EspException) {
                // fall back to the chip-magic register
            }
        }
        val magic = readReg(CHIP_MAGIC_REG)
        return CHIP_MAGICS[magic] ?: "unknown chip (magic 0x%08x)".format(magic)
    }

    /** the eFUSE MAC address. */
    fun mac(): String {
        val b0 = readReg(MAC_REG)
        val b1 = readReg(MAC_REG + 4)
        // Takes the two top bytes from the second word, then all four bytes of the first. For
        // example, b1 0x0000AABB and b0 0xCCDDEEFF give aa:bb:cc:dd:ee:ff after each value is
        // masked to 8 bits.
        val bytes = longArrayOf(b1 shr 8, b1, b0 shr 24, b0 shr 16, b0 shr 8, b0)
        return bytes.joinToString(":") { "%02x".format(it and 0xff) }
    }

    /** the secure-boot / flash-encryption eFUSE state: (secure_boot, flash_encryption). */
    fun security(): Pair<Boolean, Boolean> {
        val sb = readReg(SECURE_BOOT_REG)
        val cnt = readReg(CRYPT_CNT_REG) and CRYPT_CNT_MASK
        // Flash encryption counts as on when an odd number of the three count bits is set: one set
        // bit gives true, two give false, three give true.
        return ((sb and SECURE_BOOT_MASK) != 0L) to (Integer.bitCount(cnt.toInt()) % 2 == 1)
    }

    // ---- stub + SPI flash ----

    /** upload and start the flasher stub; on success, [stub] is true. */
    fun runStub() {
        // Calling this again once the stub runs does nothing.
        if (stub) return
        val img = stubImage()
        log("Uploading the flasher stub")
        for ((data, addr) in listOf(img.text to img.textStart, img.data to img.dataStart)) {
            // Each segment is split into RAM_BLOCK pieces; a 10000-byte text gives 2 blocks, of
            // 6144 and 3856 bytes.
            val blocks = (data.size + RAM_BLOCK - 1) / RAM_BLOCK
            check("enter RAM download mode", OP_MEM_BEGIN, Bytes.le32(data.size.toLong(), blocks.toLong(), RAM_BLOCK.toLong(), addr), 0, 0, DEFAULT_TIMEOUT)
            for (i in 0 until blocks) {
                val chunk = data.copyOfRange(i * RAM_BLOCK, minOf((i + 1) * RAM_BLOCK, data.size))
                val payload = Bytes.le32(chunk.size.toLong(), i.toLong(), 0, 0) + chunk
                // Each block's header carries its length and sequence number, and the chunk's XOR
                // checksum goes in the checksum field.
                check("write to RAM", OP_MEM_DATA, payload, checksum(chunk), 0, DEFAULT_TIMEOUT)
            }
        }
        // jump to the entry point; any error here is ignored.
        runCatching {
            // The first word is 1 when the entry is 0, else 0, and the entry follows. Any error or
            // timeout is swallowed, so success is judged only by the greeting.
            check("leave RAM download mode", OP_MEM_END, Bytes.le32(if (img.entry == 0L) 1L else 0L, img.entry), 0, 0, MEM_END_ROM_TIMEOUT)
        }
        val greeting = try {
            readPacket(DEFAULT_TIMEOUT)
        } catch (e: EspException) {
            throw EspException("flasher stub did not start: ${e.message}", e)
        }
        val text = String(greeting, Charsets.ISO_8859_1)
        // The greeting must be exactly these four characters; ISO-8859-1 maps each byte to one
        // char, so extra bytes make the check fail.
        if (text != "OHAI") throw EspException("flasher stub did not start: unexpected reply ${Bytes.hex(greeting)}")
        stub = true
        log("Flasher stub running")
    }

    private fun spiCommand(cmd: Int, readBits: Int): Long {
        // USR and USR2 are saved so they can be restored once W0 has been read.
        val oldUsr = readReg(SPI_USR_REG)
        val oldUsr2 = readReg(SPI_USR2_REG)
        // The length register takes bits minus one; a 24-bit read writes 23.
        writeReg(SPI_MISO_DLEN_REG, (readBits - 1).toLong())
        writeReg(SPI_USR_REG, SPI_USR_MISO or SPI_USR_COMMAND)
        writeReg(SPI_USR2_REG, (7L shl 28) or cmd.toLong())
        writeReg(SPI_W0_REG, 0)
        writeReg(SPI_CMD_REG, SPI_CMD_USR)
        var ok = false
        for (i in 0 until 10) {
            // Polls at most ten register reads for the start bit to clear before giving up.
            if ((readReg(SPI_CMD_REG) and SPI_CMD_USR) == 0L) { ok = true; break }
        }
        if (!ok) throw EspException("SPI flash command did not complete")
        val data = readReg(SPI_W0_REG)
        writeReg(SPI_USR_REG, oldUsr)
        writeReg(SPI_USR2_REG, oldUsr2)
        // Keeps only the requested low bits; 24 bits masks with 0xFFFFFF.
        return data and ((1L shl readBits) - 1)
    }

    /** read the SPI flash's JEDEC ID and map it to a size, using the chip's SPI block. */
    fun detectFlashSize(): Pair<Int, Long> {
        val jid = spiCommand(SPI_FLASH_RDID, 24)
        // The size code is bits 16–23 of the ID; for example, 0x164020 yields 0x16, which is 4 MB.
        // Codes not in FLASH_SIZES give size 0.
        return (FLASH_SIZES[((jid shr 16) and 0xff).toInt()] ?: 0) to jid
    }

    fun attachFlash(size: Int) {
        // The stub takes one zero word and the ROM two.
        val pin = if (stub) Bytes.le32(0) else Bytes.le32(0, 0)
        check("attach SPI flash", OP_SPI_ATTACH, pin, 0, 0, DEFAULT_TIMEOUT)
        // The parameters are id 0, total size, a 64 KB block, a 4 KB sector, a 256-byte page and
        // status mask 0xffff.
        check("set SPI flash parameters", OP_SPI_SET_PARAMS, Bytes.le32(0, size.toLong(), 64 * 1024L, SECTOR_SIZE.toLong(), 256, 0xffff), 0, 0, DEFAULT_TIMEOUT)
        flashSize = size
    }

    /** ask the chip to switch rates, then switch our UART to match on success. */
    fun changeBaud(baud: Int) {
        // The current rate is sent as the second word only to the stub; the ROM gets 0.
        val oldBaud = if (stub) port.baudRate.toLong() else 0L
        try {
            // Uses command rather than check, so only a matching reply is needed and the status
            // bytes are not inspected.
            command(OP_CHANGE_BAUD, Bytes.le32(baud.toLong(), oldBaud), 0, DEFAULT_TIMEOUT)
        } catch (e: EspException) {
            throw EspException("change baud rate: ${e.message}", e)
        }
        // The local rate changes only after the chip replied at the old rate. The pause and flush
        // then drop any bytes and decoder state left from around the switch.
        port.baudRate = baud
        Thread.sleep(50)
        flushInput()
    }

    /** everything a session needs after connect: stub running, flash attached, optional baud up. */
    fun prepare(baud: Int): Int {
        runStub()
        // Must follow runStub, since the SPI register reads go through readReg.
        val (size, jid) = detectFlashSize()
        val name = sizeName(size)
        log("Flash ID %06x, size %s".format(jid, name.ifEmpty { "unknown" }))
        // With an unknown size, flash is not attached, flashSize stays 0, the baud rate is left
        // alone and 0 is returned.
        if (size == 0) return 0
        attachFlash(size)
        // A baud of 0, or the current rate, skips the change. A failed change is logged and the
        // session keeps the old rate.
        if (baud != 0 && baud.toLong() != port.baudRate.toLong()) {
            try {
                changeBaud(baud)
            } catch (e: EspException) {
                log("Keeping ${port.baudRate} baud: ${e.message}")
            }
        }
        return size
    }

    // ---- MD5, read, write ----

    /** the MD5 of a flash range, as the chip computes it. */
    fun flashMd5(offset: Int, size: Int): String {
        // The stub returns 16 raw digest bytes; the ROM returns 32 hex characters.
        val respLen = if (stub) 16 else 32
        // The timeout scales at 8000 ms per 1,000,000 bytes; 4 MiB gives 33554 ms, and small
        // ranges are clamped up to 3000.
        val body = check("calculate MD5", OP_FLASH_MD5, Bytes.le32(offset.toLong(), size.toLong(), 0, 0), 0, respLen, timeoutPerMb(MD5_PER_MB, size)).second
        return if (stub) Bytes.hex(body) else String(body, Charsets.US_ASCII).lowercase()
    }

    /** read [size] bytes of flash starting at [offset] through the stub. */
    fun readFlash(offset: Int, size: Int, progress: (Int, Int) -> Unit = { _, _ -> }): ByteArray {
        if (!stub) throw EspException("reading flash needs the flasher stub")
        // Asks for sector-sized packets, with 64 as the fourth word.
        check("read flash", OP_READ_FLASH, Bytes.le32(offset.toLong(), size.toLong(), SECTOR_SIZE.toLong(), 64), 0, 0, DEFAULT_TIMEOUT)
        val buf = ByteArrayOutputStream(size)
        while (buf.size() < size) {
            val pkt = try {
                readPacket(DEFAULT_TIMEOUT)
            } catch (e: EspException) {
                throw EspException("read flash at 0x%x: %s".format(offset + buf.size(), e.message), e)
            }
            buf.write(pkt)
            // Any packet shorter than a sector before the total is reached is treated as
            // corruption.
            if (buf.size() < size && pkt.size < SECTOR_SIZE) {
                throw EspException("corrupt read: expected 0x%x bytes, got 0x%x".format(SECTOR_SIZE, pkt.size))
            }
            // Each packet is acknowledged with the running byte count before the next one is read.
            writePacket(Bytes.le32(buf.size().toLong()))
            progress(buf.size(), size)
        }
        if (buf.size() > size) throw EspException("read more than requested")
        // After the data, one more frame must carry a 16-byte MD5, which is compared with the
        // locally computed one. A size of 0 still reads and checks this digest.
        val digest = readPacket(DEFAULT_TIMEOUT)
        if (digest.size != 16) throw EspException("expected an MD5 digest, got ${digest.size} bytes")
        val data = buf.toByteArray()
        if (!Bytes.md5(data).contentEquals(digest)) throw EspException("read flash: MD5 mismatch")
        return data
    }

    /** write [segs] to flash, then leave compressed-flash mode. */
    fun writeFlash(segs: List<Segment>, progress: (Int, Int) -> Unit = { _, _ -> }) {
        if (!stub) throw EspException("writing flash needs the flasher stub")
        // The total across all segments lets progress report one overall count.
        val total = segs.sumOf { it.data.size }
        for (s in segs) {
            // All segments are bounds-checked before anything is written, so an oversized later
            // segment stops the whole write up front.
            if (flashSize > 0 && s.offset + s.data.size > flashSize) {
                throw EspException("data at 0x%x does not fit in the %s flash".format(s.offset, sizeName(flashSize)))
            }
        }
        var done = 0
        for (s in segs) {
            // Converts each segment's cumulative count into an overall count by adding the bytes
            // of earlier segments.
            writeSegment(s) { given -> progress(done + given, total) }
            done += s.data.size
        }
        // Sent once after every segment has been written and verified, with the single word 1.
        check("leave compressed flash mode", OP_FLASH_DEFL_END, Bytes.le32(1), 0, 0, DEFAULT_TIMEOUT)
    }

    /** deflate, stream, verify one segment. */
    private fun writeSegment(s: Segment, progress: (Int) -> Unit) {
        val comp = deflate(s.data)
        // Blocks count compressed bytes; 40000 compressed bytes at 16384 per block give 3 blocks.
        val blocks = (comp.size + STUB_WRITE_BLOCK - 1) / STUB_WRITE_BLOCK
        val uncomp = uncompressedPerBlock(comp, STUB_WRITE_BLOCK)
        log("Writing %d bytes at 0x%08x (%d compressed)".format(s.data.size, s.offset, comp.size))
        // DEFL_BEGIN receives the uncompressed size, the compressed block count, the block size,
        // the offset and 0.
        check("enter compressed flash mode", OP_FLASH_DEFL_BEGIN, Bytes.le32(s.data.size.toLong(), blocks.toLong(), STUB_WRITE_BLOCK.toLong(), s.offset.toLong(), 0), 0, 0, DEFAULT_TIMEOUT)
        for (i in 0 until blocks) {
            val chunk = comp.copyOfRange(i * STUB_WRITE_BLOCK, minOf((i + 1) * STUB_WRITE_BLOCK, comp.size))
            val payload = Bytes.le32(chunk.size.toLong(), i.toLong(), 0, 0) + chunk
            // The timeout for a block is based on the uncompressed bytes it expands to plus one
            // sector. For example, 50000 + 4096 gives 2163 ms, which is clamped up to 3000.
            val written = uncomp[i] - (if (i == 0) 0 else uncomp[i - 1]) + SECTOR_SIZE
            val timeout = timeoutPerMb(WRITE_PER_MB, written)
            // A failing block is resent with the same sequence number and payload, up to
            // WRITE_ATTEMPTS tries in total, before the error propagates.
            var attempt = 1
            while (true) {
                try {
                    check("write compressed block $i", OP_FLASH_DEFL_DATA, payload, checksum(chunk), 0, timeout)
                    break
                } catch (e: EspException) {
                    if (attempt == WRITE_ATTEMPTS) throw e
                    log("Retrying block $i: ${e.message}")
                    attempt++
                }
            }
            progress(uncomp[i])
        }
        // verify what reached flash against what we sent.
        val want = Bytes.hex(Bytes.md5(s.data))
        // The chip hashes the same offset and length that was written, and the result is compared
        // as lowercase hex.
        val got = flashMd5(s.offset, s.data.size)
        if (got != want) {
            throw EspException("verify at 0x%x failed: flash MD5 %s, expected %s".format(s.offset, got, want))
        }
        log("Hash of data at 0x%08x verified".format(s.offset))
    }

    // ---- resets ----

    fun hardReset() {
        // Uses the same hold times as the companion hardReset, chosen by this loader's usb flag.
        hardReset(port, usb)
    }

    /** arm the RTC watchdog so that it resets the chip. */
    fun watchdogReset() {
        // Uses the same unlock, write, relock order as disableWatchdogs, then waits 500 ms before
        // returning.
        writeReg(RTC_WDT_PROTECT, RTC_WDT_KEY)
        writeReg(RTC_WDT_CONFIG1, 2000)
        writeReg(RTC_WDT_CONFIG0, 0xD0000102L)
        writeReg(RTC_WDT_PROTECT, 0)
        Thread.sleep(500)
    }

    // ---- companion: timeouts, checksum, sizes, deflate, resets ----

    companion object {

        /**
         * Register addresses below are used only as readReg and writeReg arguments.
         */
        private const val EFUSE_BASE = 0x60008800L
        const val MAC_REG = EFUSE_BASE + 0x044
        const val SECURE_BOOT_REG = EFUSE_BASE + 0x038
        const val SECURE_BOOT_MASK = 1L shl 20
        const val CRYPT_CNT_REG = EFUSE_BASE + 0x034
        /**
         * Covers bits 18–20; security() counts the set bits inside this field.
         */
        const val CRYPT_CNT_MASK = (1L shl 18) or (1L shl 19) or (1L shl 20)

        const val CHIP_MAGIC_REG = 0x40001000L

        private const val SPI_BASE = 0x60002000L
        const val SPI_USR_REG = SPI_BASE + 0x18
        const val SPI_USR2_REG = SPI_BASE + 0x20
        const val SPI_W0_REG = SPI_BASE + 0x58
        const val SPI_CMD_REG = SPI_BASE + 0x00
        const val SPI_MISO_DLEN_REG = SPI_BASE + 0x28
        /**
         * Bit masks for the SPI user-command sequence in spiCommand.
         */
        const val SPI_CMD_USR = 1L shl 18
        const val SPI_USR_MISO = 1L shl 28
        const val SPI_USR_COMMAND = 1L shl 31
        const val SPI_FLASH_RDID = 0x9F

        const val SECURITY_INFO_BYTES = 20

        const val RTC_WDT_PROTECT = 0x60008000L + 0xa8
        const val RTC_WDT_CONFIG0 = 0x60008000L + 0x90
        const val RTC_WDT_CONFIG1 = 0x60008000L + 0x94
        const val RTC_WDT_KEY = 0x50d83aa1L
        const val RTC_SWD_PROTECT = 0x60008000L + 0xb0
        const val RTC_SWD_CONF = 0x60008000L + 0xac
        const val RTC_SWD_KEY = 0x8f1d312aL
        const val RTC_SWD_AUTO_FEED = 1L shl 31

        /**
         * Opcodes go into byte 1 of each request, and response() matches replies against them.
         */
        const val OP_FLASH_BEGIN = 0x02
        const val OP_MEM_BEGIN = 0x05
        const val OP_MEM_END = 0x06
        const val OP_MEM_DATA = 0x07
        const val OP_SYNC = 0x08
        const val OP_WRITE_REG = 0x09
        const val OP_READ_REG = 0x0a
        const val OP_SPI_SET_PARAMS = 0x0b
        const val OP_SPI_ATTACH = 0x0d
        const val OP_CHANGE_BAUD = 0x0f
        const val OP_FLASH_DEFL_BEGIN = 0x10
        const val OP_FLASH_DEFL_DATA = 0x11
        const val OP_FLASH_DEFL_END = 0x12
        const val OP_SECURITY_INFO = 0x14
        const val OP_READ_FLASH = 0xd2
        const val OP_FLASH_MD5 = 0x13

        /**
         * The error code that response() treats as "command not supported" when it arrives in a
         * reply to another opcode.
         */
        const val ROM_INVALID_RECV = 0x05

        /**
         * All timeouts are in milliseconds; MAX_TIMEOUT caps timeoutPerMb.
         */
        const val DEFAULT_TIMEOUT = 3000L
        const val MAX_TIMEOUT = 240_000L
        const val SYNC_TIMEOUT = 100L
        const val MEM_END_ROM_TIMEOUT = 200L
        const val MD5_PER_MB = 8_000L
        const val WRITE_PER_MB = 40_000L

        /**
         * Keyed by the chip id word in the security-info reply.
         */
        val CHIP_IDS = mapOf(
            2L to "ESP32-S2", 5L to "ESP32-C3", 9L to "ESP32-S3", 12L to "ESP32-C2",
            13L to "ESP32-C6", 16L to "ESP32-H2", 18L to "ESP32-P4", 20L to "ESP32-C61",
            23L to "ESP32-C5",
        )

        /**
         * Keyed by the value read from CHIP_MAGIC_REG; several values map to the same name.
         */
        val CHIP_MAGICS = mapOf(
            0x00f01d83L to "ESP32",
            0x000007c6L to "ESP32-S2",
            0xfff0c101L to "ESP8266",
            0x6921506fL to "ESP32-C3",
            0x1b31506fL to "ESP32-C3",
            0x4881606fL to "ESP32-C3",
            0x4361606fL to "ESP32-C3",
            0x6f51306fL to "ESP32-C2",
            0x7c41A06fL to "ESP32-C2",
            0x2ce0806fL to "ESP32-C6",
            0xd7b73e80L to "ESP32-H2",
        )

        /**
         * Keyed by bits 16–23 of the JEDEC ID; values are sizes in bytes.
         */
        val FLASH_SIZES = mapOf(
            0x12 to 256 * 1024, 0x13 to 512 * 1024,
            0x14 to 1024 * 1024, 0x15 to 2 * 1024 * 1024,
            0x16 to 4 * 1024 * 1024, 0x17 to 8 * 1024 * 1024,
            0x18 to 16 * 1024 * 1024, 0x19 to 32 * 1024 * 1024,
            0x1a to 64 * 1024 * 1024, 0x1b to 128 * 1024 * 1024,
            0x1c to 256 * 1024 * 1024, 0x20 to 64 * 1024 * 1024,
            0x21 to 128 * 1024 * 1024, 0x22 to 256 * 1024 * 1024,
            0x32 to 256 * 1024, 0x33 to 512 * 1024, 0x34 to 1024 * 1024,
            0x35 to 2 * 1024 * 1024, 0x36 to 4 * 1024 * 1024,
            0x37 to 8 * 1024 * 1024, 0x38 to 16 * 1024 * 1024,
            0x39 to 32 * 1024 * 1024, 0x3a to 64 * 1024 * 1024,
        )

        fun checksum(data: ByteArray): Long {
            // XOR of all bytes seeded with 0xef; for example, bytes 0x01 and 0x02 give 0xec.
            var c = CHECKSUM_SEED.toLong()
            for (b in data) c = c xor (b.toLong() and 0xff)
            return c
        }

        /** a command timeout sized to [size] bytes at [perMb]ms/MB, clamped to [DEFAULT_TIMEOUT]..[MAX_TIMEOUT]. */
        fun timeoutPerMb(perMb: Long, size: Int): Long =
            (perMb * size / 1_000_000L).coerceIn(DEFAULT_TIMEOUT, MAX_TIMEOUT)

        fun sizeName(size: Int): String = when {
            // Whole mebibytes print as MB and anything else as KB: 4194304 gives "4MB", 1572864
            // gives "1536KB", and 0 gives "".
            size >= 1 shl 20 && size % (1 shl 20) == 0 -> "${size shr 20}MB"
            size > 0 -> "${size shr 10}KB"
            else -> ""
        }

        /** deflate [data] for the stub's compressed flash writing. */
        fun deflate(data: ByteArray): ByteArray {
            // Deflater's default wrapper produces zlib-format output. The output stream's initial
            // capacity is only a size hint.
            val d = Deflater(Deflater.BEST_COMPRESSION)
            d.setInput(data)
            d.finish()
            val out = ByteArrayOutputStream(data.size / 2 + 64)
            val buf = ByteArray(64 * 1024)
            // Loops until every compressed byte has been drained into the stream through the 64 KB
            // buffer.
            while (!d.finished()) out.write(buf, 0, d.deflate(buf))
            d.end()
            return out.toByteArray()
        }

        /** cumulative uncompressed bytes consumed after each block of [block] compressed bytes. */
        fun uncompressedPerBlock(comp: ByteArray, block: Int): IntArray {
            val blocks = (comp.size + block - 1) / block
            val out = IntArray(blocks)
            val inf = Inflater()
            val buf = ByteArray(64 * 1024)
            var total = 0
            for (i in 0 until blocks) {
                val end = minOf((i + 1) * block, comp.size)
                // One Inflater is fed each block's slice in turn, so its state carries across
                // block boundaries and totals stay cumulative.
                inf.setInput(comp, i * block, end - i * block)
                // Inflates until the slice is used up or the stream ends; stopping when no bytes
                // come out and a dictionary is needed prevents an endless loop.
                while (!inf.needsInput() && !inf.finished()) {
                    val n = inf.inflate(buf)
                    total += n
                    if (n == 0 && inf.needsDictionary()) break
                }
                out[i] = total
            }
            inf.end()
            return out
        }

        /** reset the chip over its built-in USB-Serial/JTAG. */
        fun usbJtagReset(stepMs: Long): (SerialLink) -> Unit = { p ->
            setRts(p, false); p.dtr = false; Thread.sleep(stepMs)
            p.dtr = true; setRts(p, false); Thread.sleep(stepMs)
            setRts(p, true); p.dtr = false; setRts(p, true); Thread.sleep(stepMs)
            p.dtr = false; setRts(p, false)
        }

        /** the classic external-reset sequence into the bootloader. */
        fun classicReset(delayMs: Long): (SerialLink) -> Unit = { p ->
            p.dtr = false; setRts(p, true); Thread.sleep(100)
            p.dtr = true; setRts(p, false); Thread.sleep(delayMs)
            p.dtr = false
        }

        /** the default reset sequences: one USB-JTAG reset, or two classic ones. */
        fun defaultResets(usb: Boolean): List<(SerialLink) -> Unit> =
            if (usb) listOf(usbJtagReset(100)) else listOf(classicReset(50), classicReset(550))

        /** leave download mode and run the flashed firmware. */
        fun hardReset(p: SerialLink, usb: Boolean) {
            val hold: Long; val after: Long
            // USB links hold RTS for 200 ms and wait 200 ms after release; classic links hold 100
            // ms and return at once.
            if (usb) { hold = 200; after = 200 } else { hold = 100; after = 0 }
            setRts(p, true); Thread.sleep(hold); setRts(p, false); Thread.sleep(after)
        }

        private fun setRts(p: SerialLink, v: Boolean) {
            // Rewrites DTR with its current value right after each RTS change, so every RTS change
            // is followed by a DTR write.
            p.setRts(v); p.dtr = p.dtr
        }

        // protocol constants
        const val RAM_BLOCK = 0x1800
        /**
         * Sets the readFlash packet size, the sector size in attachFlash and the per-block timeout
         * allowance.
         */
        const val SECTOR_SIZE = 0x1000
        /**
         * The number of compressed bytes per stub write block.
         */
        const val STUB_WRITE_BLOCK = 0x4000
        const val CHECKSUM_SEED = 0xef
        /**
         * The total number of tries per block, including the first.
         */
        const val WRITE_ATTEMPTS = 3
    }
}
