/*
 * Drives a work-card over BLE. connect opens GATT, raises the MTU, checks for the card's service,
 * starts copying NOTIFY values into the reply channel, then reads the identity and tries a time
 * sync. Every send builds frames with WorkCardProtocol and goes through exchange. exchange holds
 * the mutex, clears old replies, writes each frame in MTU-sized chunks to COMMAND, then waits for
 * a status reply of its own type or of type 0. Text settings go as type 1 JSON, pictures as type 2
 * streams and tunes as type 3 streams. close cancels the collector and then the GATT link.
 */
package cn.dradarex.aipassport.ble.workcard

import android.bluetooth.BluetoothDevice
import android.content.Context

import cn.dradarex.aipassport.ble.BleException
import cn.dradarex.aipassport.ble.GattClient
import cn.dradarex.aipassport.core.tr

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

import org.json.JSONObject

/**
 * High-level client for work-card devices. All transfers share one
 * connection and run one at a time.
 */
class WorkCardClient(context: Context, private val device: BluetoothDevice) {
    /** Whether the card accepted the time sync sent on connect. */
    var timeSyncSupported = false
        private set

    private val gatt = GattClient(context, device)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Filled only by the collector started in connect and drained only inside exchange, under the
     * transfer lock.
     */
    private val replies = Channel<ByteArray>(Channel.UNLIMITED)
    private val transfer = Mutex()

    val connected: StateFlow<Boolean>
        get() = gatt.connected

