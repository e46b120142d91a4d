/*
 * Runs one install from start to finish: download the firmware, check its layout with a
 * WifiJoinTask using the device's flag bits, and on a DownloadException optionally probe a
 * DeviceTask fallback. It then sends the firmware with progress reporting, records the install and
 * closes the connection. Every error, including the ones thrown on purpose, ends in the single
 * catch, which marks the state FAILED. The deviceMap entry keyed by the lower-cased firmware id
 * holds IdleStatus or TooBig for that firmware.
 */
package app.device

import app.account.api.Play
import app.ble.FirmwareController
import app.core2.LocalizedStrings
import app.core2.StringKt
import app.devicekey.DownloadException
import app.session.ProgressListener
import app.ble.DeviceTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Downloads the firmware of a play, sends it to the connected device and records the outcome in the
 * install state.
 */
class FirmwareInstaller(private val device: Play, private val host: ProvisionController, private val session: FirmwareController) {
    suspend fun run() {
        try {
            val firmware = device.firmware ?: error(LocalizedStrings.pick("这个玩法没有可安装的固件", "This app has no firmware to install"))
            val bytes = host.api.downloadFirmware(device, StateUpdater(host, 0))
            // Bits 0x10 and 0x20 of the meta flags; when meta is null, both are false.
            val canJoinWifi = host.state.value.meta?.let { (it.flags and 0x10) != 0 } ?: false
            val canOtaWifi = host.state.value.meta?.let { (it.flags and 0x20) != 0 } ?: false
            val descriptor =
                try {
                    withContext(
                        Dispatchers.Default,
                        WifiJoinTask(bytes, firmware, canJoinWifi, canOtaWifi, 1),
                    )
                } catch (e: DownloadException) {
                    // Whether the fallback task succeeds decides which message is shown.
                    val fallbackWorks =
                        !(canJoinWifi && canOtaWifi) &&
                            runCatching {
                                withContext(Dispatchers.Default, DeviceTask(bytes, firmware, 4))
                            }.isSuccess
                    // For example, with canJoinWifi true and canOtaWifi false, DeviceTask is
                    // tried. If it returns, the user sees the update-over-USB advice instead of
                    // the raw download error.
                    if (fallbackWorks) {
                        val text = LocalizedStrings.pick(
                            "需要先把设备上的「无线玩法安装器」升级到最新版（用数据线更新一次即可，支持更多分区布局与最大 6.64 MB 玩法无线直装）。",
                            "Please update the device's Wireless Play Installer to the latest version once over USB to unlock more partition layouts and plays up to 6.64 MB.",
                        )
                        host.deviceMap.update { it + (firmware.id.lowercase(Locale.ROOT) to TooBig(text)) }
                        // Thrown so that the outer catch records FAILED with this same text.
                        throw IllegalStateException(text)
                    }
                    host.deviceMap.update { it + (firmware.id.lowercase(Locale.ROOT) to TooBig(e.message ?: "")) }
                    // The deviceMap keeps the raw message, while the failure message is passed
                    // through StringKt.describe.
                    throw IllegalStateException(StringKt.describe(e.message ?: ""))
                }
            // Clears any earlier TooBig entry for this firmware before sending.
            host.deviceMap.update { it + (firmware.id.lowercase(Locale.ROOT) to IdleStatus) }
            // Set before sending so that an error inside sendFirmware records failedAt as SENDING.
            host.state.update { it.copy(phase = InstallPhase.SENDING, percent = 0) }
            session.sendFirmware(
                firmware.name,
                bytes.size,
                descriptor.layout,
                descriptor.partition,
                ProgressListener(1, host),
            )
            val address = host.state.value.address
            if (address != null) {
                host.drafts.remember(address, device.title)
            }
            host.meApi.markInstalled(device)
            host.state.update { it.copy(busy = false, phase = InstallPhase.DONE, percent = 100) }
            // Runs only on success; a failure leaves the connection open.
            host.connection?.close()
            host.connection = null
        } catch (e: Exception) {
            // failedAt takes the phase current when the error happened. For example, it is SENDING
            // if sendFirmware threw.
            host.state.update {
                it.copy(
                    phase = InstallPhase.FAILED,
                    failedAt = it.phase,
                    message = e.message ?: LocalizedStrings.pick("安装失败", "Install failed"),
                )
            }
        }
    }
}
