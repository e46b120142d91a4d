/*
 * Downloads a play's firmware, runs a WifiJoinTask on the bytes off the main thread, and stores
 * the outcome in the host's deviceMap under key. The stored value is IdleStatus when both steps
 * succeed, TooBig for a DownloadException, and Unknown for any other error.
 */
package app.device

import app.account.api.Play
import app.account.api.Firmware
import app.core2.LocalizedStrings
import app.devicekey.DownloadException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class FirmwareDownloader(
    private val host: ProvisionController,
    private val desc: Play,
    private val key: String,
    private val overlay: Firmware,
    private val untilIdle: Boolean,
    private val skipSend: Boolean,
) {
    suspend fun run(scope: CoroutineScope) {
        // The status stored under key: idle on success, the download error's text, or a general failure.
        val status =
            try {
                val bytes = host.api.downloadFirmware(desc, ActionInvoker(host, key))
                withContext(Dispatchers.Default, WifiJoinTask(bytes, overlay, untilIdle, skipSend, 0))
                IdleStatus
            } catch (e: DownloadException) {
                TooBig(e.message.orEmpty())
            } catch (e: CancellationException) {
                // Caught before the general Exception branch so that cancellation propagates and
                // no status is written for key.
                throw e
            } catch (e: Exception) {
                Unknown(e.message ?: LocalizedStrings.pick("下载失败", "Download failed"))
            }
        // Adds or replaces only the entry for key, atomically, so other entries are left as they
        // were.
        host.deviceMap.update { it + (key to status) }
    }
}