    suspend fun connect(advertisedName: String? = null): WorkCardProtocol.Identity {
        gatt.connect()
        // exchange later sizes every write from gatt.mtu, so the MTU settled here decides how many
        // writes each frame needs.
        gatt.requestMtu(247)
        gatt.discover()
        // Checked before notifications are enabled, so a device without the card service fails
        // before any collector or write is started.
        if (!gatt.hasService(WorkCardProtocol.SERVICE)) throw WorkCardMissingException()

        // Only NOTIFY values are queued. The channel is unlimited, so trySend never drops a reply
        // for lack of room. Undispatched, the collector subscribes before the first write.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { gatt.notifications.collect { notification ->
            if (notification.uuid == WorkCardProtocol.NOTIFY) replies.trySend(notification.value)
        } }
        gatt.enableNotify(WorkCardProtocol.SERVICE, WorkCardProtocol.NOTIFY)

        val identity = runCatching {
            WorkCardProtocol.parseIdentity(gatt.read(WorkCardProtocol.SERVICE, WorkCardProtocol.IDENTITY))
        }.getOrElse {
            // Without a readable identity, fall back to the SN in the device name.
            val name = advertisedName ?: runCatching { device.name }.getOrNull()
            // Reached when the identity read or its parsing throws; the card is then known only by
            // the SN parsed from its name.
            val sn = WorkCardProtocol.snFromName(name)
                ?: throw BleException(tr("没有读到设备 SN，请重新连接", "Couldn't read the device SN. Please reconnect."))
            WorkCardProtocol.Identity(false, sn, "")
        }

        // These statuses mark the time setting as unsupported; any other error is rethrown.
        timeSyncSupported = try {
            // The time sync is an ordinary type 1 exchange, so it needs the notification collector
            // and enableNotify above to already be running.
            sendConfig(JSONObject().put("time", WorkCardProtocol.localTime()))
            true
        } catch (error: WorkCardStatusException) {
            if (error.status !in setOf(0x13, 0x14, 0x18)) throw error
            false
        }
        return identity
    }

    suspend fun sendConfig(json: JSONObject, onProgress: (Float) -> Unit = {}) {
        val body = json.toString().toByteArray()
        // The limit counts UTF-8 bytes, not characters, so a Chinese character uses three of the
        // 256.
        if (body.size > 256) throw BleException(tr("文本配置超过 256 字节", "Text settings are over 256 bytes"))
        exchange(
            1,
            listOf(WorkCardProtocol.frame(1, body)),
             30_000L,
            onProgress,
        )
    }

    suspend fun sendTraeAvatar(name: String) {
        // Accepts 1 to 15 characters from lowercase ASCII letters, digits, underscore and hyphen;
        // anything else throws IllegalArgumentException before any write.
        require(name.matches(Regex("^[a-z0-9_-]{1,15}$"))) { tr("请选择有效的头像", "Please choose a valid avatar") }
        sendConfig(JSONObject().put("avatar_name", name))
    }

    suspend fun sendAvatar(png: ByteArray, onProgress: (Float) -> Unit = {}) {
        sendConfig(JSONObject().put("img_mode", "avatar"))
        sendStream(2, png, onProgress)
    }

    /**
     * Shows a full-screen picture. Legacy TRAE firmware gets the image
     * without the preceding img_mode setting.
     */
    suspend fun sendFullscreen(jpeg: ByteArray, legacyTrae: Boolean, onProgress: (Float) -> Unit = {}) {
        if (!legacyTrae) sendConfig(JSONObject().put("img_mode", "fullscreen"))
        sendStream(2, jpeg, onProgress)
    }

    suspend fun sendScore(rtttl: String, onProgress: (Float) -> Unit = {}) {
        sendStream(3, rtttl.trim().toByteArray(), onProgress)
    }

    private suspend fun sendStream(type: Int, data: ByteArray, onProgress: (Float) -> Unit) {
        // Type 2 (picture) streams get 45 seconds to be confirmed; every other stream gets 30.
        exchange(type, WorkCardProtocol.streamFrames(type, data), if (type == 2) 45_000L else 30_000L, onProgress)
    }

    private suspend fun exchange(
        type: Int,
        frames: List<ByteArray>,
        timeoutMillis: Long,
        onProgress: (Float) -> Unit,
    ) {
        // One transfer at a time, so two transfers can't mix replies in the shared channel.
        transfer.withLock {
            // Drop stale replies.
            while (replies.tryReceive().isSuccess) Unit
            val payloadSize = WorkCardProtocol.chunkSize(gatt.mtu)
            // Progress moves once per whole frame, by byte share. With frames of 100 and 300 bytes
            // it reports 0, then 0.25, then 1.0.
            val total = frames.sumOf { it.size }.toFloat()
            var sent = 0
            onProgress(0f)
            frames.forEach { frame ->
                var offset = 0
                while (offset < frame.size) {
                    // With a chunk size of 20 and a 50-byte frame, the writes cover bytes 0–20,
                    // 20–40 and 40–50.
                    val end = minOf(frame.size, offset + payloadSize)
                    gatt.write(WorkCardProtocol.SERVICE, WorkCardProtocol.COMMAND, frame.copyOfRange(offset, end))
                    offset = end
                }
                sent += frame.size
                onProgress(sent / total)
            }
            try {
                withTimeout(timeoutMillis) {
                    while (true) {
                        val reply = replies.receive()
                        if (reply.size < 2) continue
                        val replyType = reply[0].toInt() and 0xFF
                        // A reply of type 0 is taken as an answer to any transfer; replies of
                        // another transfer's type are skipped.
                        if (replyType != type && replyType != 0) continue
                        // Status 0 means keep waiting, status 1 ends the transfer successfully,
                        // and any other status is thrown with the reply's type.
                        when (val status = reply[1].toInt() and 0xFF) {
                            0 -> Unit
                            1 -> break
                            else -> throw WorkCardStatusException(replyType, status)
                        }
                    }
                }
            } catch (_: TimeoutCancellationException) {
                // Only the wait for a reply is timed; the chunk writes above run outside
                // withTimeout.
                throw BleException(tr("等待设备确认超时", "Timed out waiting for the device to confirm"))
            }
        }
    }

    fun close() {
        // Cancelling the scope first stops the notification collector before the GATT link it
        // reads from is closed.
        scope.cancel()
        gatt.close()
    }
}
