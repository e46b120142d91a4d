/*
 * Callable that writes its fixed key into the shared selected state when invoked.
 */
package cn.dradarex.aipassport.ui.device

import androidx.compose.runtime.MutableState

internal class AvatarSelectAction(
    private val key: String,
    private val selected: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selected.value = key
    }
}
