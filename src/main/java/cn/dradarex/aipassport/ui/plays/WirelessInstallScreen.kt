/*
 * Runs a wireless play install from one Compose screen that rebuilds itself from three flows: the
 * wireless session state, the Bluetooth scan results and the firmware-fit map. On entry it loads
 * the play by slug and clears a finished result. While no device is connected it keeps scanning,
 * and it holds the screen awake until the screen leaves, when scanning stops. A seven-row stepper
 * is derived from the session state. Below it, a single body is picked in a fixed priority:
 * finished, failed, in progress, device list, too big, Wi-Fi picker, ready. Buttons only call
 * session or navigation actions, and the state changes they cause re-render the screen.
 */
package cn.dradarex.aipassport.ui.plays

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ble.DeviceMode
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.Play
import cn.dradarex.aipassport.device.InstallPhase
import cn.dradarex.aipassport.device.WirelessFit
import cn.dradarex.aipassport.device.WirelessSession
import cn.dradarex.aipassport.device.WirelessState
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Empty
import cn.dradarex.aipassport.ui.components.Loading
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.Progress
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
import cn.dradarex.aipassport.ui.theme.Passport
import java.util.Locale

/**
 * Wireless install of one play (selected by [slug]) onto a device in install mode: connect to the
 * device, put it on Wi-Fi, check that the firmware fits, then let the device download and install it.
 */
