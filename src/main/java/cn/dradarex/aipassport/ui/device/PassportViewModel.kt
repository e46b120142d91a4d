/*
 * Connects to a card over Bluetooth, keeps profile, avatar and full-screen picture edits as an
 * undoable draft, and sends them to the card in one batch. start and connect open a
 * WorkCardClient, read the card's serial and product type, then restore that card's saved draft
 * and settings from PassportStore before marking the phase Ready. Each apply method pushes the
 * previous draft onto history and sets a dirty flag. syncPending sends only the dirty parts, saves
 * them locally, then clears the flags and history. The transfer field works as a lock shared by
 * the batch, score and settings sends and by undo, and every public field is Compose state the
 * screen observes.
 */
package cn.dradarex.aipassport.ui.device

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cn.dradarex.aipassport.ble.DeviceMode
import cn.dradarex.aipassport.ble.workcard.WorkCardClient
import cn.dradarex.aipassport.ble.workcard.WorkCardMissingException
import cn.dradarex.aipassport.ble.workcard.WorkCardStatusException
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.passport.PassportCharset
import cn.dradarex.aipassport.passport.PassportStore
import cn.dradarex.aipassport.passport.PassportText
import cn.dradarex.aipassport.passport.ProductType
import cn.dradarex.aipassport.passport.ProductTypes
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The play card workspace. Changes are staged here and can be undone;
 * only the batch sync writes them to the device.
 */
class PassportViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * connect resets this to Connecting, and each attempt that finishes without being cancelled
     * leaves one of the other four.
     */
    sealed interface Phase {
        data object Connecting : Phase
        /** The card reports its workspace as unavailable. */
        data object Unavailable : Phase
        /**
         * [noPassport] failures offer a USB reset as the way out.
         */
        data class Failed(val message: String, val noPassport: Boolean) : Phase
        /** JD cards get their own phase; not an error. */
        data object Jd : Phase
        data object Ready : Phase
    }

    /** Staged, not-yet-synced edits plus display previews. */
    data class Draft(
        val name: String = "",
        val title: String = "",
        val intro: String = "",
        val traeAvatar: String = TRAE_AVATARS.first(),
        val avatarPng: ByteArray? = null,
        val avatarPreview: Bitmap? = null,
        val fullscreenJpeg: ByteArray? = null,
        val fullscreenPreview: Bitmap? = null,
        val infoDirty: Boolean = false,
        val avatarDirty: Boolean = false,
        val imageDirty: Boolean = false,
    ) {
        /** Labels of what the next sync will write. */
        val pending: List<String>
            get() = listOfNotNull(
                tr("\u4e2a\u4eba\u4fe1\u606f", "Profile").takeIf { infoDirty },
                tr("\u5934\u50cf", "Avatar").takeIf { avatarDirty },
                tr("\u5168\u5c4f\u56fe\u7247", "Full-screen picture").takeIf { imageDirty },
            )
    }

    /**
     * The operation that currently holds the transfer lock, or null when idle; every sender sets
     * it before launching and clears it after runCatching, so a failure also frees it.
     */
    enum class Transfer { BATCH, SCORE, SCORE_CLEAR, SETTINGS }

    private val graph = app.graph
    private val store = PassportStore(app)
    /**
     * Used by pendingValid to check the name, title and intro before a sync.
     */
    val charset = PassportCharset.get(app)

    var phase: Phase by mutableStateOf(Phase.Connecting)
        private set
    var sn: String? by mutableStateOf(null)
        private set
    var product: ProductType by mutableStateOf(ProductType.UNKNOWN)
        private set
    var draft: Draft by mutableStateOf(Draft())
        private set
    /**
     * History is emptied by restore and by a successful sync, so undo never reaches a draft from
     * before the last sync or from another card.
     */
    val canUndo get() = history.isNotEmpty()

    var transfer: Transfer? by mutableStateOf(null)
        private set
    /**
     * Percent from 0 to 100; with two pending parts the batch sets 50 and then 100.
     */
    var progress by mutableIntStateOf(0)
        private set
    var stepLabel by mutableStateOf("")
        private set

    /** Whether the preview shows the full-screen image. */
    var showFullscreen by mutableStateOf(false)

    /** Setting fields, as restored or edited. */
    var sleepMin by mutableStateOf("5")
    /**
     * Kept as raw text so the user can type anything; sendSettings parses both with toInt only
     * after settingsValid accepts them.
     */
    var volume by mutableStateOf("50")

    /** Melody score text. */
    var score by mutableStateOf("passport:d=4,o=5,b=120:c,e,g,c6")

    /** Messages for the screen to surface. */
    var toast: String? by mutableStateOf(null)

    /**
     * Stays false until the product lookup in connect finishes, because product starts as UNKNOWN.
     */
    val isTrae get() = product == ProductType.TRAE

    /**
     * Stack of earlier drafts: edit appends to the end and undo removes from the end.
     */
    private val history = ArrayDeque<Draft>()

    private var address: String? = null
    private var client: WorkCardClient? = null
    /**
     * Kept so a reconnect or onCleared can cancel an attempt that is still running.
     */
    private var connectJob: Job? = null

    /**
     * Repeated calls with the same address do nothing; a new address starts a connection.
     */
    fun start(address: String) {
        if (this.address == address) return
        this.address = address
        connect()
    }

    /**
     * Cancels any earlier attempt and closes its client first, so only one client is open at a
     * time; does nothing until start has set an address.
     */
    fun connect() {
        val addr = address ?: return
        connectJob?.cancel()
        client?.close()
        client = null
        phase = Phase.Connecting
        connectJob = viewModelScope.launch {
            // If no device is found for the address, the phase becomes Failed with noPassport
            // false.
            val device = getApplication<Application>().remoteDevice(addr)
                ?: run {
                    phase = Phase.Failed(tr("\u627e\u4e0d\u5230\u8fd9\u53f0\u8bbe\u5907", "Can't find this device"), false)
                    return@launch
                }
            // The client is stored before the handshake so that a later connect or onCleared can
            // close it while it is still connecting.
            val c = WorkCardClient(getApplication(), device).also { client = it }
            try {
                // The name comes from the scanner's current list and may be null, in which case
                // "AI Passport" is remembered instead.
                val name = graph.scanner.devices.value.firstOrNull { it.address == addr }?.name
                val identity = c.connect(name)
                sn = identity.sn
                graph.devices.remember(
                    addr, name ?: "AI Passport", identity.sn, DeviceMode.WORK_CARD,
                )
                // The product type is looked up over HTTP by serial; JD cards stop here without a
                // restore, so their draft keeps its defaults.
                product = ProductTypes.lookup(graph.api.http, identity.sn)
                if (product == ProductType.JD) {
                    phase = Phase.Jd
                    return@launch
                }
                restore(identity.sn)
                phase = Phase.Ready
            } catch (e: CancellationException) {
                throw e
            } catch (e: WorkCardMissingException) {
                // Every failure branch closes the client and clears it, so the send methods, which
                // start with client ?: return, do nothing until a reconnect.
                c.close()
                client = null
                phase = Phase.Failed(
                    tr(
                        "\u53ef\u80fd\u6b63\u5728\u8fd0\u884c\u5176\u4ed6\u73a9\u6cd5\uff0c\u4e5f\u53ef\u80fd\u662f\u84dd\u7259\u529f\u80fd\u5c1a\u672a\u8bfb\u53d6\u5b8c\u6574\u3002\u53ef\u4ee5\u91cd\u65b0\u8fde\u63a5\uff0c\u6216\u7528\u6570\u636e\u7ebf\u6062\u590d\u51fa\u5382\u540e\u518d\u4f7f\u7528\u3002",
                        "Another play may be running, or Bluetooth hasn't finished loading. Try reconnecting, or restore the default play with a USB cable first.",
                    ),
                    true,
                )
            } catch (e: WorkCardStatusException) {
                c.close()
                client = null
                // A workspace-unavailable status gets its own phase; any other status shows the
                // exception message.
                phase = if (e.workspaceUnavailable) Phase.Unavailable
                    else Phase.Failed(e.message ?: tr("\u8fde\u63a5\u5931\u8d25", "Couldn't connect"), false)
            } catch (e: Exception) {
                c.close()
                client = null
                phase = Phase.Failed(
                    e.message ?: tr(
                        "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u9760\u8fd1\u8bbe\u5907\u540e\u91cd\u8bd5",
                        "Couldn't connect. Move closer to the device and try again",
                    ),
                    false,
                )
            }
        }
    }

    /** Loads the saved draft and settings for this card from the local store. */
    private suspend fun restore(sn: String) {
        // Reads the store on the IO dispatcher; a null result leaves all the defaults below in
        // place.
        val saved = withContext(Dispatchers.IO) { store.load(sn) }
        val fallbackName = if (isTrae) "TraeWork" else "DradaRex"
        var d = Draft(name = fallbackName, title = "", intro = "\u63a2\u7d22 AI \u7684\u65e0\u9650\u53ef\u80fd")
        saved?.let { s ->
            s.name?.let { d = d.copy(name = it) }
            // Title and intro are taken together only when both are non-empty; if either is
            // missing, both keep their defaults.
            if (!s.title.isNullOrEmpty() && !s.intro.isNullOrEmpty()) {
                d = d.copy(title = s.title, intro = s.intro)
            }
            // A saved key is used only if it is still in TRAE_AVATARS; otherwise the first key
            // stays.
            s.traeAvatar?.takeIf { it in TRAE_AVATARS }?.let {
                d = d.copy(traeAvatar = it)
            }
            // If decodeByteArray can't read the bytes it returns null, so the bytes are kept but
            // there is no preview.
            s.avatar?.let { png ->
                d = d.copy(
                    avatarPng = png,
                    avatarPreview = BitmapFactory.decodeByteArray(png, 0, png.size),
                )
            }
            s.fullscreen?.let { jpeg ->
                d = d.copy(
                    fullscreenJpeg = jpeg,
                    fullscreenPreview = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size),
                )
            }
            // Sleep time and volume are restored only as a pair.
            if (s.sleepMin != null && s.volume != null) {
                sleepMin = s.sleepMin
                volume = s.volume
            }
            s.score?.let { score = it }
        }
        // The restored draft has no dirty flags, so nothing is pending and no undo step exists
        // after connecting.
        history.clear()
        draft = d
    }

    // ---- Editing: staged, undo-able --------------------------------

    private fun edit(next: Draft) {
        // Every apply method goes through here, so each apply is one undo step, even one that
        // changes no value.
        history.addLast(draft)
        draft = next
        toast = tr("\u5df2\u66f4\u65b0\u6548\u679c", "Preview updated")
    }

    /**
     * On Trae cards only the name is taken; title and intro are left as they were. Values are
     * trimmed before staging.
     */
    fun applyInfo(name: String, title: String, intro: String) {
        showFullscreen = false
        edit(
            if (isTrae) draft.copy(name = name.trim(), infoDirty = true)
            else draft.copy(name = name.trim(), title = title.trim(), intro = intro.trim(), infoDirty = true)
        )
    }

    fun applyTraeAvatar(key: String) {
        showFullscreen = false
        edit(draft.copy(traeAvatar = key, avatarDirty = true))
    }

    fun applyAvatar(png: ByteArray, preview: Bitmap) {
        showFullscreen = false
        edit(draft.copy(avatarPng = png, avatarPreview = preview, avatarDirty = true))
    }

    /**
     * This is the only apply that turns the full-screen preview on; the others turn it off.
     */
    fun applyFullscreen(jpeg: ByteArray, preview: Bitmap) {
        showFullscreen = true
        edit(draft.copy(fullscreenJpeg = jpeg, fullscreenPreview = preview, imageDirty = true))
    }

    /**
     * Undo restores the earlier draft with its dirty flags, so undoing the only edit made since a
     * sync leaves nothing pending.
     */
    fun undo() {
        if (transfer != null) return // mid-sync, the draft must not move
        history.removeLastOrNull()?.let { draft = it }
        // Turns the full-screen preview off when the restored draft has no full-screen image to
        // show.
        if (draft.fullscreenPreview == null) showFullscreen = false
    }

    /** True when the dirty info fields satisfy the charset rules (gates the sync). */
    val pendingValid: Boolean
        get() = !draft.infoDirty || (
            PassportText.nameValid(draft.name, charset) &&
                (isTrae || PassportText.profileValid(draft.title, draft.intro, charset))
            )

    // ---- The batch sync ----------

    fun syncPending() {
        // Does nothing without a client, while another transfer runs, or when nothing is pending;
        // invalid info shows a toast instead.
        val c = client ?: return
        if (transfer != null) return
        // Snapshot: the coroutine sends this draft, so edits made during the sync are not sent and
        // stay pending.
        val d = draft
        if (d.pending.isEmpty()) return
        if (!pendingValid) {
            toast = tr("\u4e2a\u4eba\u4fe1\u606f\u6709\u8bef\uff0c\u8bf7\u5148\u4fee\u6539", "Please fix your profile first")
            return
        }
        // Counts the dirty parts, from one to three, and is used for the progress steps.
        val total = d.pending.size
        transfer = Transfer.BATCH
        progress = 0
        viewModelScope.launch {
            runCatching {
                var done = 0
                if (d.infoDirty) {
                    stepLabel = tr("\u4e2a\u4eba\u4fe1\u606f", "Profile")
                    // Trae cards get only a "name" key; other cards get "nickname", "title" and
                    // "intro".
                    c.sendConfig(if (isTrae) JSONObject().put("name", d.name) else JSONObject().put("nickname", d.name).put("title", d.title).put("intro", d.intro))
                    done++; progress = done * 100 / total
                }
                if (d.avatarDirty) {
                    stepLabel = tr("\u5934\u50cf", "Avatar")
                    // Trae cards send the bytes of the chosen bundled avatar; others send the
                    // staged PNG. A null value throws, and onFailure shows the message as the
                    // toast.
                    val avatar = if (isTrae) traeAvatarBytes(getApplication(), d.traeAvatar) else d.avatarPng
                    c.sendAvatar(avatar ?: error(tr("缺少头像", "Avatar missing")))
                    done++; progress = done * 100 / total
                }
                if (d.imageDirty) {
                    stepLabel = tr("\u5168\u5c4f\u56fe\u7247", "Full-screen picture")
                    // With no stored JPEG nothing is sent, but the step still counts toward
                    // progress.
                    d.fullscreenJpeg?.let { c.sendFullscreen(it, isTrae) }
                    done++; progress = done * 100 / total
                }
                // This is reached only after every send succeeds; on any failure nothing is saved,
                // the flags stay set, and the next sync sends every dirty part again.
                remember(
                    info = if (d.infoDirty) Triple(d.name, d.title, d.intro) else null,
                    avatar = if (d.avatarDirty) d.avatarPng else null,
                    fullscreen = if (d.imageDirty) d.fullscreenJpeg else null,
                    traeAvatar = if (d.avatarDirty && isTrae) d.traeAvatar else null,
                )
                // Once the card holds the draft, undo can't step back past it. An edit made during
                // the sync keeps the current draft, its flags and its history.
                if (draft === d) {
                    history.clear()
                    draft = d.copy(infoDirty = false, avatarDirty = false, imageDirty = false)
                }
                toast = if (d.imageDirty)
                    tr("已同步到设备。全屏图片显示后，长按设备确定键可退出。",
                        "Synced to the device. When the full-screen picture shows, long-press the OK button on the device to exit.")
                else tr("已同步到设备", "Synced to the device")
            }.onFailure { toast = it.message ?: tr("同步失败", "Sync failed") }
            // Runs after both success and failure.
            transfer = null
        }
    }

    // ---- Settings / melody transactions -------------------------------------------

    fun sendScore(clear: Boolean, onDone: () -> Unit) {
        val c = client ?: return
        if (transfer != null) return
        // Clearing sends the fixed text "a:" in place of the score and skips validation.
        val text = if (clear) "a:" else score.trim()
        if (!clear && !PassportText.scoreValid(text)) {
            toast = tr(
                "\u4e50\u8c31\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u4e14\u4e0d\u8d85\u8fc7 1024 \u5b57\u8282",
                "The score can't be empty or longer than 1024 bytes",
            )
            return
        }
        transfer = if (clear) Transfer.SCORE_CLEAR else Transfer.SCORE
        progress = 0
        viewModelScope.launch {
            runCatching {
                stepLabel = if (clear) tr("清除乐谱", "Clearing score") else tr("发送乐谱", "Sending score")
                c.sendScore(text)
                progress = 100
                // The sent text is saved, so after a clear the stored score is "a:" while the
                // score field keeps its text.
                remember(score = text)
                toast = tr("乐谱已生效", "Score applied")
                // Called only on success; because it runs inside runCatching, an exception it
                // throws also ends up as the toast.
                onDone()
            }.onFailure { toast = it.message ?: tr("同步失败", "Sync failed") }
            transfer = null
        }
    }

    fun sendSettings(onDone: () -> Unit) {
        val c = client ?: return
        if (transfer != null) return
        if (!PassportText.settingsValid(sleepMin, volume)) {
            toast = tr(
                "\u606f\u5c4f\u65f6\u95f4\u9700\u4e3a\u975e\u8d1f\u6574\u6570\uff0c\u97f3\u91cf\u4e3a 0\u2013100",
                "Screen-off time must be a whole number of 0 or more, and volume 0\u2013100",
            )
            return
        }
        transfer = Transfer.SETTINGS
        viewModelScope.launch {
            runCatching {
                stepLabel = tr("发送设置", "Sending settings")
                // Both values are trimmed and parsed here, after settingsValid has accepted them.
                c.sendConfig(JSONObject().put("sleep_min", sleepMin.trim().toInt()).put("volume", volume.trim().toInt()))
                remember(settings = sleepMin.trim() to volume.trim())
                toast = tr("设置已生效", "Settings applied")
                onDone()
            }.onFailure { toast = it.message ?: tr("同步失败", "Sync failed") }
            transfer = null
        }
    }

    /**
     * Saves only the parts passed in as non-null, on the IO dispatcher. Store errors are caught
     * and ignored, and nothing is saved before the serial is known.
     */
    private fun remember(
        info: Triple<String, String, String>? = null,
        settings: Pair<String, String>? = null,
        score: String? = null,
        traeAvatar: String? = null,
        avatar: ByteArray? = null,
        fullscreen: ByteArray? = null,
    ) {
        val sn = sn ?: return
        // Skips the launch when there is nothing to save.
        if (listOf(info, settings, score, traeAvatar, avatar, fullscreen).all { it == null }) return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                store.save(sn, info, settings, score, traeAvatar, avatar, fullscreen)
            }
        }
    }

    /**
     * Stops a connect that is still running and closes the client. viewModelScope cancels its
     * other coroutines when the ViewModel is cleared.
     */
    override fun onCleared() {
        connectJob?.cancel()
        client?.close()
    }

    companion object {
        /**
         * Keys "avatar-01" to "avatar-08"; the first is the Draft default and the fallback in
         * restore.
         */
        val TRAE_AVATARS = (1..8).map { "avatar-%02d".format(Locale.ROOT, it) }
    }
}
