/*
 * Provisions a Bluetooth device's Wi-Fi over BluFi, using a GATT client for the link and a framer
 * that splits, numbers and encrypts messages. connect() must finish before scanWifi() or
 * provision(): it opens GATT, sets the MTU, checks for the service, starts collecting
 * notifications and runs the DH key exchange. Each request registers a waiter for its reply
 * subtype before writing, and handle() completes that waiter from notifications. A device error
 * report, an unreadable frame or close() fails every pending waiter at once.
 */
package cn.dradarex.aipassport.ble.blufi

import android.bluetooth.BluetoothDevice
import android.content.Context
import cn.dradarex.aipassport.ble.BleException
import cn.dradarex.aipassport.ble.GattClient
import cn.dradarex.aipassport.core.tr
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout

/** Настройка Wi-Fi по BluFi: сессия с шифрованием, жизненный цикл, запись. */
class BlufiClient(context: Context, device: BluetoothDevice) {

    private val gatt = GattClient(context, device)
    /**
     * Hosts only the notification collector started in connect(); close() cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val framer = BlufiFramer()

    /** Ожидаемый ответ (подтип → future); совпадение по подтипу, не FIFO. */
    private val waiters = HashMap<Int, CompletableDeferred<ByteArray>>()

    val connected: StateFlow<Boolean> get() = gatt.connected

    suspend fun connect() {
        // Resets the framer's sequence state so each connection starts from a fresh count.
        framer.resetSequence()
        gatt.connect()
        // The MTU the device grants, not the 128 requested, sets how the framer splits payloads.
        val mtu = gatt.requestMtu(128)
        framer.mtu = mtu
        delay(220)
        gatt.discover()
        if (!gatt.hasService(Blufi.SERVICE)) {
            throw BleException(
                tr(
                    "\u8fd9\u53f0\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259\u914d\u7f51",
                    "This device doesn't support Bluetooth Wi-Fi setup"
                )
            )
        }
        // The collector starts before notifications are enabled, so no early reply goes
        // uncollected.
        gatt.notifications.onEach { ev ->
            if (ev.uuid == Blufi.NOTIFY) handle(ev.value)
        }.launchIn(scope)
        gatt.enableNotify(Blufi.SERVICE, Blufi.NOTIFY)
        delay(180)
        negotiate()
    }

    private fun handle(frame: ByteArray) {
        val msg = try {
            // A null result ends handling without completing or failing any waiter.
            framer.receive(frame)
        } catch (e: Exception) {
            failAll(
                BleException(
                    e.message ?: tr(
                        "\u914d\u7f51\u6570\u636e\u89e3\u6790\u5931\u8d25",
                        "Couldn't read the Wi-Fi setup data"
                    )
                )
            )
            return
        } ?: return
        // Ответы устройства приходят только пакетами данных (тип 1).
        if (msg.type != 1) return
        // Подтип 18 — сообщение об ошибке от устройства.
        if (msg.subtype == 18) {
            // Reads the first byte as unsigned, so 0xF0 gives 240 rather than -16; empty data
            // gives -1.
            val code = msg.data.firstOrNull()?.toInt()?.and(0xFF) ?: -1
            failAll(
                BleException(
                    Blufi.errorMessage(code) ?: String.format(
                        tr(
                            "\u8bbe\u5907\u62a5\u544a\u914d\u7f51\u9519\u8bef\uff080x%x\uff09",
                            "The device reported a Wi-Fi setup error (0x%x)"
                        ),
                        code
                    )
                )
            )
            return
        }
        // Removes under the lock but completes outside it; a reply with no registered waiter is
        // dropped.
        synchronized(waiters) { waiters.remove(msg.subtype) }?.complete(msg.data)
    }

    private fun failAll(e: Exception) {
        // Copies and clears under the lock, then fails the waiters outside it, so a waiter that
        // sees the error can register again at once.
        val pending = synchronized(waiters) { waiters.values.toList().also { waiters.clear() } }
        pending.forEach { it.completeExceptionally(e) }
    }

    /**
     * Callers register before sending, so a reply that comes back fast still finds its waiter.
     */
    private fun expect(subtype: Int): CompletableDeferred<ByteArray> =
        CompletableDeferred<ByteArray>().also { synchronized(waiters) { waiters[subtype] = it } }

    private suspend fun send(frames: List<ByteArray>) {
        frames.forEachIndexed { i, f ->
            gatt.write(Blufi.SERVICE, Blufi.WRITE, f)
            // Pauses 32 ms between frames of one message but not after the last.
            if (i + 1 < frames.size) delay(32)
        }
    }

    /**
     * Control messages use type 0 and are never encrypted.
     */
    private suspend fun control(subtype: Int, payload: ByteArray = ByteArray(0)) =
        send(framer.frames(0, subtype, payload, false))

    /**
     * Data messages use type 1; only provision() sends them with secure set.
     */
    private suspend fun data(subtype: Int, payload: ByteArray, secure: Boolean) =
        send(framer.frames(1, subtype, payload, secure))

