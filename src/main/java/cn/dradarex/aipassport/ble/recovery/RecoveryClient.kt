/*
 * Drives a device in recovery mode over Bluetooth LE. connect reads and checks the info
 * characteristic and launches one collector on the GATT notification flow, then enables
 * notifications. That collector writes status pushes into the shared status flow, adds Wi-Fi
 * entries to the buffer, and counts round ends in wifiDone. The other calls write commands and
 * then wait on that shared state: scanWifi waits on the counter, while joinWifi and install clear
 * status and watch it. connect must run first, and close cancels every coroutine in scope before
 * closing the GATT client.
 */
package cn.dradarex.aipassport.ble.recovery

import android.bluetooth.BluetoothDevice
import android.content.Context
import cn.dradarex.aipassport.ble.BleException
import cn.dradarex.aipassport.ble.GattClient
import cn.dradarex.aipassport.core.tr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 恢复模式蓝牙客户端。
 * 连接后先常驻通知订阅，再进入请求。
 * Wi-Fi 列表逐条推送，解析不出的一条视为本轮结束，由 `wifiDone` 计数。
 */
class RecoveryClient(context: Context, device: BluetoothDevice) {

    private val gatt = GattClient(context, device)
    /**
     * This scope runs the notification collector and each install progress listener, and only
     * close cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val connected get() = gatt.connected

    /**
     * Stays null until connect has read the info and requireUsable has returned.
     */
    var info: RecoveryProtocol.Info? = null
        private set

    /** 最近一次读到或推送到的状态。 */
    private val _status = MutableStateFlow<RecoveryProtocol.Status?>(null)
    val status: StateFlow<RecoveryProtocol.Status?> = _status

    /**
     * The collector on Dispatchers.Default adds to this list while scanWifi clears and copies it,
     * so every access locks the list itself.
     */
    private val wifiBuffer = ArrayList<RecoveryProtocol.WifiAp>()
    /**
     * Each Wi-Fi notification that fails to parse marks the end of a round and adds one here.
     * scanWifi only waits for the value to differ from the one it noted.
     */
    private val wifiDone = MutableStateFlow(0)

    suspend fun connect(): RecoveryProtocol.Info {
        gatt.connect()
        // 517 is the largest ATT MTU that Bluetooth allows.
        gatt.requestMtu(517)
        gatt.discover()

        if (!gatt.hasService(RecoveryProtocol.SERVICE)) {
            throw BleException(
                tr(
                    "这台设备没有处于安装模式",
                    "This device isn't in install mode",
                ),
            )
        }

        val parsed = RecoveryProtocol.parseInfo(gatt.read(RecoveryProtocol.SERVICE, RecoveryProtocol.INFO))
        RecoveryProtocol.requireUsable(parsed)
        info = parsed

        gatt.notifications.onEach { event ->
            when (event.uuid) {
                // runCatching drops status pushes that fail to parse, so status keeps its previous
                // value.
                RecoveryProtocol.STATUS -> runCatching {
                    _status.value = RecoveryProtocol.parseStatus(event.value)
                }
                RecoveryProtocol.WIFI_LIST -> {
                    val ap = runCatching { RecoveryProtocol.parseWifi(event.value) }.getOrNull()
                    synchronized(wifiBuffer) {
                        // The count is raised under the same lock as add, so a waiter that sees
                        // the new count also sees every entry added before it.
                        if (ap == null) wifiDone.value += 1 else wifiBuffer.add(ap)
                    }
                }
            }
        }.launchIn(scope)

        gatt.enableNotify(RecoveryProtocol.SERVICE, RecoveryProtocol.STATUS)
        gatt.enableNotify(RecoveryProtocol.SERVICE, RecoveryProtocol.WIFI_LIST)

        // A direct read fills status, so it holds a value before any push arrives.
        refreshStatus()
        return parsed
    }

    suspend fun refreshStatus(): RecoveryProtocol.Status {
        val value = RecoveryProtocol.parseStatus(
            gatt.read(RecoveryProtocol.SERVICE, RecoveryProtocol.STATUS),
        )
        _status.value = value
        return value
    }

    // ---- Wi-Fi ---------------------------------------------------------------

    /**
     * 发起一次 Wi-Fi 扫描并收齐结果，最多等待 35 秒。
     */
    suspend fun scanWifi(): List<RecoveryProtocol.WifiAp> {
        synchronized(wifiBuffer) { wifiBuffer.clear() }
        // The count is noted before the command is written, so an end marker that arrives during
        // the write still ends the wait.
        val before = wifiDone.value
        gatt.write(
            RecoveryProtocol.SERVICE,
            RecoveryProtocol.COMMAND,
            byteArrayOf(9),
        )
        // withTimeoutOrNull returns null after 35 s, and that null becomes a BleException.
        withTimeoutOrNull(35_000) { wifiDone.first { it != before } }
            ?: throw BleException(
                tr(
                    "设备扫描 Wi-Fi 超时",
                    "Device timed out scanning for Wi-Fi",
                ),
            )

        // The copy is taken under the lock because the collector may still be adding entries.
        val list = synchronized(wifiBuffer) { wifiBuffer.toList() }
        // 按 ssid 去重并取信号最强者，再从强到弱排列。
        return list.filter { it.ssid.isNotBlank() }
            .groupBy { it.ssid }
            .map { (_, aps) -> aps.maxBy { it.rssi } }
            .sortedByDescending { it.rssi }
    }

