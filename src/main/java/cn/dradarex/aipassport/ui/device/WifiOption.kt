package cn.dradarex.aipassport.ui.device

/** A Wi-Fi network entry: its SSID, signal strength and whether it is open. */
data class WifiOption(val ssid: String, val rssi: Int, val open: Boolean = false)
