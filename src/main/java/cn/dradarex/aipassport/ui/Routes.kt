/*
 * Builds navigation route strings. Only the simulator title is URI-encoded, and every other
 * argument goes in raw, so it must not contain '/', '?' or '&'.
 */
package cn.dradarex.aipassport.ui

import android.net.Uri

// 路由构建辅助
object Routes {
    fun play(slug: String) = "play/$slug"
    fun wireless(slug: String) = "install/wireless/$slug"
    fun simulator(slug: String, title: String) =
        "simulator/$slug?title=${Uri.encode(title)}"
    /**
     * With the default slug this gives "usb/<mode>?slug=".
     */
    fun usb(mode: String, slug: String = "") =
        "usb/$mode?slug=$slug"
    fun installer(address: String) = "installer/$address"
    fun workCard(address: String) = "workcard/$address"
    fun blufi(address: String = "") = "blufi?address=$address"
    fun list(kind: String) = "me/list/$kind"
}
