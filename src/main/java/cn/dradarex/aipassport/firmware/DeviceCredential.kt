package cn.dradarex.aipassport.firmware

/** 解析结果：sn 可能缺失，key 必有。 */
data class DeviceCredential(val sn: String?, val key: String)
