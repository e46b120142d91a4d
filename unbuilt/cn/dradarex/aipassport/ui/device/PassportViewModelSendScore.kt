package cn.dradarex.aipassport.ui.device

import cn.dradarex.aipassport.ble.workcard.WorkCardClient
import cn.dradarex.aipassport.core.tr
import java.util.concurrent.CancellationException

/**
 * Sends [text] as boot music via [WorkCardClient.sendScore], reporting progress
 * capped at 99 until done. With [clear] the stored score is emptied instead of
 * remembered. Failures other than cancellation end up in the toast.
 */
internal suspend fun PassportViewModel.sendScoreTask(
    client: WorkCardClient,
    text: String,
    clear: Boolean,
    onDone: () -> Unit,
) {
    try {
        // Each fraction becomes a whole percent, capped so even f = 1.0 shows 99; the finally
        // block resets it to 0.
        client.sendScore(text) { f -> progress = (f * 100).toInt().coerceAtMost(99) }
        if (clear) {
            score = ""
        }
        remember(score = if (clear) "" else text)
        toast = if (clear) {
            tr("开机音乐已清空", "Boot music cleared")
        } else {
            tr("开机音乐已发送", "Boot music sent")
        }
        onDone()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        toast = e.message ?: tr("发送失败", "Couldn't send")
    } finally {
        transfer = null
        progress = 0
    }
}
