// The host's part of starting the app, shared by the launcher (StartApp) and the tests: the intent
// Android would hand MainActivity, and the texts on the screen as a person reads them.
package standins.host

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import cn.dradarex.aipassport.MainActivity

object Launch {
    /**
     * The launcher intent for MainActivity. With a [route] (a NavHost route with its arguments,
     * e.g. "play/some-slug") it carries the route's navigation URI, which the app's NavHost opens
     * on top of its start destination, as it does for any deep link.
     */
    fun intent(context: Context, route: String?): Intent =
        Intent(context, MainActivity::class.java).apply {
            if (route.isNullOrBlank()) {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            } else {
                action = Intent.ACTION_VIEW
                data = Uri.parse("android-app://androidx.navigation/$route")
            }
        }

    /** Every text, field value and icon description on screen, one line per element, in order. */
    fun texts(ui: ComposeTestRule): String {
        val out = StringBuilder()
        fun walk(n: SemanticsNode) {
            val c = n.config
            c.getOrNull(SemanticsProperties.Text)?.forEach { out.append(it.text).append('\n') }
            c.getOrNull(SemanticsProperties.EditableText)?.let { out.append("[field] ").append(it.text).append('\n') }
            c.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out.append("(").append(it).append(")\n") }
            n.children.forEach(::walk)
        }
        ui.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(false).forEach(::walk)
        return out.toString()
    }
}