    /** DH-обмен (без шифра) и включение защищённого режима. */
    private suspend fun negotiate() {
        val keys = Blufi.newDhKeys()
        val params = Blufi.negotiationParams(keys.public)
        // A zero byte, then the parameter length big-endian: 300 bytes gives 0x01, 0x2C.
        val header = byteArrayOf(
            0,
            ((params.size shr 8) and 0xFF).toByte(),
            (params.size and 0xFF).toByte(),
        )
        data(0, header, false)
        // Registered before the parameters are sent, because the peer key arrives as the reply to
        // them.
        val peer = expect(0)
        data(0, byteArrayOf(0x01) + params, false)
        val peerPublic = try {
            withTimeout(20_000) { peer.await() }
        } catch (e: TimeoutCancellationException) {
            throw BleException(
                tr(
                    "\u8bbe\u5907\u6ca1\u6709\u8fd4\u56de\u5b89\u5168\u516c\u94a5",
                    "The device didn't send its public key"
                )
            )
        }
        if (peerPublic.isEmpty()) {
            throw BleException(
                tr(
                    "\u8bbe\u5907\u6ca1\u6709\u8fd4\u56de\u5b89\u5168\u516c\u94a5",
                    "The device didn't send its public key"
                )
            )
        }
        // The key is set before the security-mode frame, so later frames marked secure use it.
        framer.key = Blufi.sharedKey(keys, peerPublic)
        send(listOf(framer.securityModeFrame()))
    }

    /** Сканировать окружающие Wi-Fi (список с устройства). */
    suspend fun scanWifi(): List<Blufi.WifiEntry> {
        // Subtype 17 carries the Wi-Fi list sent back after control 9.
        val pending = expect(17)
        control(9)
        val payload = try {
            withTimeout(22_000) { pending.await() }
        } catch (e: TimeoutCancellationException) {
            throw BleException(
                tr(
                    "\u8bbe\u5907\u626b\u63cf Wi-Fi \u8d85\u65f6",
                    "The device took too long to scan for Wi-Fi"
                )
            )
        }
        return Blufi.parseWifiList(payload)
    }

    /** Шаги провизии, сообщаемые через onStep. */
    sealed interface Step {
        data object Connecting : Step
        data object Mode : Step
        data object Ssid : Step
        data object Password : Step
    }

    /**
     * Each step is reported before its writes, so if a write fails the last reported step shows
     * where provisioning stopped.
     */
    suspend fun provision(ssid: String, password: String, onStep: (Step) -> Unit) {
        onStep(Step.Mode)
        control(2, byteArrayOf(1))

        onStep(Step.Ssid)
        data(2, ssid.toByteArray(Charsets.UTF_8), true)

        onStep(Step.Password)
        data(3, password.toByteArray(Charsets.UTF_8), true)

        onStep(Step.Connecting)
        // Registered before control 3 so the status reply with subtype 15 cannot slip past.
        var ack = expect(15)
        control(3)

        // Ждём статус подключения; если ответа нет, запрашиваем статус заново до общего дедлайна.
        val deadline = System.currentTimeMillis() + 45_000
        // The first wait is 6 s and later waits are 5 s. Waits end near 6, 11, …, 41 s, and a new
        // wait still starts if the deadline has not passed, so the last wait can run past 45 s.
        var waitMs = 6_000L
        while (System.currentTimeMillis() < deadline) {
            val status = runCatching { withTimeout(waitMs) { ack.await() } }
            // Only BleException (from failAll) ends the loop. Timeouts and other errors lead to a
            // new status query.
            status.exceptionOrNull()?.let { if (it is BleException) throw it }
            val resp = status.getOrNull()
            if (resp != null) {
                // The second byte is the connection state: 0 returns, 1 throws, and any other
                // value or a missing byte keeps polling.
                when (resp.getOrNull(1)?.toInt()) {
                    0 -> return
                    1 -> throw BleException(
                        tr(
                            "\u8bbe\u5907\u6ca1\u80fd\u8fde\u4e0a\u8fd9\u4e2a Wi-Fi\u3002\u8bf7\u68c0\u67e5\u5bc6\u7801\uff0c\u5e76\u786e\u8ba4\u662f 2.4 GHz \u7f51\u7edc",
                            "The device couldn't join this Wi-Fi. Check the password and make sure it's a 2.4 GHz network."
                        )
                    )
                }
            }
            if (System.currentTimeMillis() >= deadline) break
            waitMs = 5_000
            // Replaces the previous waiter, so a late reply to an earlier query completes this
            // one.
            ack = expect(15)
            control(5)
        }
        throw BleException(
            tr(
                "\u7b49\u5f85\u8bbe\u5907\u83b7\u53d6 IP \u8d85\u65f6\uff0c\u8bf7\u786e\u8ba4\u8def\u7531\u5668\u4fe1\u53f7\u6b63\u5e38",
                "The device took too long to get an IP address. Check that the router signal is good."
            )
        )
    }

    fun close() {
        // Failing the waiters first resumes suspended callers with an error before the collector
        // and GATT are shut down.
        failAll(BleException(tr("\u5df2\u65ad\u5f00", "Disconnected")))
        scope.cancel()
        gatt.close()
    }
}
