/*
 * Holds the state for editing a device profile and sending its boot music score. loadProfile fills
 * the preview and the tuning and score fields from storage. updatePreview and pushPreview change
 * the preview and keep an undo stack, and isValid checks the preview against byte and character
 * limits. sendIfChanged saves changed parts under the current token, and start checks the score
 * and then launches sendBootMusic.
 */
package app.passport

import android.app.Application
import android.graphics.BitmapFactory
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.app.storage.Blobhandle
import app.ble.BleDeviceClient
import app.core2.LocalizedStrings
import app.device2.DeviceType
import app.device.ScoreEncoder
import app.device2.UnsupportedCharChecker
import app.session.loadBootMusic
import app.settings.AppSettings
import app.storage.StorageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class BootMusicViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * start does nothing while this is null; startLoading and onCleared close it.
     */
    var client: BleDeviceClient? = null
    var uploadJob: Job? = null
    var pendingName: String? = null
    val storage: AppSettings = StorageProvider.get(app)
    val fileStore = Blobhandle(app)

    /** Shared character table, read once from the assets. */
    val charset: UnsupportedCharChecker = UnsupportedCharChecker.instance ?: synchronized(UnsupportedCharChecker) {
        // The second null check inside the lock stops racing callers from each reading the asset
        // and creating separate instances.
        UnsupportedCharChecker.instance ?: UnsupportedCharChecker(
            app.assets.open("passport/charset.txt").bufferedReader(Charsets.UTF_8).use { it.readText() }
        ).also { UnsupportedCharChecker.instance = it }
    }

    val pageState = mutableStateOf<Phase>(Loading)
    val tokenState = mutableStateOf<String?>(null)
    val modeState = mutableStateOf(DeviceType.UNKNOWN)
    val previewState = mutableStateOf(Cache())
    /**
     * Non-null while a send runs; start refuses another send until sendBootMusic resets it.
     */
    val busyState = mutableStateOf<UploadPhase?>(null)
    /**
     * Updated by the sendText callback during a send and reset to 0 when a send starts and when it
     * ends.
     */
    val historyPosition = mutableIntStateOf(0)

    val nameState = mutableStateOf("")
    val showFullscreenState = mutableStateOf(false)
    val octaveState = mutableStateOf("5")
    val tempoState = mutableStateOf("50")
    val rtttlState = mutableStateOf("passport:d=4,o=5,b=120:c,e,g,c6")
    val statusState = mutableStateOf<String?>(null)

    /**
     * Undo history of previous preview states. Cleared when the profile is
     * loaded.
     */
    val undoStack = ArrayDeque<Cache>()

    val currentPreview: Cache get() = previewState.value

    val page: Phase get() = pageState.value

    val octave: String get() = octaveState.value

    val sendState: UploadPhase? get() = busyState.value

    val tempo: String get() = tempoState.value

    fun setPage(stage: Phase) { pageState.value = stage }
    fun setStatus(message: String?) { statusState.value = message }
    fun setSendState(state: UploadPhase?) { busyState.value = state }
    fun setShowFullscreen(value: Boolean) { showFullscreenState.value = value }
    fun setHistoryPosition(value: Int) { historyPosition.intValue = value }

    /** Reloads the profile for [pendingName]. */
    fun startLoading() {
        val map = pendingName ?: return
        // The previous load and connection are ended before the new load starts, so only one
        // tracked load job is kept.
        uploadJob?.cancel()
        client?.close(); client = null
        setPage(Loading)
        uploadJob = viewModelScope.launch { loadBootMusic(this@BootMusicViewModel, map) }
    }

    override fun onCleared() { uploadJob?.cancel(); client?.close() }

    /**
     * Only TRAE counts as name-only: title and intro are then ignored by updatePreview and
     * isValid, and the default name is Deskmate.
     */
    fun isNameOnlyDevice(): Boolean = modeState.value == DeviceType.TRAE

    /** Loads the stored profile for [key] into the preview and clears the undo history. */
    suspend fun loadProfile(key: String) {
        val profile = withContext(Dispatchers.IO) { storage.loadProfile(key) }
        var draft = Cache(name = if (isNameOnlyDevice()) "Deskmate" else "Playmate")
        if (profile != null) {
            val tempo = profile.tempo
            profile.name?.let { draft = draft.copy(name = it) }
            val title = profile.title
            val intro = profile.intro
            // Title and intro are taken only as a pair, so a profile with just one of them keeps
            // the defaults for both.
            if (!title.isNullOrEmpty() && !intro.isNullOrEmpty()) {
                draft = draft.copy(title = title, intro = intro)
            }
            // An avatar id that is not in avatarIds is ignored.
            val avatar = profile.avatar?.takeIf { it in avatarIds }
            if (avatar != null) draft = draft.copy(avatar = avatar)
            profile.imageBytes?.let {
                draft = draft.copy(imageBytes = it, image = BitmapFactory.decodeByteArray(it, 0, it.size))
            }
            profile.secondImageBytes?.let {
                draft = draft.copy(secondImageBytes = it, secondImage = BitmapFactory.decodeByteArray(it, 0, it.size))
            }
            val octave = profile.octave
            // Octave and tempo also apply only together; if just one is stored, both state values
            // stay unchanged.
            if (octave != null && tempo != null) {
                octaveState.value = octave
                tempoState.value = tempo
            }
            profile.score?.let { rtttlState.value = it }
        }
        undoStack.clear()
        previewState.value = draft
    }

    fun updatePreview(
        name: String,
        title: String,
        intro: String
    ) {
        val current = previewState.value
        val updated = if (isNameOnlyDevice()) {
            current.copy(name = name, infoDirty = true)
        } else {
            current.copy(name = name, title = title, intro = intro, infoDirty = true)
        }
        // Equality is possible only when the preview is already dirty, for example when the same
        // text is entered again.
        if (updated == current) return
        // Only the first edit after a clean preview goes onto the undo stack, so a run of
        // keystrokes becomes one undo step.
        if (!current.infoDirty) undoStack.addLast(current)
        setShowFullscreen(false)
        previewState.value = updated
    }

    /** Replaces the preview, remembering the previous one for undo. */
    fun pushPreview(next: Cache) {
        // Unlike updatePreview, every call pushes the current preview, even when next equals it.
        undoStack.addLast(currentPreview)
        previewState.value = next
        setStatus(LocalizedStrings.text("已更新效果", "Preview updated"))
    }

    /** True when the preview is valid for the active device. */
    fun isValid(): Boolean {
        val draft = currentPreview
        // A preview whose info was never edited is valid without any checks.
        if (!draft.infoDirty) return true
        val name = draft.name
        // Name: non-blank, at most 47 UTF-8 bytes, only supported characters.
        val trimmedName = name.trim()
        if (trimmedName.isNotEmpty()) {
            // Bytes are counted on the trimmed name, but the charset check gets the untrimmed
            // name. A 10-character CJK name is 30 UTF-8 bytes and passes the byte limit.
            if (trimmedName.toByteArray(Charsets.UTF_8).size <= 47 && charset.describeUnsupported(name) == null) {
                if (!isNameOnlyDevice()) {
                    // Title: at most 47 bytes; intro: at most 15 characters and 45 bytes.
                    val title = draft.title
                    val intro = draft.intro
                    if (charset.describeUnsupported(title) != null || charset.describeUnsupported(intro) != null) {
                        return false
                    }
                    val trimmedTitle = title.trim()
                    val trimmedIntro = intro.trim()
                    if (trimmedTitle.isEmpty() || trimmedIntro.isEmpty()) return false
                    if (trimmedTitle.toByteArray(Charsets.UTF_8).size > 47 ||
                        trimmedIntro.codePointCount(0, trimmedIntro.length) > 15
                    ) {
                        return false
                    }
                    // The intro is limited both in code points and in bytes: 15 three-byte
                    // characters make 45 bytes and pass, but 12 four-byte ones make 48 and fail.
                    if (trimmedIntro.toByteArray(Charsets.UTF_8).size > 45) return false
                }
                return true
            }
        }
        return false
    }

    /** Stores the given profile parts for the current token when any of them is set. */
    fun sendIfChanged(
        info: Triple<String, String, String>? = null,
        tuning: Pair<String, String>? = null,
        score: String? = null,
        avatar: String? = null,
        imageBytes: ByteArray? = null,
        secondImageBytes: ByteArray? = null,
    ) {
        val token = tokenState.value ?: return
        // A null argument means unchanged. Nothing is saved only when every argument is null;
        // otherwise saveProfile receives all of them, nulls included.
        if (listOf(info, tuning, score, avatar, imageBytes, secondImageBytes).any { it != null }) {
            // The save is not awaited, and it is cancelled if the view model is cleared first.
            viewModelScope.launch(Dispatchers.IO) {
                storage.saveProfile(token, info, tuning, score, avatar, imageBytes, secondImageBytes)
            }
        }
    }

    /** Sends the boot music score, or clears it when [clear] is set. */
    fun start(clear: Boolean, onDone: () -> Unit) {
        val uuid = client ?: return
        if (sendState != null) return
        // Clearing sends a fixed payload and skips the size check.
        val payload = if (clear) "a:" else rtttlState.value.trim()
        if (!clear) {
            val score = payload.trim()
            // The 1024 limit applies to the size ScoreEncoder reports, not to the character count;
            // an empty score is refused as well.
            if (score.isEmpty() || ScoreEncoder.encodedSize(score) > 1024) {
                setStatus(LocalizedStrings.text("乐谱不能为空，且不超过 1024 字节", "Score must be 1–1024 bytes."))
                return
            }
        }
        // This is set before launching, so a second call is refused even before the coroutine
        // runs.
        setSendState(if (clear) UploadPhase.SCORE_CLEAR else UploadPhase.SCORE)
        setHistoryPosition(0)
        viewModelScope.launch {
            sendBootMusic(uuid, payload, clear, this@BootMusicViewModel, onDone)
        }
    }

    companion object {
        /**
         * The ids run from avatar-01 to avatar-08, zero-padded to two digits.
         */
        val avatarIds: List<String> = (1..8).map { String.format(Locale.ROOT, "avatar-%02d", it) }
    }
}
