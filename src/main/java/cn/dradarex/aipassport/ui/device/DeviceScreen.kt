/*
 * Renders the device page as one lazy list, top to bottom: a hint line; at most one setup notice
 * (no BLE, missing permission, Bluetooth off or location off); any scan error or tap hint; a Wi-Fi
 * ready card; saved devices pinned with swipe-to-forget; nearby scan results not already saved;
 * and a collapsible help card. The list is fed by the graph's scanner, saved-device store and
 * wireless state, each collected as Compose state, so a new value from any of them recomposes the
 * list. Tapping a reachable device goes through open, which picks the route from the device mode.
 * Scanning is started by the permission gate and the effects below, and stops when the screen
 * leaves composition.
 */
package cn.dradarex.aipassport.ui.device

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.ble.BleScanner
import cn.dradarex.aipassport.ble.DeviceMode
import cn.dradarex.aipassport.ble.FoundDevice
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.device.WirelessState
import cn.dradarex.aipassport.getGraph
import cn.dradarex.aipassport.ui.switchTab
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.BleGate
import cn.dradarex.aipassport.ui.components.Empty
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.SectionLabel
import cn.dradarex.aipassport.ui.components.SignalText
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.locationServiceNeeded
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.components.rememberBleGate
import cn.dradarex.aipassport.ui.theme.Passport

/** This screen's colour names in the Passport palette: amber is warn, cyan the purple accent. */
internal object AiColors {
  val Muted = Passport.muted
  val Amber = Passport.warn
  val Cyan = Passport.purple
  val TextPrimary = Passport.text
}

/**
 * The when has no else branch and covers all three modes, so a new DeviceMode will not compile
 * until it gets a tone here and a route in open below.
 */
fun DeviceMode.tone(): Tone =
  when (this) {
    DeviceMode.INSTALLER -> Tone.GREEN
    DeviceMode.BLUFI -> Tone.WARN
    DeviceMode.WORK_CARD -> Tone.PURPLE
  }

// 跳转分发集中在 Routes 助手里。
fun open(nav: NavHostController, mode: DeviceMode, address: String) {
  // Callers pass the mode and address of a FoundDevice from the scan results, so the destination
  // screen receives the address the scan reported.
  nav.navigate(
    when (mode) {
      DeviceMode.INSTALLER -> Routes.installer(address)
      DeviceMode.BLUFI -> Routes.blufi(address)
      DeviceMode.WORK_CARD -> Routes.workCard(address)
    }
  )
}