@Composable
fun WirelessInstallScreen(nav: NavHostController, slug: String) {
    val ctx = LocalContext.current
    val g = ctx.graph
    // Read directly inside the effects below, so each effect sees the value at the moment it runs,
    // not a later one.
    val wState by g.wireless.state.collectAsState()
    val devices by g.scanner.devices.collectAsState()
    val scanning by g.scanner.scanning.collectAsState()
    // Keyed by firmware hash: the lookup further down uses the play's SHA-256 lowercased with the
    // root locale, so the two must match in case.
    val fits by g.wireless.fit.collectAsState()

    // Stays null while loading and also after a failed load; loadError tells the two apart.
    var play by remember { mutableStateOf<Play?>(null) }
    var loadError by remember { mutableStateOf<String?>(null) }
    val gate = rememberBleGate { g.scanner.start() }

    LaunchedEffect(slug) {
        // detail is awaited before the reset check below, so a stale DONE/FAILED is cleared only
        // after the load has finished or failed.
        runCatching { g.plays.detail(slug) }
            .onSuccess { play = it }
            .onFailure { loadError = it.message }
        // Clear a leftover DONE/FAILED result; a phase still in progress is kept.
        if (wState.phase == InstallPhase.DONE || wState.phase == InstallPhase.FAILED) {
            g.wireless.resetInstall()
        }
    }
    // While not connected: scan, or ask for the Bluetooth permission first.
    LaunchedEffect(gate.granted, wState.connected) {
        // Keyed on both values, so it reruns when permission is granted or when the connection
        // drops, which restarts scanning. Once connected it does nothing, and in particular it
        // does not stop the scan.
        if (!wState.connected) if (gate.granted) g.scanner.start() else gate.request()
    }
    // Keep the screen on while this screen is shown.
    DisposableEffect(Unit) {
        // If the context is not a ComponentActivity the window is null, and both adding and
        // clearing the flag are skipped.
        val window = (ctx as? ComponentActivity)?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Scanning stops on leave whether or not a device was connected.
            g.scanner.stop()
        }
    }

    // True only when the session's install belongs to this slug and has left IDLE. For example, if
    // the session is installing play "a" while this screen shows "b", active is false and every
    // install row stays IDLE.
    val active = wState.play?.slug == slug && wState.phase != InstallPhase.IDLE

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("无线安装", "Wireless install"), onBack = { nav.popBackStack() })
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(pagePadding)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Copied to a local val so the null check smart-casts; the delegated state property
            // cannot be smart-cast.
            val plainP = play
            if (plainP == null) {
                // With no error message the spinner shows instead, so a failure whose message is
                // null looks like loading.
                loadError?.let { Banner(it) } ?: Loading()
            } else {
                Text(plainP.title, style = MaterialTheme.typography.headlineMedium)

                // Check whether the firmware fits once connected.
                LaunchedEffect(plainP.slug, wState.connected) {
                    // Keyed on connection, so the check runs each time the device connects. A
                    // disconnect reruns the effect but makes no call.
                    if (wState.connected) g.wireless.checkFit(plainP)
                }
                val sha = plainP.firmware?.sha256?.lowercase(Locale.ROOT)
                // Null when the play has no firmware or hash, or when no check result is stored
                // yet. A null fit falls through to the last branch, where Start install stays
                // disabled because it is not Fits.
                val fit = sha?.let { fits[it] }

                // Connected wins over connecting, so a stale connecting flag cannot pull a
                // finished row back to ACTIVE.
                val connectedStep = when {
                    wState.connected -> StepState.DONE
                    wState.connecting -> StepState.ACTIVE
                    else -> StepState.IDLE
                }
                // Once an install of this play is active the Wi-Fi row is forced to DONE, even if
                // wifiReady is false.
                val wifiStep = if (wState.wifiReady || active) StepState.DONE
                    else if (wState.connected) StepState.ACTIVE else StepState.IDLE
                // Rows 1 and 2 share this state: a working connection is taken as proof that the
                // installer exists and install mode is on.
                val prepared = if (wState.connected || active) StepState.DONE else StepState.IDLE

                // ===== Install steps =====
                PassportCard {
                    Text(tr("无线安装步骤", "Wireless install steps"), style = MaterialTheme.typography.titleMedium)
                    StepRow(1, tr("装好小程序玩法安装器", "Install Play Installer"),
                        prepared,
                        if (prepared == StepState.DONE) null else tr(
                            "只需用数据线装一次，装过可以跳过",
                            "Only needed once with a USB cable. Skip if already done.",
                        ))
                    StepRow(2, tr("让设备进入安装模式", "Put the device in install mode"),
                        prepared,
                        if (prepared == StepState.DONE) null else tr(
                            "关机后同时按住开机键和上键，屏幕出现安装提示后松开",
                            "With the device off, hold the power and Up buttons together. " +
                                "Let go when the install prompt shows on screen.",
                        ))
                    // The subtitle appears only after the session has reported device info; until
                    // then the row has no detail line.
                    StepRow(3, tr("在下方选择设备并连接", "Choose your device below and connect"),
                        connectedStep,
                        wState.info?.let { tr(
                            "SN ${it.sn} · 安装器 v${it.versionLabel}",
                            "SN ${it.sn} · Installer v${it.versionLabel}",
                        ) })
                    StepRow(4, tr("给设备连上 Wi-Fi", "Connect the device to Wi-Fi"),
                        wifiStep,
                        wState.wifiName)
                    // The percent is shown only while this phase is current, so row 5 and row 6
                    // never both show a number.
                    StepRow(5, tr("手机下载并核对固件", "Phone downloads and checks the firmware"),
                        phaseStep(active, wState, InstallPhase.DOWNLOADING),
                        if (wState.phase == InstallPhase.DOWNLOADING) "${wState.percent}%" else null)
                    StepRow(6, tr("设备下载并写入", "Device downloads and installs"),
                        when {
                            // SENDING has no row of its own and shows as row 6 being active.
                            // phaseStep likewise files a SENDING failure under INSTALLING.
                            active && wState.phase == InstallPhase.SENDING -> StepState.ACTIVE
                            else -> phaseStep(active, wState, InstallPhase.INSTALLING)
                        },
                        if (wState.phase == InstallPhase.INSTALLING) "${wState.percent}%" else null)
                    // This row never shows FAILED. A failure is marked on row 5 or 6 by phaseStep.
                    StepRow(7, tr("自动重启，安装完成", "Restarts automatically when done"),
                        if (active && wState.phase == InstallPhase.DONE) StepState.DONE else StepState.IDLE,
                        null)
                    // One bar serves both phases, fed by the same percent field the rows print.
                    if (active && (wState.phase == InstallPhase.DOWNLOADING ||
                        wState.phase == InstallPhase.INSTALLING)) {
                        Progress(wState.percent)
                    }
                }

                // ===== Phase body (the part BELOW the stepper) =====
                when {
                    // DONE and FAILED are tested before the plain active branch, because active is
                    // also true in those phases and would otherwise catch them.
                    wState.phase == InstallPhase.DONE && active -> {
                        Banner(tr(
                            "安装完成，设备正在重启。以后想换玩法，关机后同时按住开机键和上键进入安装模式。",
                            "Installed. The device is restarting. To switch plays later, " +
                                "turn it off and hold the power and Up buttons together to enter install mode.",
                        ), Tone.GREEN)
                        // The install is reset before leaving, so the next visit starts from IDLE
                        // instead of showing DONE. The pages above the start destination go, so the
                        // plays catalogue shows.
                        PrimaryButton(tr("完成", "Done")) { g.wireless.resetInstall(); nav.navigate("plays") { popUpTo(nav.graph.findStartDestination().id) } }
                    }
                    wState.phase == InstallPhase.FAILED && active -> {
                        Banner(wState.error ?: tr("安装失败", "Install failed"))
                        // Resets as Done does, but stays on the screen. Once the phase is IDLE,
                        // active is false and the body falls to whichever connect, Wi-Fi or start
                        // branch matches the current connection.
                        PrimaryButton(tr("重试", "Retry")) { g.wireless.resetInstall() }
                    }
                    active -> {
                        Text(
                            tr(
                                "保持设备开机、靠近手机。下载开始后，设备会自行完成写入并重启。",
                                "Keep the device on and near your phone. Once the download starts, " +
                                    "the device will finish installing and restart on its own.",
                            ),
                            color = Passport.muted,
                        )
                    }
                    // This branch is reached only when no install of this play is active, so a
                    // device list never replaces a running install.
                    !wState.connected -> {
                        // ===== SCAN: device list (auto-scan on entry) =====
                        PassportCard {
                            Text(tr("还没装小程序玩法安装器？", "Don't have Play Installer yet?"), style = MaterialTheme.typography.titleMedium)
                            Text(
                                tr(
                                    "无线安装要靠设备里的小程序玩法安装器。第一次使用时，先用数据线把它装到设备上，之后换玩法就不用再插线了。",
                                    "Wireless install needs Play Installer on the device. " +
                                        "The first time, install it with a USB cable. After that, you can switch plays without the cable.",
                                ),
                                color = Passport.muted, style = MaterialTheme.typography.bodySmall,
                            )
                            SecondaryButton(tr("用数据线安装小程序玩法安装器", "Install Play Installer with a USB cable")) {
                                nav.navigate(Routes.usb("installer"))
                            }
                        }
                        // Connection errors show here above the list; the list itself stays
                        // usable.
                        wState.error?.let { Banner(it) }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(tr("安装模式设备", "Devices in install mode"), style = MaterialTheme.typography.titleMedium)
                                Text(
                                    when {
                                        wState.connecting -> tr("正在连接…", "Connecting…")
                                        else -> tr(
                                            "设备进入安装模式后会出现在这里，点它连接",
                                            "Your device shows up here once it's in install mode. Tap it to connect.",
                                        )
                                    },
                                    color = Passport.muted,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            // Rescan is hidden while a scan or a connect is running. Without
                            // permission it asks for permission instead of scanning.
                            if (!scanning && !wState.connecting) {
                                TextButton(onClick = { if (gate.granted) g.scanner.start() else gate.request() }) {
                                    Text(tr("重新搜索", "Scan again"))
                                }
                            }
                        }
                        if (wState.connecting) Loading()
                        // Devices seen in any other mode are dropped, so they are never offered
                        // for connection.
                        val installers = devices.filter { it.mode == DeviceMode.INSTALLER }
                        // The empty message depends on scanning: "searching" while the scan runs,
                        // "not found" after it stops.
                        if (installers.isEmpty() && !wState.connecting) {
                            Empty(
                                if (scanning) {
                                    tr("正在搜索安装模式设备…", "Searching for devices in install mode…")
                                } else {
                                    tr(
                                        "没有发现安装模式设备。请确认设备屏幕上出现了安装提示，并靠近手机。",
                                        "No device in install mode found. " +
                                            "Make sure the install prompt is on the device screen and it's near your phone.",
                                    )
                                },
                            )
                        }
                        // Clearing the error before connecting removes an earlier failure's banner
                        // for the new attempt.
                        for (d in installers) {
                            PassportCard(
                                onClick = {
                                    g.wireless.clearError()
                                    g.wireless.connect(d.device, d.name)
                                }) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(d.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                                    Pill(tr("安装模式", "Install mode"))
                                }
                                SignalText(d.rssi)
                            }
                        }
                    }
                    // ===== Connected, install not started =====
                    fit is WirelessFit.TooBig -> {
                        Banner(WirelessSession.fitMessage(fit.reason), tone = Tone.WARN)
                        PrimaryButton(tr("改用数据线安装", "Install with a USB cable instead")) {
                            nav.navigate(Routes.usb("flash-play", plainP.slug))
                        }
                        // Disconnecting makes connected false, which sends the body back to the
                        // device list and restarts scanning through the effect above.
                        SecondaryButton(tr("更换设备", "Change device")) { g.wireless.disconnect() }
                    }
                    !wState.wifiReady -> {
                        // Pick a Wi-Fi network for the device and join it.
                        wState.error?.let { Banner(it) }
                        // Errors from scanning or joining share the same wState.error banner shown
                        // above the picker.
                        WifiPicker(
                            networks = wState.wifiList.map { WifiOption(it.ssid, it.rssi, it.open) },
                            scanning = wState.wifiBusy && wState.wifiList.isEmpty(),
                            joining = wState.wifiBusy,
                            onScan = { g.wireless.scanWifi() },
                            onJoin = { ssid, pw -> g.wireless.joinWifi(ssid, pw) },
                        )
                    }
                    else -> {
                        wState.error?.let { Banner(it) }
                        // Checking and Unknown get their own notice. Fits, a null fit and any
                        // other result share the general description.
                        when (fit) {
                            is WirelessFit.Checking -> Text(
                                tr("正在检查这个玩法能不能无线安装… ${fit.percent}%", "Checking if this play can be installed wirelessly… ${fit.percent}%"),
                                color = Passport.muted,
                            )
                            is WirelessFit.Unknown -> Banner(
                                tr("暂时没法检查能不能无线安装，请检查网络后重试。", "Couldn't check wireless install right now. Check your network and try again."),
                                tone = Tone.WARN)
                            else -> Text(
                                tr(
                                    "设备已联网。手机会先下载并核对固件，再让设备通过 Wi-Fi 下载同一份文件安装。设备上原有的玩法和数据会被替换，Wi-Fi 设置保留。",
                                    "The device is online. Your phone downloads and checks the firmware " +
                                        "first, then the device downloads the same file over Wi-Fi and " +
                                        "installs it. The current play and its data will be replaced. " +
                                        "Wi-Fi settings are kept.",
                                ),
                                color = Passport.muted,
                            )
                        }
                        // When the check could not complete, Retry replaces Start and runs the
                        // same fit check again.
                        if (fit is WirelessFit.Unknown) {
                            PrimaryButton(tr("重试", "Retry")) { g.wireless.checkFit(plainP) }
                        } else {
                            // Only enabled once the firmware is known to fit.
                            PrimaryButton(tr("开始安装", "Start install"),
                                enabled = fit is WirelessFit.Fits) { g.wireless.install(plainP) }
                        }
                        SecondaryButton(tr("更换设备", "Change device")) { g.wireless.disconnect() }
                    }
                }
            }
        }
    }
}

