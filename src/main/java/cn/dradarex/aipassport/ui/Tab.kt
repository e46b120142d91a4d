/*
 * Holds a route and icon with a Chinese and English label, and tr recomputes the label on each
 * read.
 */
package cn.dradarex.aipassport.ui

import androidx.compose.ui.graphics.vector.ImageVector
import cn.dradarex.aipassport.core.tr

internal data class Tab(
    val route: String,
    private val zh: String,
    private val en: String,
    val icon: ImageVector,
) {
    val label: String get() = tr(zh, en)
}
