/*
 * Builds the Tools page, which shows a USB status card and then cards of tool rows that either
 * push a navigation route or switch to the device tab. The USB state is read once from the app
 * graph and collected as Compose state, so every row recomposes when OTG support or the attached
 * device changes. Rows that need a cable only navigate when `otgSupported` is true. On phones
 * without OTG support, `usbInfo` appends a shared explanation to their subtitles. `OtgCard` turns
 * the same `UsbState` into a status pill, an info dialog and a coloured status line.
 */
package cn.dradarex.aipassport.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Backup
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.Bluetooth
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.material.icons.outlined.InstallMobile
import androidx.compose.material.icons.outlined.Nfc
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material.icons.outlined.SettingsBackupRestore
import androidx.compose.material.icons.outlined.Wifi
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.InfoButton
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.components.PageHero
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.SectionLabel
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.switchTab
import cn.dradarex.aipassport.ui.theme.Passport
import cn.dradarex.aipassport.usb.UsbState

/**
 * Takes the nav controller so each row can either push a route with `navigate` or jump to another
 * bottom tab with `switchTab`.
 */
@Composable
fun ToolsScreen(nav: NavHostController) {
    // Every `otgSupported` check, `usbInfo` subtitle and the `OtgCard` below read this one
    // collected value, so they always agree within a single composition.
    val usb by graph(LocalContext.current).usb.state.collectAsState()
    // Built once per composition and passed to each `usbInfo` call, so all cable-dependent rows
    // append the identical note in the current language.
    val noOtg = tr("这台手机不支持用数据线连接设备，这个功能用不了。可以在电脑上打开玩法社区安装。",
        "This phone can't connect to the device with a USB cable, so this tool won't work. You can install from the community on a computer instead.")
    // `verticalScroll` comes before `padding`, so the page padding sits inside the scrollable
    // content and scrolls with it. The extra 24dp at the bottom is added on top of `pagePadding`.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(pagePadding)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        PageHero(tr("工具", "Tools"))

        // Receives the same `usb` snapshot as the rows below, so the status card and the row
        // gating cannot disagree.
        OtgCard(usb)

        SectionLabel(tr("AI Passport 默认玩法", "AI Passport default play"))
        PassportCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(tr("通行证", "Passport"), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                Pill(tr("默认玩法", "Default play"))
                InfoButton(
                    tr("通行证", "Passport"),
                    tr(
                        "通行证是 AI Passport 出厂自带的默认玩法：在设备上显示你的名字、头衔、头像和全屏图片，还能设置开机音乐。\n\n安装了其他玩法（包括小程序玩法安装器）之后，通行证会被替换，就不能再使用了。\n\n想用回通行证，可以在下方「恢复出厂」用数据线装回来。",
                        "Passport is the default play that comes with AI Passport: it shows your name, title, avatar and a full-screen picture on the device, and can set a startup tune.\n\nInstalling any other play (including the Play Installer) replaces Passport, and you can no longer use it.\n\nTo get Passport back, use \"Restore default play\" below to reinstall it with a USB cable.",
                    ),
                )
            }
            HorizontalDivider(color = Passport.line)
            // Edit is not a route of its own here; the row switches to the "device" tab, where the
            // subtitle says editing happens after connecting.
            ListRow(
                tr("编辑通行证", "Edit Passport"), icon = Icons.Outlined.Badge,
                subtitle = tr("在「设备」页连接 AI Passport 后编辑。", "Connect AI Passport on the Device tab, then edit."),
            ) { switchTab(nav, "device") }
            HorizontalDivider(color = Passport.line)
            // Uses the same `Routes.usb("factory")` destination as "Restore default play" further
            // down. Without OTG the row stays tappable but does nothing, and its subtitle carries
            // the reason.
            ListRow(
                tr("用回通行证", "Get Passport back"), icon = Icons.Outlined.SettingsBackupRestore,
                subtitle = usbInfo(noOtg, usb, tr("用数据线恢复出厂，装回通行证。", "Restore the default play with a USB cable to get Passport back.")),
            ) { if (usb.otgSupported) nav.navigate(Routes.usb("factory")) }
        }

        SectionLabel(tr("用数据线安装", "Install with a USB cable"))
        PassportCard {
            // Captured once for the whole card and used to gate every row that needs a cable in
            // it.
            val enabled = usb.otgSupported
            ListRow(
                tr("安装本地固件", "Install local firmware"), icon = Icons.Outlined.FileOpen,
                subtitle = usbInfo(noOtg, usb, tr("安装手机里已下载的固件文件。", "Install a firmware file saved on this phone.")),
            ) { if (enabled) nav.navigate(Routes.usb("flash-file")) }
            HorizontalDivider(color = Passport.line)
            ListRow(
                tr("备份设备", "Back up device"), icon = Icons.Outlined.Backup,
                subtitle = usbInfo(noOtg, usb, tr("把设备里的全部内容保存到手机。", "Save everything on the device to this phone.")),
            ) { if (enabled) nav.navigate(Routes.usb("backup")) }
            HorizontalDivider(color = Passport.line)
            // Not gated on `enabled` and not wrapped in `usbInfo`, so it opens the plain "backups"
            // route even on phones without OTG support.
            ListRow(
                tr("我的备份", "My backups"), icon = Icons.Outlined.Restore,
                subtitle = tr("查看、分享备份，或恢复到原来的设备。", "View and share backups, or restore them to the original device."),
            ) { nav.navigate("backups") }
            HorizontalDivider(color = Passport.line)
            ListRow(
                tr("恢复出厂", "Restore default play"), icon = Icons.Outlined.SettingsBackupRestore,
                subtitle = usbInfo(noOtg, usb, tr("装回默认玩法「通行证」，并按设备背面二维码写回设备身份。", "Reinstall the default play Passport and write back the device identity from the QR code on the back.")),
            ) { if (enabled) nav.navigate(Routes.usb("factory")) }
            // Adds a card-level warning on top of the per-row notes. It is shown only in this
            // card, not in the Passport or installer cards.
            if (!enabled) {
                Text(
                    tr("这台手机不支持用数据线连接设备。",
                        "This phone can't connect to the device with a USB cable."),
                    style = MaterialTheme.typography.bodySmall, color = Passport.warn)
            }
        }

        // Passed as a literal rather than through `tr`, since the label is the same in both
        // languages.
        SectionLabel("NFC")
        PassportCard {
            ListRow(
                tr("NFC 读写", "NFC read and write"), icon = Icons.Outlined.Nfc,
                subtitle = tr("读取标签信息，写入网址、文本、Wi-Fi 等，擦除与锁定。",
                    "Read tags; write links, text, Wi-Fi and more; erase and lock."),
            ) { nav.navigate("nfc") }
        }

        SectionLabel(tr("小程序玩法安装器", "Play Installer"))
        PassportCard {
            // Gated on `usb.otgSupported` directly rather than a local flag, with the same effect
            // as `enabled` above.
            ListRow(
                tr("安装小程序玩法安装器", "Install Play Installer"), icon = Icons.Outlined.InstallMobile,
                subtitle = usbInfo(noOtg, usb, tr("用数据线装一次，之后就能用手机无线安装玩法。",
                    "Install it once with a USB cable, then install plays from your phone wirelessly.")),
            ) { if (usb.otgSupported) nav.navigate(Routes.usb("installer")) }
            HorizontalDivider(color = Passport.line)
            // Not gated on OTG; Wi-Fi setup is done from the device tab after the device is in
            // install mode.
            ListRow(
                tr("小程序玩法安装器配网", "Play Installer Wi-Fi setup"), icon = Icons.Outlined.Wifi,
                subtitle = tr("设备进入安装模式后，在「设备」页连接它再设置 Wi-Fi。",
                    "When the device is in install mode, connect to it on the Device tab and set up Wi-Fi."),
            ) { switchTab(nav, "device") }
        }

        SectionLabel(tr("蓝牙配网", "Bluetooth Wi-Fi setup"))
        PassportCard {
            // `Routes.blufi()` is called with no arguments and is reachable regardless of USB
            // state.
            ListRow(
                tr("蓝牙配网", "Bluetooth Wi-Fi setup"), icon = Icons.Outlined.Bluetooth,
                subtitle = tr("设备菜单里打开「BLUFI Setup」后，把 Wi-Fi 名称和密码发给设备。",
                    "Open \"BLUFI Setup\" in the device menu, then send the Wi-Fi name and password to the device."),
            ) { nav.navigate(Routes.blufi()) }
        }
    }
}

