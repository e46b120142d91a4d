/*
 * Both branches end by writing host.state. Mode 0 drops the link and replaces the state entirely,
 * while the scan branch clears the scanning flag whether the scan succeeds or fails.
 */
package app.device

import app.ble.FirmwareController
import kotlinx.coroutines.flow.update

/** Mode 0 disconnects and resets the install state; any other mode loads the wifi list. */
class DeviceStateSync(
    private val mode: Int,
    private val controller: FirmwareController,
    private val host: ProvisionController,
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                controller.disconnect()
                controller.close()
                host.connection = null
                // Assigned outright, discarding every earlier field, including message and
                // wifiList.
                host.state.value = WirelessState()
            }
            else -> {
                val flow = host.state
                try {
                    val found = controller.scanWifi()
                    flow.update { it.copy(scanning = false, wifiList = found) }
                } catch (e: Exception) {
                    // On failure the previous wifiList is kept and only message changes.
                    flow.update { it.copy(scanning = false, message = e.message) }
                }
            }
        }
    }
}
