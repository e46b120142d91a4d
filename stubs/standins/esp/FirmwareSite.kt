/*
 * Stand-in for the firmware download site that usb/DefaultFirmware reads, used by the tests and the
 * launcher. It makes the AI Passport default firmware set when built: a bootloader and an app as
 * ESP32-C3 images (header, segments, checksum), a partition table with the layout
 * DefaultFirmware.check requires (factory, cardid, imguser, imgava) and an avatar pack ("AVA1"),
 * and serves GET /assets/firmwares/ai-passport-default/manifest.json
 * ({version, productKey, hardwareVersion, firmwareCommit, files: [{name, address, size, sha256}]})
 * and /assets/firmwares/ai-passport-default/<name> (query ignored) on 127.0.0.1, over HTTPS when
 * given an SSLContext. start() points the system property aipassport.firmware.origin at it.
 */
package standins.esp

import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Random
import javax.net.ssl.SSLContext

class FirmwareSite(private val ssl: SSLContext? = null) : Closeable {
    val version = "1.0.0"
    val productKey = "standin-pk"
    val hardwareVersion = "v1"

    /** name → (flash address, bytes), in the manifest's order. */
    val files: Map<String, Pair<Int, ByteArray>> = linkedMapOf(
        "bootloader.bin" to (0x0 to espImage(0x403CE710, listOf(0x3FCD5820L to 0x0A00, 0x403CE000L to 0x3000))),
        "partition-table.bin" to (0x8000 to partitionTable()),
        "trae_card.bin" to (0x10000 to espImage(0x40380080, listOf(0x3C000020L to 0x8000, 0x3FC80000L to 0x1000, 0x40380000L to 0xC000))),
        "imgava.bin" to (0x3FA000 to "AVA1".toByteArray() + bytes(0x2000 - 4)),
    )

    private var server: HttpServer? = null
    lateinit var origin: String
        private set

    fun start(): FirmwareSite {
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), 0)
        val s = if (ssl != null) HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(ssl) }
            else HttpServer.create(address, 0)
        s.createContext("/assets/firmwares/ai-passport-default/") { ex ->
            val name = ex.requestURI.path.substringAfterLast('/')
            val body = if (name == "manifest.json") manifest().toByteArray() else files[name]?.second
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            ex.responseBody.use { if (body != null) it.write(body) }
        }
        s.start()
        server = s
        origin = "${if (ssl != null) "https" else "http"}://127.0.0.1:${s.address.port}"
        System.setProperty("aipassport.firmware.origin", origin)
        return this
    }

    override fun close() {
        server?.stop(0)
    }

    fun manifest(): String = files.entries.joinToString(",", "{\"version\":\"$version\",\"productKey\":\"$productKey\"," +
        "\"hardwareVersion\":\"$hardwareVersion\",\"firmwareCommit\":\"standin-$version\",\"files\":[", "]}") { (name, f) ->
        "{\"name\":\"$name\",\"address\":${f.first},\"size\":${f.second.size},\"sha256\":\"${sha256(f.second)}\"}"
    }

    private companion object {
        val random = Random(0x5eed)
        fun bytes(n: Int) = ByteArray(n).also { random.nextBytes(it) }

        fun le32(v: Long) = ByteArray(4) { (v shr (8 * it)).toByte() }

        /** An ESP32-C3 image: 24-byte header (chip id 5), segments, 0xEF-seeded XOR checksum ending a 16-byte block. */
        fun espImage(entry: Long, segments: List<Pair<Long, Int>>): ByteArray {
            val out = ByteArrayOutputStream()
            val header = ByteArray(24)
            header[0] = 0xE9.toByte(); header[1] = segments.size.toByte(); header[2] = 2; header[3] = 0x3F
            le32(entry).copyInto(header, 4); header[8] = 0xEE.toByte(); header[12] = 5; header[17] = -1; header[18] = -1
            out.write(header)
            var sum = 0xEF
            for ((load, size) in segments) {
                val data = bytes(size)
                out.write(le32(load)); out.write(le32(size.toLong())); out.write(data)
                for (b in data) sum = sum xor (b.toInt() and 0xff)
            }
            while (out.size() % 16 != 15) out.write(0)
            out.write(sum)
            return out.toByteArray()
        }

        /** 0xC00 bytes: 32-byte entries (AA 50, type, subtype, offset, size, label), then the MD5 entry, then 0xFF. */
        fun partitionTable(): ByteArray {
            val parts = listOf(
                listOf("nvs", 1, 2, 0x9000, 0x6000), listOf("phy_init", 1, 1, 0xF000, 0x1000),
                listOf("factory", 0, 0, 0x10000, 0x300000), listOf("cardid", 1, 2, 0x356000, 0x4000),
                listOf("imguser", 1, 0x40, 0x35A000, 0x20000), listOf("imgava", 1, 0x41, 0x3FA000, 0x100000),
            )
            val entries = ByteArrayOutputStream()
            for (p in parts) {
                entries.write(byteArrayOf(0xAA.toByte(), 0x50, (p[1] as Int).toByte(), (p[2] as Int).toByte()))
                entries.write(le32((p[3] as Int).toLong())); entries.write(le32((p[4] as Int).toLong()))
                entries.write((p[0] as String).toByteArray().copyOf(16)); entries.write(ByteArray(4))
            }
            val e = entries.toByteArray()
            val md5 = byteArrayOf(0xEB.toByte(), 0xEB.toByte()) + ByteArray(14) { -1 } + MessageDigest.getInstance("MD5").digest(e)
            return (e + md5).copyOf(0xC00).also { it.fill(-1, e.size + 32, 0xC00) }
        }

        fun sha256(b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) }
    }
}
