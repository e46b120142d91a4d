/*
 * The building blocks the screens share, drawn in the dark Passport palette: page padding, top
 * bar, cards, pills, banners, buttons, rows, fields, step and progress rows, and the Bluetooth
 * permission gate. Where screens name a parameter in two ways (text/title, busy/loading,
 * icon/leadingIcon, secure/secret), both names are accepted and the second defaults to the first.
 */
package cn.dradarex.aipassport.ui.components

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.ui.theme.Passport

/** Padding around a page's content. */
val pagePadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

/** Accent and soft background of a tone. */
private fun Tone.colors(): Pair<Color, Color> = when (this) {
    Tone.GREEN -> Passport.green to Passport.greenSoft
    Tone.PURPLE -> Passport.purple to Passport.purpleSoft
    Tone.WARN -> Passport.warn to Passport.warnSoft
    Tone.DANGER -> Passport.danger to Passport.dangerSoft
    Tone.MUTED -> Passport.muted to Passport.raised
}

/** Title bar with a back arrow; it pads itself below the status bar, which detail pages keep. */
@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Outlined.ArrowBack, tr("返回", "Back"), tint = Passport.text)
        }
        Text(title, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** Large page title. */
@Composable
fun PageHero(title: String) {
    Text(title, style = MaterialTheme.typography.headlineMedium, modifier = Modifier.padding(top = 8.dp, bottom = 8.dp))
}

/** Small header above a group of cards, with an optional control at its end. */
@Composable
fun SectionLabel(text: String, trailing: (@Composable () -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text, style = MaterialTheme.typography.labelSmall, color = Passport.muted, modifier = Modifier.weight(1f))
        trailing?.invoke()
    }
}

/** Surface card holding a column; tappable when onClick is given. */
@Composable
fun PassportCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .background(Passport.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

/** Small status chip. */
@Composable
fun Pill(text: String, tone: Tone = Tone.GREEN) {
    val (accent, soft) = tone.colors()
    Text(
        text,
        color = accent,
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier.clip(CircleShape).background(soft).padding(horizontal = 10.dp, vertical = 4.dp),
    )
}

/** Inline message box; errors by default. */
@Composable
fun Banner(text: String, tone: Tone = Tone.DANGER) {
    val (accent, soft) = tone.colors()
    Text(
        text,
        color = accent,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(soft).padding(12.dp),
    )
}

/** Filled green button; while busy it shows a spinner and ignores taps. */
@Composable
fun PrimaryButton(
    text: String = "",
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    busy: Boolean = false,
    loading: Boolean = busy,
    title: String = text,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Passport.green,
            contentColor = Passport.onGreen,
            disabledContainerColor = Passport.disabledBg,
            disabledContentColor = Passport.disabledText,
        ),
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(16.dp), color = Passport.disabledText, strokeWidth = 2.dp)
            Spacer(Modifier.width(8.dp))
        }
        Text(title)
    }
}

/** Outlined button; danger draws it in the danger colour. */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    danger: Boolean = false,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, Passport.line),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = if (danger) Passport.danger else Passport.text,
            disabledContentColor = Passport.disabledText,
        ),
    ) { Text(text) }
}

/** Text shown in place of an empty list. */
@Composable
fun Empty(text: String) {
    Text(
        text,
        color = Passport.muted,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
    )
}

/** Centred spinner row. */
@Composable
fun Loading() {
    Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(28.dp), color = Passport.green, strokeWidth = 3.dp)
    }
}

/** Progress bar for a percent from 0 to 100. */
@Composable
fun Progress(percent: Int) {
    LinearProgressIndicator(
        progress = { percent.coerceIn(0, 100) / 100f },
        modifier = Modifier.fillMaxWidth().height(6.dp).clip(CircleShape),
        color = Passport.green,
        trackColor = Passport.raised,
    )
}

/** "i" icon that opens a dialog explaining a tool. */
@Composable
fun InfoButton(title: String, body: String) {
    var open by remember { mutableStateOf(false) }
    IconButton(onClick = { open = true }) {
        Icon(Icons.Outlined.Info, title, tint = Passport.muted)
    }
    if (open) {
        AlertDialog(
            onDismissRequest = { open = false },
            confirmButton = { TextButton(onClick = { open = false }) { Text(tr("知道了", "Got it")) } },
            title = { Text(title) },
            text = { Text(body) },
        )
    }
}

