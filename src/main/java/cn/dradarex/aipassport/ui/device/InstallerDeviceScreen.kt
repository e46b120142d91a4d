/*
 * Drives the installer-mode screen over BLE. It connects a wireless session, taken from the app
 * graph, to the device at the given address once Bluetooth permission is granted, and collects the
 * session's state flow so the card, banners and buttons recompose on every change. Connecting,
 * Wi-Fi scan and join, reboot and disconnect are all handed to that session; the screen keeps only
 * the permission gate and scroll position itself. When the session reports Wi-Fi ready, a card
 * offers a jump to the plays tab.
 */
package cn.dradarex.aipassport.ui.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.getGraph
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.device.WirelessSession
import cn.dradarex.aipassport.ui.switchTab
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Loading
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.components.rememberBleGate
import cn.dradarex.aipassport.ui.theme.Passport

/** Looks up the remote BLE device for [address], or null when there is no Bluetooth adapter. */
fun Context.remoteDevice(address: String): BluetoothDevice? =
    (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
        .adapter?.getRemoteDevice(address)

/**
 * Wireless (BLE) screen for a device that is in installer mode: shows the device info
 * and lets the user put the device on a Wi-Fi network.
 */
@SuppressLint("MissingPermission")
@Composable
fun InstallerScreen(address: String, onBack: () -> Unit, nav: NavHostController) {
    val ctx = LocalContext.current
    // Because the session comes from the graph rather than being created here, an existing
    // connection to the same address can be kept instead of reopened.
    val session: WirelessSession = getGraph(ctx).wireless
    val state by session.state.collectAsState()
    val gate = rememberBleGate()
    // The scanner list is read once per recomposition, not collected, so a later change to it does
    // not by itself redraw this screen; an address missing from the list falls back to "AI
    // Passport".
    val known = getGraph(ctx).scanner.devices.value.find { it.address == address }
    val name = known?.name ?: "AI Passport"

    // Keyed on gate.granted, so when permission is missing the effect only requests it and stops,
    // then restarts and reaches the connect step once granted turns true.
    LaunchedEffect(address, gate.granted) {
        if (!gate.granted) {
            gate.request()
            return@LaunchedEffect
        }
        // Connects only when the session points at another address or sits idle at this one. For
        // example, if the address matches and connecting is true, nothing is called, which avoids
        // a second connect. The state used is the one captured when the effect launched.
        if (state.address != address || (!state.connected && !state.connecting)) {
            // If there is no Bluetooth adapter, remoteDevice is null and no connect is attempted,
            // without any error being shown.
            ctx.remoteDevice(address)?.let { session.connect(it, name) }
        }
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("安装模式设备", "Install mode device"), onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            PassportCard {
                Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                    // A name reported by the session takes priority over the one from the scan
                    // list.
                    Text(state.name ?: name, style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.weight(1f))
                    // Connecting is checked before connected, so an in-progress attempt shows
                    // Connecting even if connected is also set.
                    when {
                        state.connecting -> Pill(tr("连接中", "Connecting"), tone = Tone.MUTED)
                        state.connected -> Pill(tr("已连接", "Connected"))
                        else -> Pill(tr("未连接", "Not connected"), tone = Tone.MUTED)
                    }
                }
                state.info?.let {
                    // flashSize shr 20 divides by 1,048,576 and drops the remainder, so 4,194,304
                    // shows as 4 MB and anything under 1,048,576 shows 0.
                    Text(
                        tr(
                            "SN ${it.sn} · 安装器 v${it.versionLabel} · 协议 ${it.protocol} · ${it.flashSize shr 20} MB",
                            "SN ${it.sn} · Installer v${it.versionLabel} · Protocol ${it.protocol} · ${it.flashSize shr 20} MB",
                        ),
                        style = MaterialTheme.typography.bodySmall, color = Passport.muted,
                    )
                }
                state.status?.let {
                    Text(tr("状态：${it.state.label}", "Status: ${it.state.label}"),
                        style = MaterialTheme.typography.bodySmall, color = Passport.muted)
                }
            }

            if (state.connecting) Loading()
            state.error?.let { Banner(it) }
            state.message?.let { Banner(it, Tone.GREEN) }

            // Reconnect appears only when idle, and it clears the old error first so a stale
            // banner does not sit beside the new attempt.
            if (!state.connected && !state.connecting) {
                SecondaryButton(tr("重新连接", "Reconnect")) {
                    session.clearError()
                    ctx.remoteDevice(address)?.let { session.connect(it, name) }
                }
            }

            if (state.connected) {
                if (state.wifiReady) {
                    PassportCard {
                        Text(
                            state.wifiName?.let { tr("Wi-Fi 已连接：$it", "Wi-Fi connected: $it") }
                                ?: tr("Wi-Fi 已连接", "Wi-Fi connected"),
                            style = MaterialTheme.typography.titleMedium, color = Passport.green,
                        )
                        Text(
                            tr(
                                "设备会记住这个网络。现在可以去玩法社区，挑一个玩法点「无线安装」。",
                                "The device will remember this network. Now go to the community," +
                                    " pick a play and tap \"Wireless install\".",
                            ),
                            color = Passport.muted,
                        )
                        PrimaryButton(tr("去玩法社区", "Go to community")) {
                            switchTab(nav, "plays")
                        }
                    }
                }

                // Scanning is shown only while busy with an empty list. For example, busy with
                // three networks already listed gives scanning false and joining true.
                WifiPicker(
                    networks = state.wifiList.map { WifiOption(it.ssid, it.rssi, it.open) },
                    scanning = state.wifiBusy && state.wifiList.isEmpty(),
                    joining = state.wifiBusy,
                    onScan = { session.scanWifi() },
                    onJoin = { ssid, pw -> session.joinWifi(ssid, pw) },
                )

                // The screen is popped right after asking for a reboot, without waiting for the
                // device to answer.
                SecondaryButton(tr("重启设备（退出安装模式）", "Restart device (exit install mode)")) {
                    session.reboot()
                    nav.popBackStack()
                }
                SecondaryButton(tr("断开连接", "Disconnect")) {
                    session.disconnect()
                    nav.popBackStack()
                }
            }
        }
    }
}
