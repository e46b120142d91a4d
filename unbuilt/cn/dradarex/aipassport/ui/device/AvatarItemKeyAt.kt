/*
 * Maps an index to the key function's result for that item.
 */
package cn.dradarex.aipassport.ui.device

private class AvatarItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