/**
 * Maps one install [target] phase to its step state while the install is [active]. On FAILED the
 * failed phase is marked FAILED, earlier phases DONE and later ones IDLE.
 */
private fun phaseStep(active: Boolean, st: WirelessState, target: InstallPhase): StepState {
    // With no active install every row reads IDLE, whatever phase the session holds for another
    // play.
    if (!active) return StepState.IDLE
    if (st.phase == InstallPhase.FAILED) {
        // A failure while sending is shown on the install step.
        val failed = when (val f = st.failedAt) {
            // A send failure is shown on row 6, as the stepper does for SENDING while running.
            InstallPhase.SENDING -> InstallPhase.INSTALLING
            // Without a recorded phase, each target counts as the failed one, so both row 5 and
            // row 6 show FAILED.
            null -> target
            else -> f
        }
        // Order comes from enum ordinals. For example, with failedAt DOWNLOADING, row 5 gets
        // FAILED, and row 6 (INSTALLING) gets IDLE if INSTALLING is declared after DOWNLOADING.
        return if (target == failed) StepState.FAILED
        else if (target.ordinal < failed.ordinal) StepState.DONE else StepState.IDLE
    }
    return when {
        st.phase == target -> StepState.ACTIVE
        // A phase declared later than the target marks it DONE. For example, in SENDING the
        // download row reads DONE if SENDING is declared after DOWNLOADING, and the install row
        // reads IDLE if INSTALLING comes after SENDING.
        st.phase.ordinal > target.ordinal -> StepState.DONE
        else -> StepState.IDLE
    }
}
