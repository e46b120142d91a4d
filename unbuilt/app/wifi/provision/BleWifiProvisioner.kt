/*
 * Provisions Wi-Fi credentials to a device over Bluetooth LE. connectAndSetup opens the GATT link,
 * checks for the provisioning service and runs a Diffie-Hellman exchange whose MD5-hashed result
 * is kept as the secret key in the shared DeviceBleState. sendCredentials encrypts with that key,
 * so setup comes first. sendCredentials and scanWifi build frames through that state and write
 * them with sendChunks. Replies are awaited on CompletableDeferred objects held in pendingRequests
 * under their operation number. disconnect fails every waiting request and stops the background
 * flow collection.
 */
package app.wifi.provision

import android.bluetooth.BluetoothDevice
import android.content.Context
import bluetooth.BleException
import bluetooth.GattClient
import framing.DeviceBleState
import localization.text
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout

class BleWifiProvisioner(context: Context, device: BluetoothDevice) {
    val connection = GattClient(context, device)
    /**
     * The only child launched here is the writeChannelFlow collector, which disconnect cancels;
     * SupervisorJob keeps a failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Starts at the 23-byte default ATT MTU; counter -1 makes the first (counter + 1) and 0xFF
     * come out as 0.
     */
    private val state = DeviceBleState().apply {
        mtu = 23
        counter = -1
        buffer = ByteArray(0)
    }
    /**
     * Holds one waiting reply per operation number; registering the same operation again replaces
     * the entry, and every access synchronizes on the map.
     */
    private val pendingRequests = HashMap<Int, CompletableDeferred<ByteArray>>()

    /**
     * Fails waiting calls first, so suspended awaits end with a BleException instead of running to
     * their timeout, then stops the collector before closing the link.
     */
    fun disconnect() {
        failPending(BleException(text("已断开", "Disconnected")))
        scope.coroutineContext.cancelChildren()
        connection.disconnect()
    }

    suspend fun connectAndSetup() {
        // Clears per-connection framing state and the old key so a reconnect starts fresh.
        state.counter = -1
        state.ackData = null
        state.buffer = ByteArray(0)
        state.secretKey = null
        connection.connect(12_000)
        state.mtu = connection.requestMtu(128)
        delay(220)
        connection.discoverServices()
        if (!connection.hasService(WifiProtocol.SERVICE_UUID)) {
            throw BleException(text("这台设备不支持蓝牙配网", "This device doesn't support Bluetooth Wi-Fi setup"))
        }
        // Every chunk list the connection emits on writeChannelFlow is written through sendChunks
        // until disconnect cancels the scope.
        connection.writeChannelFlow.onEach(::sendChunks).launchIn(scope)
        connection.enableNotifications(WifiProtocol.SERVICE_UUID, WifiProtocol.NOTIFY_UUID)
        delay(180)
        exchangeKeys()
    }

    private suspend fun sendPacket(operation: Int, unframed: ByteArray, encrypt: Boolean) {
        sendChunks(state.frame(unframed = unframed, direction = 1, operation = operation, encrypt = encrypt))
    }

    /**
     * Callers register before sending the request, so a fast reply already has a deferred to
     * complete.
     */
    private fun registerRequest(operation: Int): CompletableDeferred<ByteArray> {
        val deferred = CompletableDeferred<ByteArray>()
        synchronized(pendingRequests) { pendingRequests[operation] = deferred }
        return deferred
    }

    /**
     * Snapshots and clears under the lock, then completes outside it, so completion handlers never
     * run while the map is locked.
     */
    private fun failPending(error: BleException) {
        val values = synchronized(pendingRequests) {
            pendingRequests.values.toList().also { pendingRequests.clear() }
        }
        values.forEach { it.completeExceptionally(error) }
    }

