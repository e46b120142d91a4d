package cn.dradarex.aipassport.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.nfc.NdefCodec
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.me.Segments

// Shows the input fields for whichever kind of NDEF draft is being edited.
@Composable
private fun DraftEditor(d: NdefCodec.Draft, onChange: (NdefCodec.Draft) -> Unit) {
    // Every edit passes the caller a copy of the draft with one field replaced. Nothing is kept
    // here, so the caller must pass the new draft back in or the edit never shows.
    when (d) {
        is NdefCodec.Draft.Text -> Field(
            d.text, { onChange(d.copy(text = it)) },
            tr("文本内容", "Text"), singleLine = false,
        )
        is NdefCodec.Draft.Url -> Field(
            d.url, { onChange(d.copy(url = it)) },
            tr("网址", "Link"), type = KeyboardType.Uri,
        )
        is NdefCodec.Draft.Phone -> Field(
            d.number, { onChange(d.copy(number = it)) },
            tr("电话号码", "Phone number"), type = KeyboardType.Phone,
        )
        is NdefCodec.Draft.Email -> {
            Field(d.to, { onChange(d.copy(to = it)) }, tr("收件人", "To"), type = KeyboardType.Email)
            Field(d.subject, { onChange(d.copy(subject = it)) }, tr("主题（可选）", "Subject (optional)"))
            Field(d.body, { onChange(d.copy(body = it)) }, tr("正文（可选）", "Message (optional)"), singleLine = false)
        }
        is NdefCodec.Draft.Sms -> {
            Field(d.number, { onChange(d.copy(number = it)) }, tr("手机号", "Phone number"), type = KeyboardType.Phone)
            Field(d.body, { onChange(d.copy(body = it)) }, tr("短信内容（可选）", "Message (optional)"), singleLine = false)
        }
        is NdefCodec.Draft.Wifi -> {
            Field(d.ssid, { onChange(d.copy(ssid = it)) }, tr("Wi-Fi 名称（SSID）", "Wi-Fi name (SSID)"))
            // Options follow the declaration order of WifiAuth.entries. Changing auth copies the
            // draft, so any typed password is kept.
            Segments(
                options = NdefCodec.WifiAuth.entries.map { it to it.label },
                selected = d.auth,
                onSelected = { onChange(d.copy(auth = it)) },
            )
            // Open networks need no password field
            if (d.auth != NdefCodec.WifiAuth.OPEN) {
                // When switching to OPEN hides this field, the password still stays in the draft.
                Field(
                    d.password, { onChange(d.copy(password = it)) },
                    tr("密码（8–63 位）", "Password (8–63 characters)"),
                    secure = true,
                )
            }
        }
        is NdefCodec.Draft.Geo -> Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both fields take weight 1f, so latitude and longitude split the row width equally
            // after the 8 dp gap.
            Field(
                d.lat, { onChange(d.copy(lat = it)) }, tr("纬度", "Latitude"),
                modifier = Modifier.weight(1f), type = KeyboardType.Decimal,
            )
            Field(
                d.lng, { onChange(d.copy(lng = it)) }, tr("经度", "Longitude"),
                modifier = Modifier.weight(1f), type = KeyboardType.Decimal,
            )
        }
        is NdefCodec.Draft.App -> Field(
            d.pkg, { onChange(d.copy(pkg = it)) },
            tr("应用包名，如 com.example.app", "App package name, e.g. com.example.app"),
        )
    }
}
