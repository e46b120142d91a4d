package cn.dradarex.aipassport

import androidx.compose.runtime.Composable
import cn.dradarex.aipassport.ui.AppRoot
import cn.dradarex.aipassport.ui.theme.PassportTheme

/** The app's content: the Passport theme around the tabs and routes of AppRoot. */
@Composable
fun FoloPassportApp() {
    PassportTheme { AppRoot() }
}
