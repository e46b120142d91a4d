package cn.dradarex.aipassport.ui.device

import cn.dradarex.aipassport.ble.workcard.WorkCardClient
import cn.dradarex.aipassport.core.tr
import java.util.concurrent.CancellationException
import org.json.JSONObject

/**
 * Sends the `sleep_min` and `volume` fields, parsed as integers, via
 * [WorkCardClient.sendConfig]. On success the trimmed values are remembered;
 * failures other than cancellation end up in the toast.
 */
internal suspend fun PassportViewModel.sendSettingsTask(client: WorkCardClient, onDone: () -> Unit) {
    try {
        // A blank or non-numeric field makes toInt throw, so nothing is sent and the exception
        // message becomes the toast.
        val config = JSONObject()
            .put("sleep_min", sleepMin.trim().toInt())
            .put("volume", volume.trim().toInt())
        client.sendConfig(config)
        // Reached only after sendConfig returns, so a failed send leaves the remembered values
        // unchanged.
        remember(
            settings = sleepMin.trim() to volume.trim(),
        )
        toast = tr("设置已保存", "Settings saved")
        onDone()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        toast = e.message ?: tr("设置失败", "Couldn't save settings")
    } finally {
        transfer = null
    }
}