@Composable
fun DeviceScreen(nav: NavHostController) {
  val context = LocalContext.current
  val graph = context.getGraph()
  val scanner = graph.scanner
  val found by scanner.devices.collectAsState()
  val scanning by scanner.scanning.collectAsState()
  val scanError by scanner.error.collectAsState()
  val savedDevices by graph.devices.saved.collectAsState()
  val wifi by graph.wireless.state.collectAsState()
  // Remembered with scanner as the key, so the gate keeps getting the same lambda across
  // recompositions unless the scanner instance changes.
  val startScan = remember(scanner) { { scanner.start() } }
  val gate = rememberBleGate(onGranted = startScan)
  var showHelp by remember { mutableStateOf(false) }
  // Set only when a saved device is tapped while missing from the scan results; a later such tap
  // replaces it, and nothing on this screen resets it to null.
  var blufiHint by remember { mutableStateOf<String?>(null) }

  // 蓝牙权限刚被批准 → 立即启动一轮扫描。
  // 扫描也须在蓝牙开启后才开始。
  LaunchedEffect(gate.granted) {
    // The effect is keyed only on gate.granted, and bluetoothOn is read once per run rather than
    // observed, so turning Bluetooth on later does not restart the scan here; the notices below
    // ask the user to re-enter the page for that reason.
    if (gate.granted && scanner.bluetoothOn) scanner.start()
  }

  // 离开设备页时关掉 BLE 扫描。
  DisposableEffect(Unit) { onDispose { scanner.stop() } }

  LazyColumn(
    modifier = Modifier.fillMaxSize().padding(pagePadding),
    verticalArrangement = Arrangement.spacedBy(10.dp),
  ) {
    item {
      Text(
        "已保存 · 扫描到的设备可一键连接；反复连不上的可忘记重配。",
        style = MaterialTheme.typography.bodySmall,
        color = AiColors.Muted,
      )
    }

    // 蓝牙支持/权限/蓝牙开关/定位任一不达标，给个显眼提示。
    if (!scanner.supported) {
      // This branch starts one else-if chain, so at most one setup notice shows: the first failing
      // check in the order support, permission, Bluetooth, location.
      item {
        InlineNotice(
          "本机无可用的蓝牙 LE（模拟器或无蓝牙设备无法扫描设备；请在真机上使用）。",
          AiColors.Amber,
        )
      }
    } else if (!gate.granted) {
      // Only reached when BLE is supported but the permission gate reports not granted.
      item { GrantRequest(gate) }
    } else if (!scanner.bluetoothOn) {
      item {
        // 只提示，不弹系统框；点「打开任务栏」拉下系统任务栏，由用户手动点「蓝牙」。
        InlineNotice(
          "BLE 未打开：点击下方按钮，下拉通知中心后手动点击「蓝牙」完成开启，返回仪表盘后重新进入「设备」页即自动开始扫描。",
          AiColors.Amber,
          actionLabel = "打开任务栏",
          accent = AiColors.Cyan,
          onAction = { if (!openQuickSettings(context)) toast(context, "无法自动打开任务栏，请下拉通知中心后手动点「蓝牙」") },
        )
      }
    } else if (locationServiceNeeded(context)) {
      // 蓝牙已开但定位未开：提示引导而不弹窗。
      item {
        InlineNotice(
          "定位未开启（Android 组织 BLE 扫描的要求）：点击下方按钮，下拉通知中心后手动点击「定位」完成开启，返回仪表盘后重新进入「设备」页即自动开始扫描。",
          AiColors.Amber,
          actionLabel = "打开任务栏",
          accent = AiColors.Cyan,
          onAction = { if (!openQuickSettings(context)) toast(context, "无法自动打开任务栏，请下拉通知中心后手动点「定位」") },
        )
      }
    }
    // This is outside the setup chain, so a scan error can show together with one of the notices
    // above.
    scanError?.let { err ->
      item {
        InlineNotice(
          "BLE 扫描未能启动：$err（可换一部设备再试，或等封测包正式分发）。",
          AiColors.Amber,
        )
      }
    }
    // 点击已保存设备时的一句话反馈。
    blufiHint?.let { hint ->
      item { InlineNotice(hint, AiColors.Cyan) }
    }
    // 设备 WiFi 已连接时显示只读提示。
    if (wifi.connected) {
      // connected alone is not enough: WifiConnectedNotice draws nothing unless wifiReady is also
      // true.
      item { WifiConnectedNotice(wifi, nav) }
    }

    // 已保存设备置顶，不论是否在扫描结果中。
    if (savedDevices.isNotEmpty()) {
      item { SectionLabel("已保存") }
      // The "saved-" prefix keeps these keys from clashing with nearby items, which are keyed by
      // the bare address; keys must be unique across the whole LazyColumn.
      items(savedDevices, key = { "saved-${it.address}" }) { saved ->
        // 用 key(address) 让滑动删除状态按设备独立。
        key(saved.address) {
          // Swiping only opens a dialog, and the record is forgotten only after the user confirms
          // it.
          SwipeToDelete(
            title = "忘记设备？",
            message = "将移除「${saved.label.ifBlank { saved.address }}」的连接记录（含 SN/固件）。之后要重连时需重新配对：返回此页扫描或配网流程。",
            confirmText = "忘记",
            onConfirm = { graph.devices.forget(saved) },
          ) {
            // Matched to the latest scan by address. If saved device B is in the scan, the card
            // shows B's mode and signal and a tap opens it; if B is absent, known is null, the
            // card is greyed and a tap only sets the hint.
            val known = found.find { it.address == saved.address }
            SavedDeviceCard(
              device = known,
              label = saved.label,
              onClick = {
                if (known != null) open(nav, known.mode, known.address)
                else blufiHint = "「${saved.label.ifBlank { saved.address }}」不在附近：请确认设备已开机并靠近手机。"
              },
            )
          }
        }
      }
    }

    // 扫描区标题，常驻显示。
    item { ScanStatusHeader(scanning = scanning, gate = gate, scanner = scanner) }
    // 扫描结果里不重复显示已保存的设备。
    val notYetSaved = found.filter { d -> savedDevices.none { it.address == d.address } }
    // With scan results A and B and saved device B, notYetSaved holds only A, because B is already
    // listed above.
    if (notYetSaved.isEmpty()) {
      // While a scan runs, this item draws nothing and the header spinner shows progress instead;
      // the empty message appears only once scanning has stopped.
      item { if (!scanning) EmptyNotice("暂未扫到已保存以外的设备。") }
    }
    // Plain addresses are safe as keys here because the filter above removed every saved address.
    items(notYetSaved, key = { it.address }) { d ->
      NearbyCard(d) { open(nav, d.mode, d.address) }
    }

    item {
      // 帮助卡默认折叠，点开再看。
      PassportCard {
        Row(
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // weight(1f) lets the title take the remaining width, which pushes the toggle button to
          // the right edge.
          Text("什么设备会出现在这", style = MaterialTheme.typography.titleSmall, color = AiColors.TextPrimary, modifier = Modifier.weight(1f))
          // 点「说明」展开/收起。
          TextButton(onClick = { showHelp = !showHelp }) {
            Text(if (showHelp) "收起" else "说明", color = AiColors.Cyan)
          }
        }
        if (showHelp) {
          // 点正文也收起。
          Column(
            Modifier.clickable { showHelp = false },
            verticalArrangement = Arrangement.spacedBy(6.dp),
          ) {
            // Gives one pill and one hint per mode, in the enum's declaration order.
            DeviceMode.entries.forEach { m ->
              Row(verticalAlignment = Alignment.CenterVertically) {
                Pill(m.label, m.tone())
              }
              Text(m.hint, style = MaterialTheme.typography.bodySmall, color = AiColors.Muted)
            }
            Text("灰色「不可连接」指仅连不上。", style = MaterialTheme.typography.bodySmall, color = AiColors.Muted)
          }
        }
      }
    }

    // 底部留白。
    item { Spacer(Modifier.height(24.dp)) }
  }
}

