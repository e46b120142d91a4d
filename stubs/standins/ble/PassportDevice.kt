// Stand-in for a Passport device (the work-card BLE service of WorkCardProtocol), used by the tests
// and the launcher. It serves its IDENTITY, reassembles the frames the app writes on COMMAND
// ([01][type][len u16le][payload]), applies config JSON (time, profile, settings, image mode), takes
// image and startup-music streams, and answers each on NOTIFY with [type][status]: 0 ack, 1 done,
// 0x10-0x1D errors. What it was sent stays on the device, so later connections find it there.
package standins.ble

import cn.dradarex.aipassport.ble.workcard.WorkCardProtocol.COMMAND
import cn.dradarex.aipassport.ble.workcard.WorkCardProtocol.IDENTITY
import cn.dradarex.aipassport.ble.workcard.WorkCardProtocol.NOTIFY
import cn.dradarex.aipassport.ble.workcard.WorkCardProtocol.SERVICE
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO
import org.json.JSONObject

class PassportDevice(
    address: String,
    /** 12 hex digits. */
    val sn: String,
    name: String = "AI PASSPORT ${sn.uppercase()}",
    hardware: String = "PP-C3-1",
) : BleDevice(address, name, 247) {
    override val service = gattService(SERVICE, COMMAND to WRITABLE, NOTIFY to NOTIFIES, IDENTITY to READABLE)

    /** Every config field received, by its JSON key (time, nickname, title, intro, name, sleep_min, volume, img_mode, avatar_name). */
    val config: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
    @Volatile var avatar: ByteArray? = null
        private set
    @Volatile var fullscreen: ByteArray? = null
        private set
    @Volatile var score: String? = null
        private set
    /** False: the firmware has no clock, so it answers a time setting with 0x18 (unsupported). */
    @Volatile var timeSync = true
    /** False: the Passport workspace is not running, so every frame gets 0x1C (not ready). */
    @Volatile var workspaceReady = true

    private val rx = ByteArrayOutputStream()
    private var streamType = 0
    private var streamTotal = -1
    private val stream = ByteArrayOutputStream()

    init {
        val id = ByteArray(72)
        id[0] = 1
        id[1] = 1
        sn.uppercase().toByteArray().copyInto(id, 2)
        hardware.toByteArray().copyInto(id, 58)
        setValue(IDENTITY, id)
    }

    override fun onConnect() {
        rx.reset()
        streamType = 0
    }

    private fun reply(type: Int, status: Int) = notify(NOTIFY, byteArrayOf(type.toByte(), status.toByte()))

    override fun onWrite(uuid: UUID, value: ByteArray) {
        if (uuid != COMMAND) return
        rx.write(value)
        while (rx.size() >= 4) {
            val b = rx.toByteArray()
            val len = u16(b, 2)
            if (b[0].toInt() != 1 || len > 256) {
                rx.reset()
                return reply(b[1].toInt(), if (b[0].toInt() != 1) 0x10 else 0x15)
            }
            if (b.size < 4 + len) return
            rx.reset()
            rx.write(b, 4 + len, b.size - 4 - len)
            val type = b[1].toInt()
            val payload = b.copyOfRange(4, 4 + len)
            when {
                !workspaceReady -> reply(type, 0x1C)
                type == 1 -> config(payload)
                type == 2 || type == 3 -> stream(type, payload)
                else -> reply(type, 0x18)
            }
        }
    }

    private fun config(p: ByteArray) {
        val o = runCatching { JSONObject(String(p)) }.getOrNull() ?: return reply(1, 0x13)
        if (o.has("time") && !timeSync) return reply(1, 0x18)
        val fields = o.keys().asSequence().filter { it in FIELDS }.toList()
        if (fields.isEmpty()) return reply(1, 0x14)
        if (o.has("avatar_name") && !o.getString("avatar_name").matches(Regex("avatar-0[1-8]"))) return reply(1, 0x1D)
        for (k in fields) config[k] = o.get(k)
        reply(1, 1)
    }

    private fun stream(type: Int, p: ByteArray) {
        when (p.firstOrNull()?.toInt()) {
            null, 0 -> {   // start: the image's is empty, the score's carries its total length
                streamType = type
                streamTotal = if (type == 3 && p.size >= 3) u16(p, 1) else -1
                stream.reset()
                reply(type, 0)
            }
            1 -> if (streamType != type) reply(type, 0x12) else stream.write(p, 1, p.size - 1)
            2 -> {
                if (streamType != type) return reply(type, 0x12)
                streamType = 0
                val data = stream.toByteArray()
                if (type == 3) {
                    if (data.size != streamTotal) return reply(3, 0x1A)
                    score = String(data)
                    return reply(3, 1)
                }
                val fullscreenMode = config["img_mode"] == "fullscreen"
                val png = data.size > 8 && data[1] == 'P'.code.toByte() && data[2] == 'N'.code.toByte()
                val jpeg = data.size > 2 && data[0] == 0xFF.toByte() && data[1] == 0xD8.toByte()
                if (if (fullscreenMode) !jpeg else !png) return reply(2, 0x19)
                val image = runCatching { ImageIO.read(data.inputStream()) }.getOrNull() ?: return reply(2, 0x17)
                val (w, h) = if (fullscreenMode) 240 to 320 else 96 to 156
                if (image.width != w || image.height != h) return reply(2, 0x17)
                if (fullscreenMode) fullscreen = data else avatar = data
                reply(2, 1)
            }
            else -> reply(type, 0x10)
        }
    }

    companion object {
        private val FIELDS = setOf("time", "nickname", "title", "intro", "name", "sleep_min", "volume", "img_mode", "avatar_name")
    }
}
