/*
 * Adapts an item-based content-type function to index lookups into a list.
 */
package cn.dradarex.aipassport.ui.device

private class AvatarItemContentTypeAt(
    private val contentType: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
