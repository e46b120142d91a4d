/*
 * A Compose card lets the user pick a scanned Wi-Fi network or type a hidden one, enter a
 * password, and pass both to onJoin. The chosen name, the password and the manual-entry flag are
 * remembered local state. The caller owns the network list and the scanning and joining flags, and
 * is asked for a new scan through onScan. Tapping a listed row leaves manual mode, while the
 * hidden-network row clears the name and enters it.
 */
package cn.dradarex.aipassport.ui.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.components.Loading
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.theme.Passport

@Composable
fun WifiPicker(
    networks: List<WifiOption>,
    scanning: Boolean,
    joining: Boolean = false,
    showHidden: Boolean = true,
    onScan: () -> Unit,
    onJoin: (String, String) -> Unit
) {
    // ssid also marks the selection: a listed row shows the check icon when its name equals this
    // value, and an empty value with manual false hides the form.
    var ssid by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var manual by remember { mutableStateOf(false) }
    PassportCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(tr("选择 Wi-Fi", "Choose Wi-Fi"), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            // Scanning is blocked while a scan or a join runs; the label reads Scan only while the
            // list is empty.
            TextButton(onClick = onScan, enabled = !scanning && !joining) { Text(if (networks.isEmpty()) tr("扫描", "Scan") else tr("重新扫描", "Rescan")) }
        }
        Text(
            tr("只支持 2.4 GHz 网络。密码只发给设备，App 不保存、不上传。", "Only 2.4 GHz networks work. The password goes only to the device. The app doesn't save or upload it."),
            style = MaterialTheme.typography.bodySmall,
            color = Passport.muted
        )
        if (scanning) Loading()
        Column {
            // Two rows with the same name both show the check icon when that name is selected.
            networks.forEach { network ->
                ListRow(
                    title = network.ssid,
                    subtitle = if (network.open) tr("开放网络", "Open network") else null,
                    trailing = {
                        if (ssid == network.ssid) Icon(Icons.Outlined.Check, tr("已选择", "Selected"), tint = Passport.green)
                        else Text("▱".repeat(network.signalBars), color = Passport.muted, style = MaterialTheme.typography.bodySmall)
                    },
                    onClick = {
                        ssid = network.ssid
                        manual = false
                    }
                )
                HorizontalDivider(color = Passport.line)
            }
            if (showHidden) ListRow(tr("手动输入隐藏网络", "Enter a hidden network"), onClick = {
                manual = true
                ssid = ""
            })
        }
        // In manual mode the form shows even before any name is typed, so the name field is
        // reachable.
        if (manual || ssid.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                if (manual) {
                    // The name is cut to its first 32 characters, so a 40-character paste keeps
                    // 32.
                    Field(value = ssid, onValueChange = { ssid = it.take(32) }, label = tr("Wi-Fi 名称", "Wi-Fi name"))
                } else {
                    Text(tr("已选择：$ssid", "Selected: $ssid"), color = Passport.green)
                }
                // The password is cut to 63 characters and is not cleared when the selection
                // changes, so it carries over to the next network.
                Field(
                    value = password,
                    onValueChange = { password = it.take(63) },
                    label = tr("密码（开放网络可留空）", "Password (leave empty for open networks)"),
                    secure = true
                )
                // Connect stays disabled for an empty or whitespace-only name, but the password
                // may be empty.
                PrimaryButton(tr("连接", "Connect"), enabled = ssid.isNotBlank(), onClick = { onJoin(ssid, password) }, busy = joining)
            }
        }
    }
}
