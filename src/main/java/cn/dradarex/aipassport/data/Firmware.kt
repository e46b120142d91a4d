/*
 * Describes a downloadable firmware image and decides whether it can be used from availability,
 * URL and format.
 */
package cn.dradarex.aipassport.data

data class Firmware(
    val available: Boolean,
    val size: Long,
    val sha256: String,
    val url: String,
    val format: String
) {
    /** 有下载地址且格式为空或 esp-merged-0x0 时才可用。 */
    val usable: Boolean get() = available && url.isNotEmpty() &&
        (format.isEmpty() || format == "esp-merged-0x0")
}
