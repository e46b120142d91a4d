/*
 * Shows a language row in the settings list with the current choice as trailing text, and opens a
 * dialog of radio rows, one per AppLanguage entry, when the row is tapped. Two remembered states
 * drive it: current, read once from Language.choice, and showDialog. Picking a different row
 * stores it through Language.set, and below API 33 it also recreates the hosting activity.
 */
package cn.dradarex.aipassport.ui.me

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.AppLanguage
import cn.dradarex.aipassport.core.Language
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.theme.Passport

/**
 * Only SYSTEM goes through tr, so its text follows the active language, while ZH and EN always
 * show in their own language. The when has no else, so any new AppLanguage entry needs a branch
 * here.
 */
private fun label(language: AppLanguage): String = when (language) {
    AppLanguage.SYSTEM -> tr("跟随系统", "Follow system")
    AppLanguage.ZH -> "中文"
    AppLanguage.EN -> "English"
}

@Composable
fun LanguageRow() {
    val context = LocalContext.current
    // Read from storage only when first composed; later changes come from the dialog, so the
    // trailing label and radio marks update at once without reading storage again.
    var current by remember { mutableStateOf(Language.choice(context)) }
    var showDialog by remember { mutableStateOf(false) }

    ListRow(
        title = tr("语言", "Language"),
        leadingIcon = Icons.Outlined.Language,
        trailing = { Text(label(current), color = Passport.muted) },
        onClick = { showDialog = true },
    )

    // Dismissing or pressing OK only closes the dialog; the language changes only when a row is
    // tapped.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = { showDialog = false }) { Text("OK") }
            },
            title = { Text(tr("语言", "Language")) },
            text = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The whole Row handles the tap, which is why the RadioButton gets a null
                    // onClick and takes no clicks of its own.
                    AppLanguage.entries.forEach { lang ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The dialog closes on every tap. Tapping the language already
                                    // chosen stops here, so nothing is stored and nothing is
                                    // recreated.
                                    showDialog = false
                                    if (lang == current) return@clickable
                                    current = lang
                                    // The as? cast gives null when the context is not an Activity,
                                    // and then no recreation happens.
                                    Language.set(context, lang)
                                    // Below API 33 the activity is recreated to apply the new language.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                        (context as? Activity)?.recreate()
                                    }
                                }
                                .padding(vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Each radio compares against current, so only the row equal to
                            // current is marked.
                            RadioButton(
                                selected = lang == current,
                                onClick = null,
                                colors = RadioButtonDefaults.colors(selectedColor = Passport.green),
                            )
                            Text(label(lang), modifier = Modifier.padding(start = 12.dp))
                        }
                    }
                }
            },
            containerColor = Passport.surface,
        )
    }
}
