/*
 * Renders the edit form for one NFC NDEF draft, choosing its fields by the draft's subtype. Each
 * edit is reported through onChange as a new copy of the draft. The editor keeps no state of its
 * own, so the caller must pass the updated draft back in for the field to show the change. Each
 * label passes a Chinese and an English string to tr.
 */
package cn.dradarex.aipassport.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.nfc.NdefCodec
import cn.dradarex.aipassport.ui.components.LabeledField
import cn.dradarex.aipassport.ui.components.PassportChip
import cn.dradarex.aipassport.ui.theme.Passport

@Composable
private fun DraftEditor(d: NdefCodec.Draft, onChange: (NdefCodec.Draft) -> Unit) {
    when (d) {
        is NdefCodec.Draft.Text -> { LabeledField(tr("文字内容", "Text"), d.text, { onChange(d.copy(text = it)) }, multiline = true, placeholder = tr("要写入标签的文字", "Text to write to the tag")) }
        is NdefCodec.Draft.Url -> { LabeledField(tr("链接地址", "URL"), d.url, { onChange(d.copy(url = it.trim())) }, placeholder = "https://example.com") }
        is NdefCodec.Draft.Phone -> { LabeledField(tr("电话号码", "Phone number"), d.number, { onChange(d.copy(number = it)) }, placeholder = "+86 13800000000") }
        is NdefCodec.Draft.Email -> {
            // The address is trimmed in the same way, while the subject and body are stored
            // exactly as typed.
            LabeledField(tr("邮箱地址", "Email address"), d.address, { onChange(d.copy(address = it.trim())) }, placeholder = "me@example.com")
            LabeledField(tr("主题（可省略）", "Subject (optional)"), d.subject, { onChange(d.copy(subject = it)) })
            LabeledField(tr("正文（可省略）", "Body (optional)"), d.body, { onChange(d.copy(body = it)) }, multiline = true)
        }
        is NdefCodec.Draft.Sms -> {
            LabeledField(tr("电话号码", "Phone number"), d.number, { onChange(d.copy(number = it)) }, placeholder = "+86 13800000000")
            LabeledField(tr("短信内容（可省略）", "Message text (optional)"), d.message, { onChange(d.copy(message = it)) }, multiline = true)
        }
        is NdefCodec.Draft.Wifi -> {
            // This label is not passed through tr, so it shows the same text in both languages.
            LabeledField("WiFi 名称（SSID）", d.ssid, { onChange(d.copy(ssid = it)) }, placeholder = tr("路由器的名称", "Router name"))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(tr("加密方式：", "Encryption:"), color = Passport.muted, style = MaterialTheme.typography.bodyMedium)
                // Each pair links an auth value to its chip label. A chip shows as selected when
                // its value equals d.auth, and tapping it replaces only auth, keeping the SSID and
                // password.
                listOf(NdefCodec.WifiAuth.WPA to "WPA/WPA2", NdefCodec.WifiAuth.WEP to "WEP", NdefCodec.WifiAuth.NONE to tr("无密码", "None")).forEach { (a, n) ->
                    PassportChip(n, d.auth == a) { onChange(d.copy(auth = a)) }
                }
            }
            // With NONE the password field is hidden, but d.password is not cleared, so any typed
            // password stays in the draft.
            if (d.auth != NdefCodec.WifiAuth.NONE)
                LabeledField(tr("WiFi 密码", "Wi-Fi password"), d.password, { onChange(d.copy(password = it)) }, placeholder = tr("8 位以上", "8+ characters"))
        }
        is NdefCodec.Draft.Geo -> {
            // Coordinates stay strings and are only trimmed, so " 31.2304 " becomes "31.2304". No
            // numeric or range check happens here.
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

