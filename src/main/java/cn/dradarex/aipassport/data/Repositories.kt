package cn.dradarex.aipassport.data

import java.net.URLEncoder

/** URL 参数编码（UTF-8）。 */
internal fun enc(s: String): String = URLEncoder.encode(s, "UTF-8")
