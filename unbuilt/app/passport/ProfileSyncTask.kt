/*
 * Pushes edited profile data to a BLE device in a fixed order (info, then avatar, then full-screen
 * image) and pages featured editions into Compose state. ProfileSyncTask runs only the steps whose
 * dirty flag is set. It reports step labels and a percentage through AccountState, and remembers
 * which steps succeeded. Its finally block clears the dirty flags of those steps on the current
 * form and on every stored form, even after a later failure, then resets progress.
 * EditionPageLoadTask fetches one page of eight and either replaces or extends the list.
 */
package app.passport

import androidx.compose.runtime.MutableState
import app.account.api.FeaturedEdition
import app.ble.BleDeviceClient
import app.ble.TransferException
import app.core2.LocalizedStrings.localized
import app.di.AppContainer
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * Sequential profile sync: info -> avatar -> image.
 */
internal class ProfileSyncTask(
    private val subject: ProfileForm,
    private val syncRepository: BleDeviceClient,
    private val viewModel: AccountState,
    private val totalSteps: Int,
) {
    suspend fun runSync() {
        val avatar = subject.avatarPng
        val image = subject.fullscreenJpeg
        val traeAvatarPayload = subject.traeAvatar
        val onChipsChanged = viewModel.nameState
        val onProgress = viewModel.previewState
        // Counts steps started, not finished, so the label reads "2/3" while the second step is
        // still running.
        var completedSteps = 0
        var infoOk = false
        var avatarOk = false
        var imageOk = false
        try {
            if (subject.isInfoDirty) {
                completedSteps++
                reportProgress(viewModel, completedSteps, totalSteps, localized("个人信息", "Profile"), 0f)
                // Non-Trae devices get nickname, title and intro; Trae devices get only the name,
                // under a different key.
                val json = if (!viewModel.isTrae()) {
                    JSONObject()
                        .put("nickname", subject.name)
                        .put("title", subject.title)
                        .put("intro", subject.intro)
                } else {
                    JSONObject().put("name", subject.name)
                }
                syncRepository.sendJson(json)
                infoOk = true
                // Integer percentage after a finished step, e.g. step 1 of 3 gives 33.
                viewModel.setHistoryPosition(completedSteps * 100 / totalSteps)
            }
            if (subject.isAvatarDirty) {
                completedSteps++
                reportProgress(viewModel, completedSteps, totalSteps, localized("头像", "Avatar"), 0f)
                if (viewModel.isTrae()) {
                    syncRepository.setAvatar(traeAvatarPayload)
                } else {
                    // A missing cropped avatar fails before anything is sent; the generic
                    // Exception handler shows this message as the status.
                    val bytes = avatar ?: throw IllegalStateException(localized("请先选择并裁剪头像", "Please pick and crop an avatar first"))
                    syncRepository.sendAvatar(bytes) { fraction ->
                        reportProgress(viewModel, completedSteps, totalSteps, localized("头像", "Avatar"), fraction)
                    }
                }
                avatarOk = true
                viewModel.setHistoryPosition(completedSteps * 100 / totalSteps)
            }
            if (subject.isImageDirty) {
                completedSteps++
                reportProgress(viewModel, completedSteps, totalSteps, localized("全屏图片", "Full-screen picture"), 0f)
                val bytes = image ?: throw IllegalStateException(localized("请先选择并裁剪全屏图片", "Pick and crop a photo first."))
                syncRepository.sendImage(bytes, viewModel.isTrae()) { fraction ->
                    reportProgress(viewModel, completedSteps, totalSteps, localized("全屏图片", "Full-screen picture"), fraction)
                }
                imageOk = true
                // The image is always the last step, so it jumps straight to 100.
                viewModel.setHistoryPosition(100)
            }
            // Storage is emptied only on full success, so the remapping in finally then works on
            // an empty list.
            viewModel.storage.clear()
            viewModel.setStatus(
                if (!imageOk) {
                    localized("已同步到设备", "Synced to the device")
                } else {
                    localized("已同步到设备。全屏图片显示后，长按设备确定键可退出。", "Synced. Long-press OK on device to exit full-screen.")
                }
            )
        } catch (err: CancellationException) {
            // Cancellation is rethrown instead of shown as a status; the finally block still runs.
            throw err
        } catch (err: TransferException) {
            // Only this one kind and code pair triggers handleRejectedTransfer; the error message
            // becomes the status either way.
            if (err.kind == 1 && err.code == 24) {
                viewModel.handleRejectedTransfer()
            }
            viewModel.setStatus(err.message)
        } catch (err: Exception) {
            viewModel.setStatus(err.message ?: localized("同步失败", "Sync failed"))
        } finally {
            // Steps that went through are no longer dirty, even when a later step failed.
            onProgress.value = viewModel.currentForm.copy(
                isInfoDirty = viewModel.currentForm.isInfoDirty && !infoOk,
                isAvatarDirty = viewModel.currentForm.isAvatarDirty && !avatarOk,
                isImageDirty = viewModel.currentForm.isImageDirty && !imageOk,
            )
            // The remapped copy is built before clearing, because the list is then refilled in
            // place rather than replaced.
            val refreshed = viewModel.storage.map {
                it.copy(
                    isInfoDirty = it.isInfoDirty && !infoOk,
                    isAvatarDirty = it.isAvatarDirty && !avatarOk,
                    isImageDirty = it.isImageDirty && !imageOk,
                )
            }
            viewModel.storage.clear()
            viewModel.storage.addAll(refreshed)
            // Only fields from steps that succeeded are passed; the avatar goes to traeAvatar or
            // avatar depending on the device type.
            viewModel.recordSynced(
                if (infoOk) Triple(subject.name, subject.title, subject.intro) else null,
                traeAvatar = if (avatarOk && viewModel.isTrae()) traeAvatarPayload else null,
                avatar = if (avatarOk && !viewModel.isTrae()) avatar else null,
                fullscreen = if (imageOk) image else null,
            )
            // Clears the active sync, the percentage and the step label, whatever the outcome.
            viewModel.setActiveSync(null)
            viewModel.setHistoryPosition(0)
            onChipsChanged.value = ""
        }
    }

    companion object {
        /**
         * Shared by both byte-level callbacks and step starts; it writes the label and a monotonic
         * percentage.
         */
        private fun reportProgress(
            viewModel: AccountState,
            progress: Int,
            totalSteps: Int,
            label: String,
            fraction: Float,
        ) {
            val text = "$label $progress/$totalSteps"
            viewModel.nameState.value = text
            // Example: step 2 of 4 at fraction 0.5 gives (1 + 0.5) / 4 * 100 = 37. The fraction is
            // capped at 0.99, so a step never reports the next step's start. maxOf against
            // tokenState keeps the bar from moving backwards.
            viewModel.updateProgress(maxOf(viewModel.tokenState.value, (((progress - 1) + minOf(0.99f, fraction)) / totalSteps * 100).toInt()))
        }
    }
}

/**
 * Loads one page of featured editions at the given offset and writes the result, the error and the
 * paging flags into the passed Compose states.
 */
internal class EditionPageLoadTask(
    private val offset: Int,
    private val services: AppContainer,
    private val savingFlag: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>,
    private val errorText: MutableState<String?>,
    private val items: MutableState<List<FeaturedEdition>>,
    private val hasMore: MutableState<Boolean>,
) {
    suspend fun run() {
        // The first page (offset 0) drives savingFlag; later pages drive loadingFlag.
        if (offset == 0) {
            savingFlag.value = true
        } else {
            loadingFlag.value = true
        }
        errorText.value = null
        runCatching { services.editionApi.fetchPage(offset, 8) }
            .onSuccess { page ->
                items.value = if (offset == 0) {
                    page.items
                } else {
                    // Append the next page, dropping entries that are already loaded.
                    (items.value + page.items).distinctBy { it.id }
                }
                hasMore.value = page.hasMore
            }
            .onFailure {
                if (it is CancellationException) throw it
                errorText.value = it.message
            }
        // Both flags are cleared after success or failure; a cancelled load rethrows before this.
        savingFlag.value = false
        loadingFlag.value = false
    }
}
