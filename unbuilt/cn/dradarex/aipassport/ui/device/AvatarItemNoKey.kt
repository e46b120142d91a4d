/*
 * Function object that returns null for every item it receives.
 */
package cn.dradarex.aipassport.ui.device

private object AvatarItemNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
