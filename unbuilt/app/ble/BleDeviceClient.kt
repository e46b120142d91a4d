/*
 * Talks to a Bluetooth LE device over a GattClient. verifyDevice connects, checks for the protocol
 * service, reads an identity or falls back to one, and sends the clock; the send methods are meant
 * for after it has run. Every outgoing payload is wrapped by DeviceProtocol.buildFrame and passed
 * to sendChunks. sendChunks splits the frames to fit the MTU, writes them in order and then waits
 * for a confirmation tied to the command kind. JSON settings use kind 1, images kind 2, text kind
 * 3 and the status request kind 7.
 */
package app.ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import app.bluetooth.CallbackAction
import app.core2.LocalizedStrings
import app.passport.CharacteristicWriter
import app.passport.InputFilterAction
import bluetooth.BleException
import bluetooth.GattClient
import eb.d_2
import la.c_2
import org.json.JSONObject
import app.core2.r2_2
import app.core2.u2_2
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import ua.a_2
import ua.j_2
import wa.a0_2
import wa.j0_2
import wa.t1_2
import ya.i_2
import z9.l_2
import z9.n_2
import za.b0_2
import za.k_2

internal class BleDeviceClient(
    context: Context,
    val device: BluetoothDevice
) {
    private val connection = GattClient(context, device)
    private val scope = a0_2.b(r2_2.c(a0_2.c(), j0_2.a))
    private val channel = ya.j_2.a(Int.MAX_VALUE, 6, null)
    private val writeLock = d_2()

    suspend fun verifyDevice(sn: String?): DeviceIdentity {
        connection.connect(12000L)
        // sendChunks derives its chunk size from connection.mtu, so a larger MTU means fewer
        // writes per frame.
        connection.requestMtu(247)
        // Services must be discovered before hasService can report ROOT_UUID.
        connection.discoverServices()
        if (!connection.hasService(DeviceProtocol.ROOT_UUID)) {
            val s1 = LocalizedStrings.a("没有识别到通行证功能", "Passport features not found on this device")
            throw DeviceProtocolException(s1)
        }

        b0_2.j(k_2(connection.writeChannelFlow, DeviceTask(this, null, 0)), scope)
        connection.enableNotifications(DeviceProtocol.ROOT_UUID, DeviceProtocol.NOTIFY_CHAR_UUID)
        // Any exception from the read or from parseIdentity leads to the fallback. The fallback
        // builds an identity with an empty firmware string, or throws if no SN can be parsed.
        // device.name is wrapped in runCatching because reading it can throw on Android when
        // Bluetooth permission is missing.
        val identity = runCatching {
            val c1 = connection.getCharacteristic(
                DeviceProtocol.ROOT_UUID,
                DeviceProtocol.WRITE_CHAR_UUID
            )
            val value = connection.runBluetoothOperation(
                10000,
                CallbackAction(12, c1)
            ) as ByteArray
            DeviceProtocol.parseIdentity(value)
        }.getOrElse {
            // Fall back to the serial number taken from the given or advertised device name
            DeviceIdentity(
                sn = DeviceProtocol.parseSnFromName(
                    sn ?: runCatching { device.name }.getOrNull()
                ) ?: throw BleException(
                    LocalizedStrings.a("没有读到设备 SN，请重新连接", "Couldn't read the device SN. Please reconnect.")
                ),
                firmware = "",
                false
            )
        }

        // The time is sent as local wall-clock seconds: the default time zone offset is added
        // before dividing. For example, 1,000,000 ms with a +3,600,000 ms offset gives 4600. Any
        // status code other than 19, 20 or 24 aborts verification.
        try {
            val currentTimeMillis = System.currentTimeMillis()
            sendJson(
                JSONObject().put(
                    "time",
                    (currentTimeMillis + TimeZone.getDefault()
                        .getOffset(currentTimeMillis)) / 1000
                )
            )
        } catch (exception: TransferException) {
            // These status codes do not fail the connection
            if (exception.statusCode !in arrayOf(19, 20, 24)) {
                throw exception
            }
        }
        return identity
    }

    suspend fun requestStatus() {
        // The status request is a single kind-7 frame whose payload is the byte 1, with 6 seconds
        // allowed for confirmation.
        sendChunks(7, u2_2.b(DeviceProtocol.buildFrame(byteArrayOf(1), 7)), 6000L, IconPainter(0))
    }

    suspend fun sendAvatar(bytes: ByteArray, callback: CharacteristicWriter) {
        // The avatar mode is set before every avatar file, because image files share kind 2 with
        // full-screen images.
        sendJson(JSONObject().put("img_mode", "avatar"))
        sendFile(2, bytes, callback)
    }

    suspend fun sendImage(bytes: ByteArray, saveOriginal: Boolean, callback: CharacteristicWriter) {
        // When saveOriginal is true, no mode JSON is sent, so the device keeps whatever img_mode
        // it last received.
        if (!saveOriginal) {
            sendJson(JSONObject().put("img_mode", "fullscreen"))
        }
        sendFile(2, bytes, callback)
    }

    suspend fun sendText(text: String, callback: InputFilterAction) {
        // Text goes as kind 3, so sendFile's 65535-byte limit applies to its encoded size.
        sendFile(
            kind = 3,
            data = j_2.O(text).toString().toByteArray(a_2.a),
            callback = callback
        )
    }

    suspend fun setAvatar(name: String) {
        // Names must be 1 to 15 characters of lowercase letters, digits, underscore or hyphen.
        // "cat_01" passes, while "Cat" or a 16-character name fails.
        if (!AVATAR_NAME_REGEX.matcher(name).matches()) {
            val s1 = LocalizedStrings.a("请选择有效的头像", "Please choose a valid avatar")
            throw IllegalArgumentException(s1.toString())
        }
        sendJson(JSONObject().put("avatar_name", name))
    }

    private suspend fun sendJson(json: JSONObject) {
        val bytes = json.toString().toByteArray(a_2.a)
        // The limit is checked on encoded bytes, not characters, so multi-byte text reaches it
        // sooner.
        if (bytes.size > 256) {
            throw BleException(
                LocalizedStrings.a("文本配置超过 256 字节", "Text settings are over 256 bytes")
            )
        }

        sendChunks(1, u2_2.b(DeviceProtocol.buildFrame(bytes, 1)), 30000L, IconPainter(0))
    }

    private suspend fun sendChunks(kind: Int, frames: List<ByteArray>, responseTimeoutMillis: Long, callback: c_2) {
        // Paired with writeLock.f(null) in the finally block, which runs even when a write or the
        // wait throws.
        writeLock.d()
        try {
            // Discard responses still queued from earlier transfers
            while (channel.i() !is i_2) {
            }
            // The chunk size is the MTU minus the 3-byte ATT header, kept between 20 and 240. MTU
            // 247 gives 240, and MTU 23 gives 20.
            val chunkSize = max(20, min(connection.mtu - 3, 240))
            val totalBytes = frames.sumOf { it.size }.toFloat()
            var writtenBytes = 0
            callback.g(0.0f)
            frames.forEach { frame ->
                var offset = 0
                // Each write waits for completion, and end caps the last chunk. For example, a
                // 500-byte frame with 240-byte chunks goes out as 240, 240 and 20.
                while (offset < frame.size) {
                    val end = min(frame.size, offset + chunkSize)
                    connection.writeCharacteristic(
                        DeviceProtocol.ROOT_UUID,
                        DeviceProtocol.COMMAND_CHAR_UUID,
                        l_2.z(offset, end, frame),
                        awaitWrite = true
                    )
                    offset += chunkSize
                }
                writtenBytes += frame.size
                // Progress advances per frame, not per chunk, and reaches 1.0 after the last
                // frame.
                callback.g(writtenBytes / totalBytes)
            }

            try {
                // The confirmation wait starts only after every frame is written. A t1_2 from this
                // wait is rethrown as a localized BleException.
                a0_2.A(responseTimeoutMillis, ConfirmationWaiter(this, kind, null, 0))
            } catch (exception: t1_2) {
                throw BleException(
                    LocalizedStrings.a("等待设备确认超时", "Timed out waiting for the device to confirm")
                )
            }
        } finally {
            writeLock.f(null)
        }
    }

    fun close() {
        a0_2.e(scope, null)
        connection.disconnect()
    }

    suspend fun sendFile(kind: Int, data: ByteArray, callback: c_2) {
        // Only kinds 2 and 3 carry files; any other kind fails require with
        // IllegalArgumentException.
        require(kind == 2 || kind == 3)
        // Kind 2 skips the limit because its header holds four size bytes instead of two.
        if (kind != 2 && data.size > 65535) {
            val s1 = LocalizedStrings.a("文件超过 65535 字节", "File is over 65535 bytes")
            throw IllegalArgumentException(s1.toString())
        }

        // The size follows a leading 0 in little-endian order. 70,000 bytes (0x11170) gives 0,
        // 0x70, 0x11, 0x01, 0x00, and 1000 bytes of text gives 0, 0xE8, 0x03.
        val beginHeaderBytes = if (kind == 2) {
            val size = data.size
            byteArrayOf(
                0,
                size.toByte(),
                (size shr 8).toByte(),
                (size shr 16).toByte(),
                (size shr 24).toByte()
            )
        } else {
            val size = data.size
            byteArrayOf(0, size.toByte(), (size shr 8).toByte())
        }

        val frames = n_2.g(
            arrayOf(
                DeviceProtocol.buildFrame(
                    bytes = beginHeaderBytes,
                    commandId = kind
                )
            )
        )

        // Data frames start with 1 and carry at most 220 bytes each. 500 bytes gives pieces of
        // 220, 220 and 60, so five frames in all with the begin and end frames.
        var offset = 0
        while (offset < data.size) {
            val nextOffset = min(data.size, offset + 220)
            frames.add(
                DeviceProtocol.buildFrame(
                    bytes = l_2.J(
                        byteArrayOf(1),
                        l_2.z(offset, nextOffset, data)
                    ),
                    commandId = kind
                )
            )
            offset = nextOffset
        }

        // A frame holding only the byte 2 ends the transfer.
        frames.add(
            DeviceProtocol.buildFrame(
                bytes = byteArrayOf(2),
                commandId = kind
            )
        )

        // Images get 45 seconds to confirm and text gets 30, both counted after the last write.
        sendChunks(
            kind = kind,
            frames = frames,
            responseTimeoutMillis = if (kind == 2) 45_000L else 30_000L,
            callback = callback
        )
    }

    private companion object {
        /**
         * The pattern is anchored, so the whole name must match and not just a part of it.
         */
        val AVATAR_NAME_REGEX: Pattern = Pattern.compile("^[a-z0-9_-]{1,15}$")
    }
}
