/*
 * Runs firmware jobs and polls video playback for the player screen, reading and writing shared
 * Compose state. flashTask picks a firmware-manager operation from the target string, taking its
 * inputs from the state holders passed in. For a play, it first downloads the firmware while
 * publishing progress, then flashes it with the expected hash and size. pollPlayback loops every
 * 300 ms until finished is set, copying the view's position and duration into state and reporting
 * each sample. Any target not listed does nothing.
 */
package app.player

import android.widget.VideoView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.account.api.Play
import app.devicekey.QrData
import app.task.ProgressCallback
import firmware.FirmwareStage
import kotlinx.coroutines.delay
import settings.AppSettings
import java.io.File

private suspend fun flashTask(
    target: String,
    session: AppSettings,
    manualPath: String,
    qr: QrData?,
    matchedPlay: MutableState<Play?>,
    downloadProgress: MutableState<Int?>,
    firmwareFlashingStep: MutableState<String?>,
    firmwareFlashingFirmwareName: MutableState<Pair<String, ByteArray>?>,
    backupFullFlash: MutableState<Boolean>,
) {
    val firmwareManager = session.firmwareManager
    when (target) {
        "backup" -> {
            firmwareManager.backupFullFirmware()
        }

        "flash-file" -> {
            // With no file selected, the job ends quietly and does not call the manager.
            val selected = firmwareFlashingFirmwareName.value ?: return
            firmwareManager.flashFirmware(selected.first, selected.second, null, null)
        }

        // "installer" 与 "flash-play" 走同一流程
        "flash-play", "installer" -> {
            val play = matchedPlay.value ?: return
            downloadProgress.value = 0
            // If the download throws, the message is shown as the step text, progress is cleared
            // and nothing is flashed.
            val bytes = try {
                session.playRepository.downloadFirmware(play, ProgressCallback(9, downloadProgress))
            } catch (e: Throwable) {
                firmwareFlashingStep.value = e.message
                downloadProgress.value = null
                return
            }
            downloadProgress.value = null
            val fwInfo = play.firmware
            firmwareManager.flashFirmware(play.title, bytes, fwInfo?.sha256, fwInfo?.size)
            // The stage is read after flashFirmware returns, so the revision is posted only when
            // that flash reached DONE.
            if (firmwareManager.uiState.value.stage == FirmwareStage.DONE) {
                session.meApi.postInstallRevision(play)
            }
        }

        "factory" -> {
            firmwareManager.restoreDefaultFirmware(backupFullFlash.value, qr)
        }

        "restore" -> {
            // manualPath is used directly as the backup file path.
            firmwareManager.restoreFromBackup(File(manualPath))
        }
    }
}

private suspend fun pollPlayback(
    onSamplePlayback: (Int, Boolean) -> Unit,
    finished: MutableState<Boolean>,
    playerView: MutableState<VideoView?>,
    playerPaused: MutableState<Boolean>,
    playerSeeking: MutableState<Boolean>,
    currentPosition: MutableIntState,
    totalDuration: MutableIntState,
    seekFromUser: MutableState<Boolean>,
    manualPause: MutableState<Boolean>,
) {
    while (!finished.value) {
        val view = playerView.value
        // Sampling pauses while the player is paused or seeking, so position state is not
        // overwritten mid-seek.
        if (view != null && !playerPaused.value && !playerSeeking.value) {
            // If the view throws on read, the last stored value is kept instead of jumping.
            val pos = runCatching { view.currentPosition }.getOrElse { currentPosition.intValue }
            val dur = runCatching { view.duration }.getOrElse { totalDuration.intValue }
            // A duration of zero or less, as before the media is prepared, leaves the previous
            // total in place.
            if (dur > 0) {
                totalDuration.intValue = dur
            }
            if (!PlayerControls.isTracking(seekFromUser)) {
                currentPosition.intValue = pos
            }
            // The callback gets the stored position, which stays put while the user is dragging.
            onSamplePlayback(currentPosition.intValue, manualPause.value)
        }
        delay(300)
    }
}