    private suspend fun transfer(type: Int, payload: ByteArray) {
        // transferWrites returns the chunks, and each chunk is written in order, one after the
        // other completes.
        for (chunk in RecoveryProtocol.transferWrites(type, payload)) {
            gatt.write(RecoveryProtocol.SERVICE, RecoveryProtocol.COMMAND, chunk)
        }
    }

    suspend fun joinWifi(ssid: String, password: String) {
        // Clears the last attempt's state, as install() does, so only this attempt's pushes end
        // the wait.
        _status.value = null
        transfer(1, RecoveryProtocol.wifiPayload(ssid, password))
        // 等待推送的结果，超时则主动读一次状态。
        val result = withTimeoutOrNull(25_000) {
            // StateFlow.first checks the current value at once, so a WIFI_READY or ERROR left from
            // an earlier attempt would end the wait immediately.
            status.first {
                it != null &&
                    (it.state == RecoveryProtocol.State.WIFI_READY ||
                        it.state == RecoveryProtocol.State.ERROR)
            }
        } ?: refreshStatus()

        // After a timeout, the value from refreshStatus decides the result. Any state other than
        // WIFI_READY or ERROR is reported as a timeout.
        when (result.state) {
            RecoveryProtocol.State.WIFI_READY -> return
            RecoveryProtocol.State.ERROR ->
                throw BleException(
                    tr(
                        "设备没能连上这个 Wi-Fi。请检查密码，并确认是 2.4 GHz 网络",
                        "The device couldn't connect to this Wi-Fi. Check the password and make sure it's a 2.4 GHz network.",
                    ),
                )
            else ->
                throw BleException(
                    tr(
                        "等待设备连接 Wi-Fi 超时",
                        "Timed out waiting for the device to connect to Wi-Fi",
                    ),
                )
        }
    }

    // ---- 安装 ---------------------------------------------------------------

    /**
     * 这个调用会一直等到设备报告就绪、出错或蓝牙断开才返回，最多 10 分钟。
     * 下载开始之后的断连按成功处理。
     */
    suspend fun install(
        url: String,
        size: Int,
        sha256: String,
        appOffset: Int,
        onProgress: (Int) -> Unit,
    ) {
        val s = refreshStatus()
        // ERROR is accepted here, so an install can be started again from an error state.
        if (s.state != RecoveryProtocol.State.WIFI_READY &&
            s.state != RecoveryProtocol.State.READY &&
            s.state != RecoveryProtocol.State.ERROR
        ) {
            throw BleException(
                tr(
                    "设备还没有连上 Wi-Fi",
                    "The device isn't connected to Wi-Fi yet",
                ),
            )
        }
        // 清掉上次残留的 ERROR，否则马上会把本次下载当成“早就失败了”。
        _status.value = null

        transfer(
            2,
            RecoveryProtocol.installPayload(appOffset, size, sha256, url),
        )

        // Unlike the Wi-Fi waits, withTimeout throws TimeoutCancellationException after 10 minutes
        // instead of returning null.
        val outcome = withTimeout(10 * 60_000) {
            var started = false
            var done: String? = null
            // StateFlow conflates values, so onProgress may skip some intermediate percentages.
            val job = status.onEach { st ->
                if (st == null) return@onEach
                when (st.state) {
                    RecoveryProtocol.State.DOWNLOADING -> {
                        started = true
                        onProgress(st.percent)
                    }
                    RecoveryProtocol.State.READY -> done = "ok"
                    RecoveryProtocol.State.ERROR ->
                        if (started || st.error != 0) {
                            done = "error:${st.error}"
                        }
                    else -> Unit
                }
            }.launchIn(scope)
            try {
                // The listener sets done from another coroutine, so this loop checks done and the
                // connection every 200 ms.
                while (done == null) {
                    if (!gatt.connected.value) {
                        // 已开始下载后断连视为成功，否则判定安装没有开始。
                        done = if (started) "ok" else "disconnected"
                        break
                    }
                    delay(200)
                }
            } finally {
                // The finally block stops the listener on timeout or cancellation as well as on
                // normal exit.
                job.cancel()
            }
            done
        }

        when {
            // On success, onProgress is called with 100 even if the last push showed a lower
            // percentage.
            outcome == "ok" -> {
                onProgress(100)
                return
            }
            outcome == "disconnected" ->
                throw BleException(
                    tr(
                        "蓝牙连接已断开，安装没有开始",
                        "Bluetooth disconnected. The install didn't start.",
                    ),
                )
            outcome?.startsWith("error") == true -> {
                // For example, "error:3" gives 3, and a suffix that is not a number falls back to
                // 4.
                val code = outcome.substringAfter(":").toIntOrNull()
                    ?: 4
                throw BleException(RecoveryProtocol.installError(code))
            }
        }
    }

    /** 让设备重启。写入失败会被忽略。 */
    suspend fun reboot() {
        runCatching {
            gatt.write(
                RecoveryProtocol.SERVICE,
                RecoveryProtocol.CONTROL,
                byteArrayOf(4),
            )
        }
    }

    fun close() {
        // The scope is cancelled before gatt.close, so the collectors stop before the GATT client
        // closes.
        scope.cancel()
        gatt.close()
    }
}