/** Appends the no-OTG note to a tool's subtitle on phones without OTG support. */
private fun usbInfo(noOtg: String, usb: UsbState, text: String): String =
    if (usb.otgSupported) text else "$text\n\n$noOtg"

/**
 * Derives one of four statuses from `UsbState`, in this priority: not supported, connected,
 * unknown device, not connected. For example, with OTG supported, `passport` null and
 * `attachedNames` equal to ["X"], the card shows the warn pill and the text naming "X".
 */
@Composable
fun OtgCard(usb: UsbState) {
    val connected = usb.passport != null
    // "Other" means something is attached but was not recognised as a passport. A non-null
    // `passport` always wins over attached names.
    val other = usb.attachedNames.isNotEmpty() && usb.passport == null
    PassportCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(tr("数据线连接", "USB connection"), style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f))
            // The order matters: `otgSupported` is tested first, so an unsupported phone shows
            // "Not supported" regardless of the other fields.
            when {
                !usb.otgSupported -> Pill(tr("手机不支持", "Not supported"), Tone.DANGER)
                connected -> Pill(tr("已连接", "Connected"))
                other -> Pill(tr("没认出设备", "Unknown device"), Tone.WARN)
                else -> Pill(tr("未连接", "Not connected"), Tone.MUTED)
            }
            // The dialog text switches between cable troubleshooting and the computer fallback on
            // the same `otgSupported` flag as the first branch.
            InfoButton(
                tr("数据线连接", "USB connection"),
                if (usb.otgSupported)
                    tr("要用能传数据的线把 AI Passport 直接连到手机，不要经过扩展坞或转换器。\n\n插上后还是没反应，可能这根线只能充电，请换一根；部分手机还要在设置里打开「OTG」开关。",
                        "Connect AI Passport directly to your phone with a data cable, without a hub or adapter.\n\nIf nothing happens, the cable may be charge-only, so try another one. Some phones also need \"OTG\" turned on in Settings.")
                else
                    tr("这台手机不支持用数据线连接设备。可以在电脑上打开玩法社区安装。",
                        "This phone can't connect to the device with a USB cable. You can install from the community on a computer instead."),
            )
        }
        // The line text repeats the pill's branch order, so each status gets a matching sentence.
        Text(
            when {
                !usb.otgSupported -> tr("这台手机不支持用数据线连接设备",
                    "This phone can't connect to the device with a USB cable")
                connected -> tr("已连上 AI Passport", "AI Passport is connected")
                // `first()` cannot throw here because `other` is only true when `attachedNames` is
                // non-empty. Only the first attached name is shown even if several are attached.
                other -> tr("连上的「${usb.attachedNames.first()}」不是 AI Passport",
                    "\"${usb.attachedNames.first()}\" isn't AI Passport")
                else -> tr("用数据线把 AI Passport 连到手机", "Connect AI Passport to your phone with a USB cable")
            },
            style = MaterialTheme.typography.bodySmall,
            color = when {
                // The colour `when` mirrors the pill and text branches one for one, so a new
                // status must be added to all three to stay consistent.
                !usb.otgSupported -> Passport.danger
                connected -> Passport.green
                other -> Passport.warn
                else -> Passport.muted
            },
        )
    }
}
