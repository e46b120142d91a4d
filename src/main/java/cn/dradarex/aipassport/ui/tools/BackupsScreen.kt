package cn.dradarex.aipassport.ui.tools

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.Empty
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport
import cn.dradarex.aipassport.usb.UsbJobs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The full-flash backups saved on this phone: share one, restore it to its device, or delete it. */
@Composable
fun BackupsScreen(nav: NavHostController, onBack: () -> Unit) {
    val context = LocalContext.current
    val jobs = graph(context).usbJobs
    var files by remember { mutableStateOf(jobs.listBackups()) }
    var deleting by remember { mutableStateOf<File?>(null) }

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("我的备份", "My backups"), onBack)
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(pagePadding)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                tr("整机备份保存在本应用私有目录，卸载应用会一并删除，重要备份请点「分享」保存到手机文件或网盘。",
                    "Backups stay local and clear on uninstall. Share to keep."),
                color = Passport.muted, style = MaterialTheme.typography.bodySmall,
            )
            if (files.isEmpty()) Empty(tr("还没有设备备份记录", "No device backups yet"))
            files.forEach { f ->
                PassportCard {
                    Text(f.name, style = MaterialTheme.typography.titleSmall)
                    Text(
                        listOfNotNull(
                            UsbJobs.MAC_IN_PATH.find(f.path)?.value?.let { "MAC $it" },
                            "%.1f MB".format(f.length() / 1048576.0),
                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(f.lastModified())),
                        ).joinToString(" · "),
                        color = Passport.muted, style = MaterialTheme.typography.bodySmall,
                    )
                    Row {
                        TextButton(onClick = {
                            val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", f)
                            val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream")
                                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            context.startActivity(Intent.createChooser(send, tr("分享备份", "Share backup")))
                        }) { Text(tr("分享", "Share"), color = Passport.green) }
                        // The path goes as the slug, encoded so that its slashes stay in one argument.
                        TextButton(onClick = { nav.navigate(Routes.usb("restore", Uri.encode(f.path))) }) {
                            Text(tr("恢复", "Restore"))
                        }
                        TextButton(onClick = { deleting = f }) { Text(tr("删除", "Delete"), color = Passport.danger) }
                    }
                }
            }
        }
    }

    deleting?.let { f ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            containerColor = Passport.surface,
            title = { Text(tr("删除备份？", "Delete backup?")) },
            text = { Text(f.name) },
            confirmButton = {
                TextButton(onClick = {
                    File(f.path + ".sha256").delete()
                    f.delete()
                    files = jobs.listBackups()
                    deleting = null
                }) { Text(tr("删除", "Delete"), color = Passport.danger) }
            },
            dismissButton = { TextButton(onClick = { deleting = null }) { Text(tr("取消", "Cancel")) } },
        )
    }
}
