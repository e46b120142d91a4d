package cn.dradarex.aipassport.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CleaningServices
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Memory
import androidx.compose.material.icons.outlined.Nfc
import androidx.compose.material.icons.outlined.Sell
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.nfc.NdefCodec
import cn.dradarex.aipassport.nfc.NfcState
import cn.dradarex.aipassport.ui.components.LabeledField
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.PassportChip
import cn.dradarex.aipassport.ui.theme.Passport

@Composable
private fun DraftEditor(d: NdefCodec.Draft, onChange: (NdefCodec.Draft) -> Unit) {
    when (d) {
        is NdefCodec.Draft.Text -> { LabeledField(tr("文字内容", "Text"), d.text, { onChange(d.copy(text = it)) }, multiline = true, placeholder = tr("要写入标签的文字", "Text to write to the tag")) }
        is NdefCodec.Draft.Url -> { LabeledField(tr("链接地址", "URL"), d.url, { onChange(d.copy(url = it.trim())) }, placeholder = "https://example.com") }
        is NdefCodec.Draft.Phone -> { LabeledField(tr("电话号码", "Phone number"), d.number, { onChange(d.copy(number = it)) }, placeholder = "+86 13800000000") }
        is NdefCodec.Draft.Email -> {
            LabeledField(tr("邮箱地址", "Email address"), d.address, { onChange(d.copy(address = it.trim())) }, placeholder = "me@example.com")
            LabeledField(tr("主题（可省略）", "Subject (optional)"), d.subject, { onChange(d.copy(subject = it)) })
            LabeledField(tr("正文（可省略）", "Body (optional)"), d.body, { onChange(d.copy(body = it)) }, multiline = true)
        }
        is NdefCodec.Draft.Sms -> {
            LabeledField(tr("电话号码", "Phone number"), d.number, { onChange(d.copy(number = it)) }, placeholder = "+86 13800000000")
            LabeledField(tr("短信内容（可省略）", "Message text (optional)"), d.message, { onChange(d.copy(message = it)) }, multiline = true)
        }
        is NdefCodec.Draft.Wifi -> {
            LabeledField("WiFi 名称（SSID）", d.ssid, { onChange(d.copy(ssid = it)) }, placeholder = tr("路由器的名称", "Router name"))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(tr("加密方式：", "Encryption:"), color = Passport.muted, style = MaterialTheme.typography.bodyMedium)
                // Chips appear in this order. The selected one is whichever matches d.auth.
                listOf(NdefCodec.WifiAuth.WPA to "WPA/WPA2", NdefCodec.WifiAuth.WEP to "WEP", NdefCodec.WifiAuth.NONE to tr("无密码", "None")).forEach { (a, n) ->
                    PassportChip(n, d.auth == a) { onChange(d.copy(auth = a)) }
                }
            }
            // Picking "None" only hides the field. The draft keeps the old password, and it
            // reappears if WPA or WEP is picked again.
            if (d.auth != NdefCodec.WifiAuth.NONE)
                LabeledField(tr("WiFi 密码", "Wi-Fi password"), d.password, { onChange(d.copy(password = it)) }, placeholder = tr("8 位以上", "8+ characters"))
        }
        is NdefCodec.Draft.Geo -> {
            LabeledField(tr("纬度", "Latitude"), d.lat, { onChange(d.copy(lat = it.trim())) }, placeholder = "31.2304")
            LabeledField(tr("经度", "Longitude"), d.lng, { onChange(d.copy(lng = it.trim())) }, placeholder = "121.4737")
        }
        is NdefCodec.Draft.App -> {
            LabeledField(tr("要绑定的应用包名", "Package name of the app to bind"), d.pkg, { onChange(d.copy(pkg = it.trim())) }, placeholder = "com.example.app")
            Text(tr("读取时，有此应用就直接打开它，没有就去应用商店下载。", "When reading, open this app if it's installed, or go to the app store to download it."),
                color = Passport.muted, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Actions for whole tags. Each callback only passes on the user's choice; the tag work itself
 * happens when the phone next touches a tag.
 */
@Composable
private fun OtherTab(state: NfcState, onCopy: (ByteArray) -> Unit, onErase: () -> Unit, onFormat: () -> Unit, onLock: () -> Unit) {
    val last = state.last
    // 只有上次读到的消息里有非空记录时，才可以复制
    val bytes = last?.message?.takeIf { last.records.any { r -> r.tnf.toInt() != 0 } }
    PassportCard {
        ListRow(tr("复制标签", "Copy tag"),
            tr(if (bytes != null) "把上次读取的 ${bytes.size} 字节写到另一张标签" else "先读取一张有内容的标签",
                if (bytes != null) "Write the ${bytes.size} bytes from the last read to another tag" else "First read a tag that has content"),
            Icons.Outlined.Sell, onClick = { if (bytes != null) onCopy(bytes) })
        HorizontalDivider(color = Passport.line)
        ListRow(tr("擦除标签", "Erase tag"),
            tr("清空 NDEF 内容，标签可以重新写入", "Clear the NDEF content so the tag can be written again"),
            Icons.Outlined.CleaningServices, onClick = onErase)
        HorizontalDivider(color = Passport.line)
        ListRow(tr("格式化标签", "Format tag"),
            tr("把未格式化的空白标签初始化为 NDEF", "Set up a blank, unformatted tag as NDEF"),
            Icons.Outlined.Memory, onClick = onFormat)
        HorizontalDivider(color = Passport.line)
        ListRow(tr("锁定标签", "Lock tag"),
            tr("设为永久只读，不可撤销", "Make it read-only for good. This can't be undone."),
            Icons.Outlined.Lock, onClick = onLock)
    }
    Text(tr("选择操作后，把标签贴近手机背面执行。操作完成后会自动回到读取模式。",
        "Pick an action, then hold the tag to the back of the phone. When it's done, the app goes back to reading."),
        color = Passport.muted, style = MaterialTheme.typography.bodySmall)
    // The actions above stay visible and clickable even when NFC isn't supported; this line is
    // only a notice.
    if (!state.supported) Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Outlined.Nfc, null, tint = Passport.muted)
        Text(tr(" 这台手机不支持 NFC", " This phone doesn't support NFC"), color = Passport.muted)
    }
}
