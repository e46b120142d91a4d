/*
 * Runs Bluetooth Wi-Fi provisioning as a stage machine: the user picks a device that the shared
 * scanner reports in BLUFI mode, the screen opens a BlufiClient, asks it for nearby networks, then
 * sends the chosen credentials and shows their progress. Remembered Compose state carries
 * everything: stage chooses what is drawn, client holds the single open connection, and error
 * feeds a banner shown above every stage. The scanner is stopped while a client connects and
 * started again whenever the screen returns to PICK. Leaving composition stops the scanner and
 * closes any client.
 */
package cn.dradarex.aipassport.ui.tools

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ble.DeviceMode
import cn.dradarex.aipassport.ble.blufi.Blufi
import cn.dradarex.aipassport.ble.blufi.BlufiClient
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Empty
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.SignalText
import cn.dradarex.aipassport.ui.components.StepRow
import cn.dradarex.aipassport.ui.components.StepState
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.components.rememberBleGate
import cn.dradarex.aipassport.ui.device.WifiOption
import cn.dradarex.aipassport.ui.device.WifiPicker
import cn.dradarex.aipassport.ui.device.remoteDevice

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Bluetooth Wi-Fi provisioning (BluFi). */
@Composable
fun BlufiScreen(onBack: () -> Unit, initialAddress: String) {
    val context = LocalContext.current
    val g = context.graph
    val scope = rememberCoroutineScope()
    val devices by g.scanner.devices.collectAsState()
    val scanning by g.scanner.scanning.collectAsState()
    val gate = rememberBleGate { g.scanner.start() }

    var stage by remember { mutableStateOf(BlufiStage.PICK) }
    var client by remember { mutableStateOf<BlufiClient?>(null) }
    var wifiList by remember { mutableStateOf<List<Blufi.WifiEntry>>(emptyList()) }
    var scanningWifi by remember { mutableStateOf(false) }
    // Kept as a State object rather than a delegated var, so the provision callback writes
    // step.value and the PROVISIONING card reads the same holder.
    val step = remember { mutableStateOf<BlufiClient.Step?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Remembered at submit time so the SUCCESS banner can name the network that was sent.
    var ssidSent by remember { mutableStateOf("") }

    // Does nothing without an open client. It clears the old error and raises the spinner flag. On
    // failure the message goes to the banner and the previous list stays. The flag drops whether
    // the scan succeeds or fails.
    fun scanWifi() {
        val c = client ?: return
        scanningWifi = true; error = null
        scope.launch {
            runCatching { wifiList = c.scanWifi() }
                .onFailure { error = it.message }
            scanningWifi = false
        }
    }

    // Returns silently when remoteDevice yields no device. The client is stored before the
    // handshake starts, so the dispose handler can close it even if the screen is left
    // mid-connect.
    fun connect(address: String, name: String) {
        val device = context.remoteDevice(address) ?: return
        // Scanning stops before the GATT connection opens.
        g.scanner.stop()
        stage = BlufiStage.CONNECTING; error = null
        val c = BlufiClient(context, device).also { client = it }
        scope.launch {
            try {
                c.connect()
                // The device is recorded only after the handshake succeeds, so devices that fail
                // to connect are not stored.
                g.devices.remember(address, name, null, DeviceMode.BLUFI)
                stage = BlufiStage.WIFI
                // Fetches networks straight away, so the WIFI stage opens with a list already
                // loading.
                scanWifi()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // A failed connect closes the client and clears it, then goes back to the picker.
                // Scanning restarts only if the Bluetooth permission is still granted.
                c.close(); client = null
                error = e.message
                stage = BlufiStage.PICK
                if (gate.granted) g.scanner.start()
            }
        }
    }

    // Keyed on the permission flag, so this runs again when the user grants access. Without
    // permission it asks for it. With a preset address and no client yet, it connects directly.
    // Otherwise it starts scanning.
    LaunchedEffect(gate.granted) {
        if (!gate.granted) gate.request()
        else if (initialAddress.isNotEmpty() && client == null) {
            // The name comes from the current scan results. If the address has not been seen yet,
            // for example when the list is still empty on first launch, the literal "AI Passport"
            // is used.
            connect(initialAddress, devices.firstOrNull { it.address == initialAddress }?.name ?: "AI Passport")
        } else g.scanner.start()
    }

    // The Unit key runs this once, so cleanup happens only when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { g.scanner.stop(); client?.close() }
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("蓝牙配网", "Bluetooth Wi-Fi setup"), onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Every stage shares this banner. Each new action, such as connecting, scanning or
            // submitting, clears it first.
            error?.let { Banner(it) }

            when (stage) {
                BlufiStage.PICK -> {
                    PassportCard() {
                        Text(
                            tr("开机长按 3 秒进入配网模式，设备会出现在下方。", "Long-press to power on and enter Wi-Fi setup mode. The device will show below."),
                            color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp,
                        )
                    }
                    // Only devices advertising BLUFI mode are offered, and the rest of the scan
                    // results are ignored here.
                    val blufiDevices = devices.filter { d -> d.mode == DeviceMode.BLUFI }
                    if (blufiDevices.isEmpty()) {
                        // The empty text differs depending on whether a scan is still running or
                        // has found nothing.
                        Empty(if (scanning) tr("正在搜索可配网的设备…", "Looking for devices ready for Wi-Fi setup…") else tr("没有发现可配网的设备", "No devices ready for Wi-Fi setup found"))
                    }
                    // Tapping a card starts connect with that device's address and name.
                    blufiDevices.forEach { d ->
                        PassportCard(onClick = { connect(d.address, d.name) }) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(d.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                                Pill(tr("可配网", "Ready for setup"), Tone.WARN)
                            }
                            SignalText(d.rssi)
                        }
                    }
                }
                BlufiStage.CONNECTING -> {
                    PassportCard() {
                        Row(verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary, strokeWidth = 2.dp, modifier = Modifier.size(18.dp))
                            Text(tr("连接并完成加密握手…", "Connecting and finishing the encrypted handshake…"), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                        }
                    }
                }
                BlufiStage.WIFI -> {
                    Pill(tr("加密通道已建立", "Encrypted channel ready"))
                    // Hidden networks are not offered. Submitting switches to PROVISIONING before
                    // launching the coroutine, so the step list appears at once. Submitting does
                    // nothing if the client has already been cleared.
                    WifiPicker(
                        networks = wifiList.map { WifiOption(it.ssid, it.rssi) },
                        scanning = scanningWifi,
                        showHidden = false,
                        onScan = ::scanWifi,
                        onJoin = { ssid, password ->
                            val c = client ?: return@WifiPicker
                            ssidSent = ssid
                            step.value = null
                            stage = BlufiStage.PROVISIONING
                            error = null
                            scope.launch {
                                try {
                                    // The callback stores each step the client reports, which
                                    // drives the row states below.
                                    c.provision(ssid, password) { step.value = it }
                                    stage = BlufiStage.SUCCESS
                                } catch (e: Exception) {
                                    // The client is left open on failure, so FAILURE can offer a
                                    // retry over the same connection.
                                    error = e.message; stage = BlufiStage.FAILURE
                                }
                            }
                        },
                    )
                }
                BlufiStage.PROVISIONING -> {
                    PassportCard() {
                        val order = listOf<BlufiClient.Step?>(
                            BlufiClient.Step.Mode, BlufiClient.Step.Ssid,
                            BlufiClient.Step.Password, BlufiClient.Step.Connecting,
                        )
                        // The index is -1 while step is null, which leaves every row IDLE. For
                        // example, with step = Password the index is 2, so rows 1 and 2 are DONE,
                        // row 3 is ACTIVE and row 4 is IDLE.
                        val idx = order.indexOf(step.value)
                        listOf(
                            tr("设置为 Wi-Fi 客户端", "Set as Wi-Fi client"),
                            tr("发送网络名称", "Send network name"),
                            tr("加密发送密码", "Send password (encrypted)"),
                            tr("等待设备获取 IP", "Wait for the device to get an IP address"),
                        ).forEachIndexed { i, label ->
                            StepRow(
                                n = i + 1, title = label,
                                state = when {
                                    i < idx -> StepState.DONE
                                    i == idx -> StepState.ACTIVE
                                    else -> StepState.IDLE
                                },
                            )
                        }
                    }
                }
                BlufiStage.SUCCESS -> {
                    Banner(tr("设备已连上 $ssidSent。", "The device is connected to $ssidSent."), tone = Tone.GREEN)
                    PrimaryButton(tr("完成", "Done"), onClick = onBack)
                }
                BlufiStage.FAILURE -> {
                    // The retry is offered only while the client still reports a live connection.
                    // It returns to WIFI with the earlier network list intact.
                    if (client?.connected?.value == true) {
                        PrimaryButton(tr("重新输入密码", "Re-enter password"), onClick = { stage = BlufiStage.WIFI })
                    }
                    // Drops the current connection entirely and starts scanning again for a fresh
                    // pick.
                    SecondaryButton(tr("重新选择设备", "Choose another device"), onClick = {
                        client?.close(); client = null
                        stage = BlufiStage.PICK
                        g.scanner.start()
                    })
                }
            }
        }
    }
}
