package cn.dradarex.aipassport.ui.device

/** A Wi-Fi network entry: its SSID, signal strength and whether it is open. */
data class WifiOption(val ssid: String, val rssi: Int, val open: Boolean = false) {
    /** Signal strength as 0 to 4 bars. */
    val signalBars: Int get() = when {
        rssi >= -55 -> 4
        rssi >= -66 -> 3
        rssi >= -77 -> 2
        rssi >= -88 -> 1
        else -> 0
    }
}
