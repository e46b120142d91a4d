package cn.dradarex.aipassport.ui.device

/** A Wi-Fi network entry: its SSID, signal strength and whether it is open. */
data class WifiOption(val ssid: String, val rssi: Int, val open: Boolean = false) {
    /** Signal strength as 0 to 4 bars. */
    val signalBars: Int get() = android.net.wifi.WifiManager.calculateSignalLevel(rssi, 5)
}