    private suspend fun exchangeKeys() {
        val random = SecureRandom()
        val bytes = ByteArray(128)
        random.nextBytes(bytes)
        // The last byte is least significant in a big-endian BigInteger, so setting its low bit
        // makes the private exponent odd and nonzero.
        bytes[bytes.lastIndex] = (bytes[bytes.lastIndex].toInt() or 1).toByte()
        val privateKey = BigInteger(1, bytes)
        val publicKey = WifiProtocol.GENERATOR.modPow(privateKey, WifiProtocol.PRIME)
        val keys = privateKey to WifiProtocol.toBytes(publicKey)

        val primeBytes = WifiProtocol.toBytes(WifiProtocol.PRIME)
        // Prime length and prime, generator length and generator (2), public key length and public key
        val agreement = byteArrayOf((primeBytes.size shr 8).toByte(), (primeBytes.size and 0xFF).toByte()) + primeBytes +
            byteArrayOf(0x00, 0x01) + byteArrayOf(0x02) +
            byteArrayOf((keys.second.size shr 8).toByte(), (keys.second.size and 0xFF).toByte()) + keys.second
        // The first packet announces the agreement length as a 0x00 byte and a big-endian length,
        // e.g. 0x01 0x0A for 266 bytes.
        sendPacket(0, byteArrayOf(0x00, (agreement.size shr 8).toByte(), (agreement.size and 0xFF).toByte()), false)
        // Registered before the agreement packet that prompts the peer's reply.
        val public = registerRequest(0)
        sendPacket(0, byteArrayOf(0x01) + agreement, false)
        val peerPublic = try {
            withTimeout(20_000) { public.await() }
        } catch (_: TimeoutCancellationException) {
            throw BleException(text("设备没有返回安全公钥", "The device didn't send its public key"))
        }
        if (peerPublic.isEmpty()) throw BleException(text("设备没有返回安全公钥", "The device didn't send its public key"))
        val peerKey = BigInteger(1, peerPublic)
        // Rejects 0, 1, p-1 and anything larger, values that would make the shared secret trivial.
        if (peerKey <= BigInteger.ONE || peerKey >= WifiProtocol.PRIME.subtract(BigInteger.ONE)) {
            throw BleException(text("设备返回的安全公钥无效", "The device sent an invalid public key"))
        }
        val shared = peerKey.modPow(keys.first, WifiProtocol.PRIME)
        state.secretKey = MessageDigest.getInstance("MD5").digest(WifiProtocol.toBytes(shared))
        // This frame is built by hand rather than through state.frame, so the sequence counter is
        // advanced here, wrapping from 255 to 0.
        val counter = (state.counter + 1) and 0xFF
        state.counter = counter
        val onBody = byteArrayOf(0x03)
        val header = byteArrayOf(counter.toByte(), 0x01)
        // The CRC covers the counter, 0x01 and the body, not the two leading bytes.
        val crc = WifiProtocol.crc16(header + onBody)
        // Hand-built unencrypted frame ending in its CRC, low byte first
        val onFrame = byteArrayOf(0x04, 0x02, counter.toByte(), 0x01) + onBody +
            byteArrayOf((crc and 0xFF).toByte(), (crc shr 8).toByte())
        sendChunks(listOf(onFrame))
    }

    /**
     * Reports each stage through onStep before its write, sends the SSID and password as encrypted
     * operations 2 and 3, then polls for the connect result for about 45 seconds.
     */
    suspend fun sendCredentials(ssid: String, password: String, onStep: (Step) -> Unit) {
        onStep(Step.START)
        sendChunks(state.frame(byteArrayOf(0x01), 0, 2, false))
        onStep(Step.SSID); sendPacket(2, ssid.toByteArray(), true)
        onStep(Step.PASSWORD); sendPacket(3, password.toByteArray(), true)
        onStep(Step.CONNECT)
        var pending = registerRequest(15)
        sendChunks(state.frame(ByteArray(0), 0, 3, false))
        val deadline = System.currentTimeMillis() + 45_000
        var timeout = 6_000L
        while (System.currentTimeMillis() < deadline) {
            // runCatching absorbs the timeout; a BleException, such as the one disconnect gives
            // waiting calls, is rethrown and ends the loop.
            val outcome = runCatching { withTimeout(timeout) { pending.await() } }
            outcome.exceptionOrNull()?.let { if (it is BleException) throw it }
            val data = outcome.getOrNull()
            // Status comes from the second byte: 0 succeeds, 1 fails, and any other value or a
            // shorter reply leads to another poll.
            if (data != null && data.size > 1) {
                when (data[1].toInt()) {
                    0 -> return
                    1 -> throw BleException(text("设备没能连上这个 Wi-Fi。请检查密码，并确认是 2.4 GHz 网络", "The device couldn't join this Wi-Fi. Check the password and make sure it's a 2.4 GHz network."))
                }
            }
            // The deadline is checked only between waits, so a final 5-second wait can run past
            // the 45 seconds.
            if (System.currentTimeMillis() < deadline) {
                timeout = 5_000L
                pending = registerRequest(15)
                sendChunks(state.frame(ByteArray(0), 0, 5, false))
            }
        }
        throw BleException(text("等待设备获取 IP 超时，请确认路由器信号正常", "The device took too long to get an IP address. Check that the router signal is good."))
    }

    suspend fun scanWifi(): List<ListItem> {
        val list = registerRequest(17)
        sendChunks(state.frame(ByteArray(0), 0, 9, false))
        val data = try { withTimeout(22_000) { list.await() } } catch (_: TimeoutCancellationException) { throw BleException(text("设备扫描 Wi-Fi 超时", "The device took too long to scan for Wi-Fi")) }
        val result = LinkedHashMap<String, ListItem>()
        var index = 0
        // Each entry: length byte, RSSI byte, then (length - 1) bytes of SSID
        while (index + 2 <= data.size) {
            val length = data[index++].toInt() and 0xFF
            if (length < 1 || index + length > data.size) break
            val rssi = data[index++].toInt()
            val name = String(data, index, length - 1, Charsets.UTF_8)
            index += length - 1
            // Duplicate names keep only the strongest signal; empty names are dropped.
            if (name.isNotEmpty() && (result[name]?.rssi ?: Int.MIN_VALUE) < rssi) result[name] = ListItem(name, rssi)
        }
        // Insertion order is discarded; the strongest network comes first.
        return result.values.sortedByDescending { it.rssi }
    }

    /**
     * Writes chunks in order, pausing 32 ms between them but not after the last.
     */
    private suspend fun sendChunks(chunks: List<ByteArray>) {
        chunks.forEachIndexed { index, chunk ->
            connection.writeCharacteristic(
                WifiProtocol.SERVICE_UUID,
                WifiProtocol.WRITE_UUID,
                chunk,
                true
            )
            if (index + 1 < chunks.size) delay(32)
        }
    }

}
