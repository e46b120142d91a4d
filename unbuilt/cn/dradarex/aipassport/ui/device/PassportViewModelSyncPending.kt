/*
 * Sends the staged draft's dirty parts to the work card in a fixed order (profile, avatar,
 * full-screen picture), updating the step label and percentage progress as it goes. Whatever the
 * outcome, the finally block clears the dirty flags only for parts that finished and remembers
 * their content. Errors become a toast, and cancellation is rethrown after that cleanup.
 */
package cn.dradarex.aipassport.ui.device

import cn.dradarex.aipassport.ble.workcard.WorkCardClient
import cn.dradarex.aipassport.ble.workcard.WorkCardStatusException
import cn.dradarex.aipassport.core.tr
import java.util.concurrent.CancellationException
import org.json.JSONObject

internal suspend fun PassportViewModel.syncPending(
        staged: PassportViewModel.Draft,
        c: WorkCardClient,
        total: Int,
    ) {
        var current = 0
        // The bar for an in-flight item is (current-1+fraction)/total; for example, total 3,
        // current 2 and fraction 0.5 give 50. Fraction is capped at 0.99 so an unfinished item
        // never shows as complete, and maxOf keeps the bar from moving backwards.
        fun step(item: String, fraction: Float = 0f) {
            stepLabel = "$item $current/$total"
            progress = maxOf(progress, ((current - 1 + fraction.coerceAtMost(0.99f)) / total * 100).toInt())
        }
        var infoDone = false
        var avatarDone = false
        var imageDone = false
        // 只清除已成功同步部分的脏标记，并记住已同步的内容。
        fun finishVisibleState() {
            draft = draft.copy(
                infoDirty = draft.infoDirty && !infoDone,
                avatarDirty = draft.avatarDirty && !avatarDone,
                imageDirty = draft.imageDirty && !imageDone,
            )
            // History entries get the same partial clearing, so a failed part stays dirty there
            // too.
            val replaced = history.map {
                it.copy(
                    infoDirty = it.infoDirty && !infoDone,
                    avatarDirty = it.avatarDirty && !avatarDone,
                    imageDirty = it.imageDirty && !imageDone,
                )
            }
            history.clear()
            history.addAll(replaced)
            // Only content from parts that succeeded is passed on, with the avatar going to the
            // PNG or Trae slot according to isTrae.
            remember(
                config = if (infoDone) Triple(staged.name, staged.title, staged.intro) else null,
                avatarPng = if (avatarDone && !isTrae) staged.avatarPng else null,
                traeAvatar = if (avatarDone && isTrae) staged.traeAvatar else null,
                fullscreenJpeg = if (imageDone) staged.fullscreenJpeg else null,
            )
            transfer = null; progress = 0; stepLabel = ""
        }
        try {
            if (staged.infoDirty) {
                current++
                step(tr("个人信息", "Profile"))
                val profile = if (isTrae) JSONObject().put("name", staged.name)
                else JSONObject().put("nickname", staged.name).put("title", staged.title).put("intro", staged.intro)
                c.sendConfig(profile)
            }
            // A part that was not dirty also counts as done. With total 2, finishing the first
            // item sets progress to 50.
            infoDone = true; progress = current * 100 / total
            if (staged.avatarDirty) {
                current++
                step(tr("头像", "Avatar"))
                if (isTrae) {
                    c.sendTraeAvatar(staged.traeAvatar)
                } else {
                    // A missing avatar throws IllegalStateException, which the generic handler
                    // turns into a toast.
                    val avatar = checkNotNull(staged.avatarPng) {
                        tr("请先选择并裁剪头像", "Please pick and crop an avatar first")
                    }
                    c.sendAvatar(avatar) { step(tr("头像", "Avatar"), it) }
                }
            }
            avatarDone = true; progress = current * 100 / total
            if (staged.imageDirty) {
                current++
                step(tr("全屏图片", "Full-screen picture"))
                c.sendFullscreen(checkNotNull(staged.fullscreenJpeg) {
                    tr("请先选择并裁剪全屏图片", "Please pick and crop a full-screen picture first")
                }, isTrae) { step(tr("全屏图片", "Full-screen picture"), it) }
                // imageDone is set only when a picture was actually sent, so the long-press hint
                // appears only then.
                imageDone = true
                progress = 100
            }
            // History is wiped only on full success; on failure, finishVisibleState rewrites it
            // instead.
            history.clear()
            toast = if (imageDone)
                tr("已同步到设备。全屏图片显示后，长按设备确定键可退出。",
                    "Synced to the device. When the full-screen picture shows, long-press the OK button on the device to exit.")
            else tr("已同步到设备", "Synced to the device")
        } catch (error: WorkCardStatusException) {
            if (error.workspaceUnavailable) phase = PassportViewModel.Phase.Unavailable
            toast = error.message
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            toast = error.message ?: tr("同步失败", "Sync failed")
        } finally {
            finishVisibleState()
        }
    }