@Composable
private fun NearbyCard(d: FoundDevice, onClick: () -> Unit) {
  PassportCard(onClick = onClick) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        d.name,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.weight(1f),
      )
      Pill(d.mode.label, d.mode.tone())
    }
    // An SN of "123" gives the suffix " · SN 123"; a null SN gives an empty suffix, leaving only
    // the signal.
    SignalText(d.rssi, d.sn?.let { " · SN $it" }.orEmpty())
  }
}

/** A coloured notice, with an action button when [actionLabel] and [onAction] are given. */
@Composable
private fun InlineNotice(
  text: String,
  color: Color,
  actionLabel: String? = null,
  accent: Color? = null,
  onAction: (() -> Unit)? = null,
) {
  // The background is the notice colour at 12% alpha, so text and background always share one hue.
  Column(
    Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(color.copy(alpha = 0.12f)).padding(12.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp),
  ) {
    Text(text, color = color, style = MaterialTheme.typography.bodyMedium)
    // The label and the handler are both required; a label given without onAction shows no button.
    if (actionLabel != null && onAction != null) {
      // When no accent is given, the button text falls back to the notice colour.
      TextButton(onClick = onAction) { Text(actionLabel, color = accent ?: color) }
    }
  }
}

/** Says why the Bluetooth permission is needed and asks for it. */
@Composable
private fun GrantRequest(gate: BleGate) {
  // gate.request is passed as the handler, so each tap calls the gate's request.
  InlineNotice(
    tr("扫描附近的设备需要蓝牙权限。", "Scanning for nearby devices needs the Bluetooth permission."),
    AiColors.Amber,
    actionLabel = tr("授权蓝牙", "Allow Bluetooth"),
    accent = AiColors.Cyan,
    onAction = gate.request,
  )
}

/** Pulls down the quick settings; false when the system refuses. */
private fun openQuickSettings(context: Context): Boolean = runCatching {
  // Looks up the system service by its string name and calls expandSettingsPanel through
  // reflection; a null service (which makes !! throw), a missing method or a refused call all
  // become a failure through runCatching, and the function returns false.
  val bar = context.getSystemService("statusbar")
  bar!!.javaClass.getMethod("expandSettingsPanel").invoke(bar)
}.isSuccess

/**
 * Short toast; the callers use it when the panel could not be opened.
 */
private fun toast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

