/*
 * Sends a boot music score over BLE and reports the outcome through the view model. On success it
 * saves the score, or an empty score when clearing, shows a localized status and calls onDone. On
 * failure it shows the error message. Either way the send state and history position are reset.
 */
package app.passport

import app.ble.BleDeviceClient
import app.core2.LocalizedStrings
import kotlinx.coroutines.CancellationException

internal suspend fun sendBootMusic(
    client: BleDeviceClient,
    payload: String,
    clear: Boolean,
    viewModel: BootMusicViewModel,
    onDone: () -> Unit,
) {
    try {
        client.sendText(payload) { viewModel.setHistoryPosition(it) }
        if (clear) viewModel.rtttlState.value = ""
        viewModel.sendIfChanged(score = if (clear) "" else payload)
        viewModel.setStatus(
            if (clear) {
                LocalizedStrings.text("开机音乐已清空", "Boot music cleared")
            } else {
                LocalizedStrings.text("开机音乐已发送", "Boot music sent")
            }
        )
        onDone()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it propagates rather than showing up as a send failure.
        throw e
    } catch (e: Exception) {
        viewModel.setStatus(
            e.message
                ?: LocalizedStrings.text("发送失败", "Couldn't send")
        )
    } finally {
        viewModel.setSendState(null)
        viewModel.setHistoryPosition(0)
    }
}