/** Small icon followed by a short text, such as a count. */
@Composable
fun IconText(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, tint = Passport.muted, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text(text, color = Passport.muted, style = MaterialTheme.typography.bodySmall)
    }
}

/** A scanned device's signal strength, then an optional suffix. */
@Composable
fun SignalText(rssi: Int, suffix: String = "") {
    Text(
        tr("信号 $rssi dBm", "Signal $rssi dBm") + suffix,
        color = Passport.muted,
        style = MaterialTheme.typography.bodySmall,
    )
}

/** Numbered step marked done, active, idle or failed, with an optional detail line. */
@Composable
fun StepRow(n: Int, title: String, state: StepState, detail: String? = null) {
    val (accent, soft) = when (state) {
        StepState.DONE -> Passport.onGreen to Passport.green
        StepState.ACTIVE -> Passport.green to Passport.greenSoft
        StepState.IDLE -> Passport.muted to Passport.raised
        StepState.FAILED -> Passport.danger to Passport.dangerSoft
    }
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Box(Modifier.size(24.dp).clip(CircleShape).background(soft), contentAlignment = Alignment.Center) {
            when (state) {
                StepState.DONE -> Icon(Icons.Outlined.Check, null, tint = accent, modifier = Modifier.size(16.dp))
                StepState.FAILED -> Icon(Icons.Outlined.Close, null, tint = accent, modifier = Modifier.size(16.dp))
                else -> Text("$n", color = accent, style = MaterialTheme.typography.labelMedium)
            }
        }
        Column(Modifier.weight(1f)) {
            Text(
                title,
                style = MaterialTheme.typography.bodyMedium,
                color = if (state == StepState.IDLE) Passport.muted else Passport.text,
            )
            detail?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = Passport.muted) }
        }
    }
}

/** Tappable row: optional icon, title over an optional subtitle, optional trailing content. */
@Composable
fun ListRow(
    title: String,
    subtitle: String? = null,
    icon: ImageVector? = null,
    trailing: (@Composable () -> Unit)? = null,
    leadingIcon: ImageVector? = icon,
    onClick: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        leadingIcon?.let { Icon(it, null, tint = Passport.green) }
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = Passport.muted) }
        }
        trailing?.invoke()
    }
}

/** 输入框配色：绿色光标与焦点边框。 */
@Composable
internal fun fieldColors() = OutlinedTextFieldDefaults.colors(
    focusedContainerColor = Passport.raised,
    unfocusedContainerColor = Passport.raised,
    cursorColor = Passport.green,
    focusedBorderColor = Passport.green,
    unfocusedBorderColor = Passport.line,
)

/** Outlined text field; a secret one hides its text. A hint shows as the supporting text. */
@Composable
fun Field(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    type: KeyboardType = KeyboardType.Text,
    secure: Boolean = false,
    secret: Boolean = secure,
    hint: String? = null,
    supportingText: String? = hint,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        supportingText = supportingText?.let { { Text(it) } },
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions(keyboardType = if (secret) KeyboardType.Password else type),
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
        shape = RoundedCornerShape(12.dp),
        colors = fieldColors(),
    )
}

/**
 * Bluetooth permission gate: scan and connect from Android 12 (API 31), fine location before.
 * request() asks for whatever is missing; once everything is granted it marks the gate granted
 * and calls onGranted, at once or when the user allows the request.
 */
@Composable
fun rememberBleGate(onGranted: () -> Unit = {}): BleGate {
    val context = LocalContext.current
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    val held = { permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED } }
    var granted by remember { mutableStateOf(held()) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        granted = result.values.all { it }
        if (granted) onGranted()
    }
    return BleGate(granted) {
        if (held()) {
            granted = true
            onGranted()
        } else {
            launcher.launch(permissions)
        }
    }
}

/**
 * True when BLE scanning needs location services that are off: before Android 12 (API 31) a scan
 * finds nothing unless the GPS or the network location provider is on.
 */
fun locationServiceNeeded(context: Context): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return false
    val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return !lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
        !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