/** The connected installer device is on Wi-Fi: name the network and lead to the plays. */
@Composable
private fun WifiConnectedNotice(state: WirelessState, nav: NavHostController) {
  // Returns early, leaving nothing in the list item, until the wireless state reports Wi-Fi as
  // ready.
  if (!state.wifiReady) return
  PassportCard {
    // Without a network name, the title is shown without the name.
    Text(
      state.wifiName?.let { tr("Wi-Fi 已就绪：$it", "Wi-Fi ready: $it") } ?: tr("Wi-Fi 已就绪", "Wi-Fi ready"),
      style = MaterialTheme.typography.titleSmall,
      color = Passport.green,
    )
    Text(
      tr("设备会记住这个网络，现在可以去挑一个玩法无线安装。", "The device remembers this network. Pick a play to install wirelessly."),
      style = MaterialTheme.typography.bodySmall,
      color = AiColors.Muted,
    )
    // Leaves this page for the "plays" tab through the shared tab switcher.
    PrimaryButton(tr("去选玩法", "Browse plays")) { switchTab(nav, "plays") }
  }
}

/** Swiping [content] to the start asks for confirmation; only confirming calls [onConfirm]. */
@Composable
private fun SwipeToDelete(
  title: String,
  message: String,
  confirmText: String,
  onConfirm: () -> Unit,
  content: @Composable () -> Unit,
) {
  // Set from the swipe callback and cleared by every dialog path: confirm, cancel or dismiss.
  var asking by remember { mutableStateOf(false) }
  // The row always springs back; the dialog decides.
  val state = rememberSwipeToDismissBoxState(confirmValueChange = {
    if (it == SwipeToDismissBoxValue.EndToStart) asking = true
    false
  })
  // Only the end-to-start swipe is enabled, matching the one direction the callback reacts to.
  SwipeToDismissBox(
    state,
    enableDismissFromStartToEnd = false,
    backgroundContent = {
      Box(
        Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)).background(Passport.dangerSoft).padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterEnd,
      ) { Text(confirmText, color = Passport.danger) }
    },
  ) { content() }
  // Confirm clears asking before calling onConfirm, so the dialog closes even when the item leaves
  // the list. Tapping outside or pressing cancel only closes the dialog.
  if (asking) {
    AlertDialog(
      onDismissRequest = { asking = false },
      title = { Text(title) },
      text = { Text(message) },
      confirmButton = {
        TextButton(onClick = { asking = false; onConfirm() }) { Text(confirmText, color = Passport.danger) }
      },
      dismissButton = { TextButton(onClick = { asking = false }) { Text(tr("取消", "Cancel")) } },
    )
  }
}

/** A saved device: its mode and signal when nearby, greyed out otherwise. */
@Composable
private fun SavedDeviceCard(device: FoundDevice?, label: String, onClick: () -> Unit) {
  // The card stays clickable when device is null; the caller's onClick handles the unreachable
  // case.
  PassportCard(onClick = onClick) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        label,
        style = MaterialTheme.typography.titleMedium,
        color = if (device != null) AiColors.TextPrimary else AiColors.Muted,
        modifier = Modifier.weight(1f),
      )
      // The mode pill appears only when the device is nearby; otherwise a muted "unreachable" pill
      // takes its place.
      if (device != null) Pill(device.mode.label, device.mode.tone()) else Pill(tr("不可连接", "Unreachable"), Tone.MUTED)
    }
    // The signal line is left out for unreachable devices, since only a scan result has rssi and
    // SN.
    if (device != null) SignalText(device.rssi, device.sn?.let { " · SN $it" }.orEmpty())
  }
}

/** Title of the scan section, a spinner while scanning, and a rescan button. */
@Composable
private fun ScanStatusHeader(scanning: Boolean, gate: BleGate, scanner: BleScanner) {
  SectionLabel(tr("附近设备", "Nearby devices")) {
    // The spinner follows the collected scanning state that DeviceScreen passes in.
    if (scanning) CircularProgressIndicator(Modifier.size(14.dp), color = AiColors.Cyan, strokeWidth = 2.dp)
    // Without the permission, a tap asks for it and does not scan. With it, the tap calls stop and
    // then start, which restarts the scan even while one is already running.
    TextButton(onClick = {
      if (!gate.granted) gate.request()
      else {
        scanner.stop()
        scanner.start()
      }
    }) { Text(tr("重新扫描", "Rescan"), color = AiColors.Cyan) }
  }
}

/**
 * Thin wrapper around the shared Empty component, used for the no-results message.
 */
@Composable
private fun EmptyNotice(text: String) = Empty(text)
