/*
 * Bundles eleven unrelated suspend tasks behind one class. Each public constructor stores its
 * captured values in the untyped stash slots and fixes an index, and invoke dispatches on that
 * index to the matching run method. Each run method reads the slots back with unchecked casts, so
 * the slot a constructor fills and the type it stores must match what the selected method reads.
 * Most tasks report through Compose state holders and return Unit. The mutation and image tasks
 * return their block's or engine's result, and the snapshot loop never returns normally.
 */
package app.device

import android.bluetooth.BluetoothDevice
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import app.account.api.CommentApi
import app.account.api.CommentThread
import app.account.api.Firmware
import app.account.api.readBitmap
import app.ble.BleDeviceClient
import app.ble.TransferException
import app.core2.Digest
import app.core2.LocalizedStrings
import app.core2.toImmutableMap
import app.crop.CropMode
import app.feed.SimulatorAssets
import app.gesture.MutationPriority
import app.image.ImageComponents
import app.image.ImageEvents
import app.image.cache.CacheKey
import app.image.engine.ImageEngine
import app.image.fetch.SourceFetchResult
import app.image.intercept.InterceptorChain
import app.image.request.ImageLoadRequest
import app.image.request.LoadOptions
import app.image.request.LoadSuccess
import app.install.InstallDiscovery
import app.mutex.PriorityMutator
import app.mutex.PriorityMutex
import app.picker.ImageTarget
import app.services.AppContainer
import app.session.SessionState
import cn.dradarex.aipassport.App
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale

@Suppress("UNCHECKED_CAST")
class DeviceTaskCoroutine private constructor(private val index: Int) {

    /**
     * Only the two image constructors write Q, to hold the mapped request data passed straight to
     * the engine.
     */
    private var stashQ: Any? = null
    private var stashR: Any? = null
    private var stashS: Any? = null
    private var stashT: Any? = null
    private var stashU: Any? = null
    private var stashV: Any? = null
    private var stashW: Any? = null

    /**
     * The caller chooses the index here, and R and Q stay null.
     */
    constructor(s: Any?, t: Any?, u: Any?, v: Any?, w: Any?, index: Int) : this(index) {
        stashS = s
        stashT = t
        stashU = u
        stashV = v
        stashW = w
    }

    /**
     * This is like the constructor above, but it also fills R and requires W to be a MutableState;
     * the caller again supplies the index.
     */
    constructor(r: Any?, s: Any?, t: Any?, u: Any?, v: Any?, w: MutableState<*>, index: Int) : this(index) {
        stashR = r
        stashS = s
        stashT = t
        stashU = u
        stashV = v
        stashW = w
    }

    /**
     * Index 8: the snapshot loop re-runs this block whenever a state it read changes.
     */
    constructor(block: () -> Any?) : this(8) {
        stashW = block
    }

    /**
     * Index 7: the block runs under the priority mutex after taking over from any lower-priority
     * mutator.
     */
    constructor(priority: MutationPriority, mutex: PriorityMutex, block: suspend () -> Any?) : this(7) {
        stashU = priority
        stashV = mutex
        stashW = block
    }

    /**
     * The slot order differs from the parameter order, for example kind goes to U and sessionState
     * to S, matching what runInstallerPlay reads.
     */
    constructor(
        container: AppContainer,
        kind: String,
        sessionState: State<SessionState>,
        appId: String,
        firmwareState: MutableState<Firmware?>,
        errorState: MutableState<String?>,
    ) : this(6) {
        stashR = container
        stashU = kind
        stashS = sessionState
        stashV = appId
        stashT = firmwareState
        stashW = errorState
    }

    /**
     * Index 4: the slots are laid out for runNamedUpdate.
     */
    constructor(
        errorState: MutableState<String?>,
        commentApi: CommentApi,
        threadId: String,
        textState: MutableState<String>,
        resultState: MutableState<CommentThread?>,
        tabState: MutableIntState,
    ) : this(4) {
        stashR = errorState
        stashS = commentApi
        stashU = threadId
        stashT = textState
        stashV = resultState
        stashW = tabState
    }

    /**
     * Index 10: the slots are laid out for runRenderAlt.
     */
    constructor(
        engine: ImageEngine,
        request: ImageLoadRequest,
        mappedData: Any?,
        options: LoadOptions,
        eventListener: ImageEvents,
        cacheKey: CacheKey?,
        chain: InterceptorChain?,
    ) : this(10) {
        stashR = engine
        stashS = request
        stashQ = mappedData
        stashT = options
        stashU = eventListener
        stashV = cacheKey
        stashW = chain
    }

    /**
     * The refs are stored rather than their elements, so runRender sees whatever values the refs
     * hold when it runs.
     */
    constructor(
        engine: ImageEngine,
        fetchResult: Ref.ObjectRef<SourceFetchResult>,
        components: Ref.ObjectRef<ImageComponents>,
        request: ImageLoadRequest,
        mappedData: Any?,
        options: Ref.ObjectRef<LoadOptions>,
        eventListener: ImageEvents,
    ) : this(9) {
        stashR = engine
        stashS = fetchResult
        stashT = components
        stashU = request
        stashQ = mappedData
        stashV = options
        stashW = eventListener
    }

    /**
     * Any index outside 0..9 falls through to runRenderAlt. Only indices 1, 7 and 8 use receiver;
     * the others ignore it.
     */
    suspend fun invoke(receiver: Any?): Any? = when (index) {
        0 -> runWirelessInstall()
        1 -> runContentObserver(receiver as FlowCollector<Float>)
        2 -> runCoilLoad()
        3 -> runAvatarUpload()
        4 -> runNamedUpdate()
        5 -> runFirmwareDownload()
        6 -> runInstallerPlay()
        7 -> runMutation(receiver as CoroutineScope)
        8 -> runLoop(receiver as FlowCollector<Any?>)
        9 -> runRender()
        else -> runRenderAlt()
    }

    private suspend fun runWirelessInstall(): Any? {
        val discovery = stashW as InstallDiscovery
        val scanner = stashS as BleScanner
        val device = stashT as BluetoothDevice
        val address = stashU as String
        val name = stashV as String?
        val client = BleDeviceClient(scanner.application as App, device)
        // The lowercased identity name becomes the discovery target when no name was passed in.
        val deviceName = try {
            val identity = client.verifyDevice(address)
            client.requestInstallMode()
            identity.name.lowercase(Locale.ROOT)
        } catch (e: TransferException) {
            client.close()
            // Transfer status 24 gets a dedicated hint to enter install mode by hand. Other
            // transfer failures use the exception's own message when it has one.
            val message = if (e.status == 24) {
                LocalizedStrings.pick(
                    "\u8fd9\u53f0\u8bbe\u5907\u5f53\u524d\u56fa\u4ef6\u6682\u4e0d\u652f\u6301\u8fdc\u7a0b\u5207\u5165\u5b89\u88c5\u6a21\u5f0f\uff0c\u8bf7\u5173\u673a\u540e\u6309\u4f4f\u4e0a\u952e\u5f00\u673a\u8fdb\u5165\u5b89\u88c5\u754c\u9762\u3002",
                    "This firmware doesn't support remote install mode yet. Turn it off and hold Up while powering on.",
                )
            } else {
                e.message ?: LocalizedStrings.pick(
                    "\u65e0\u6cd5\u5207\u5165\u5b89\u88c5\u6a21\u5f0f",
                    "Couldn't enter install mode",
                )
            }
            // Clearing connectingAddress and statusMessage while setting errorMessage takes the
            // screen out of its connecting state, and the task ends without starting discovery.
            scanner.state.update { it.copy(connectingAddress = null, statusMessage = null, errorMessage = message) }
            return Unit
        } catch (e: Exception) {
            client.close()
            val message = e.message ?: LocalizedStrings.pick(
                "\u8fde\u63a5\u8bbe\u5907\u5931\u8d25",
                "Couldn't connect to device",
            )
            scanner.state.update { it.copy(connectingAddress = null, statusMessage = null, errorMessage = message) }
            return Unit
        } finally {
            // This also runs on success, so the client is closed before the task waits for the
            // device to reappear.
            client.close()
        }
        // An explicit name wins over the verified name, and both are compared in lowercase; for
        // example, a passed name "Toy-A1" is searched for as "toy-a1".
        val targetName = (name ?: deviceName).lowercase(Locale.ROOT)
        scanner.state.update {
            it.copy(
                statusMessage = LocalizedStrings.pick(
                    "\u8bbe\u5907\u6b63\u5728\u91cd\u542f\u8fdb\u5165\u5b89\u88c5\u6a21\u5f0f\uff0c\u6b63\u5728\u81ea\u52a8\u91cd\u8fde\u2026",
                    "Device is rebooting into install mode, reconnecting\u2026",
                ),
            )
        }
        // The task waits 1.5 s, then stops and restarts discovery so that a fresh scan looks for
        // the target.
        delay(1500L)
        discovery.stopDiscovery()
        discovery.startDiscovery()
        // awaitTarget is abandoned after 18 seconds and yields null, which is reported as a
        // timeout. Otherwise the found host and service name start the wireless install.
        val target = withTimeoutOrNull(18000L) { discovery.awaitTarget(targetName) }
        if (target == null) {
            scanner.state.update {
                it.copy(
                    connectingAddress = null,
                    statusMessage = null,
                    errorMessage = LocalizedStrings.pick(
                        "\u7b49\u5f85\u8bbe\u5907\u8fdb\u5165\u5b89\u88c5\u6a21\u5f0f\u8d85\u65f6\uff0c\u8bf7\u786e\u8ba4\u8bbe\u5907\u5c4f\u5e55\u4e0a\u5df2\u51fa\u73b0\u4e8c\u7ef4\u7801\u540e\u91cd\u8bd5\u3002",
                        "Timed out waiting for install mode. Make sure the QR code is on screen and try again.",
                    ),
                )
            }
        } else {
            scanner.startWirelessInstall(target.host, target.serviceName)
        }
        return Unit
    }

    // Emits the current animator duration scale every time the observer signals a settings change.
    private suspend fun runContentObserver(collector: FlowCollector<Float>): Any? {
        val observer = stashU as ContentObserver
        val resolver = stashS as ContentResolver
        // The observer is registered before the channel is read. Because notifyForDescendants is
        // false, only changes to this exact URI notify it.
        resolver.registerContentObserver(stashT as Uri, false, observer)
        try {
            val changes = stashV as ReceiveChannel<*>
            // Each element serves only as a trigger. The scale is re-read every time and defaults
            // to 1.0 when the setting is absent. The loop ends only when the channel closes or the
            // coroutine is cancelled.
            for (change in changes) {
                val scale = Settings.Global.getFloat(
                    (stashW as Context).contentResolver,
                    "animator_duration_scale",
                    1.0f,
                )
                collector.emit(scale)
            }
        } finally {
            // The observer is unregistered on normal end, on cancellation and when emit throws.
            resolver.unregisterContentObserver(observer)
        }
        return Unit
    }

    private suspend fun runCoilLoad(): Any? {
        try {
            val bitmapState = stashU as MutableState<Bitmap?>
            // The bitmap is decoded on the IO dispatcher, and the states are written back on the
            // caller's context. The bitmap is stored before the crop mode is chosen from the image
            // target.
            val bitmap = withContext(Dispatchers.IO) { readBitmap(stashS as Context, stashT as Uri) }
            bitmapState.value = bitmap
            (stashW as MutableState<CropMode>).value =
                if ((stashV as MutableState<ImageTarget>).value == ImageTarget.AVATAR) CropMode.AVATAR else CropMode.FULLSCREEN
        } catch (e: Exception) {
            // Any failure in reading or updating state is shown as a snackbar. showSnackbar
            // suspends until the snackbar is dismissed, so the task returns only after that.
            val snackbarHostState = stashR as SnackbarHostState
            snackbarHostState.showSnackbar(
                e.message ?: LocalizedStrings.pick("\u56fe\u7247\u8bfb\u53d6\u5931\u8d25", "Couldn't read the image"),
            )
        }
        return Unit
    }

    private suspend fun runAvatarUpload(): Any? {
        val errorState = stashS as MutableState<String?>
        val busyState = stashR as MutableState<Boolean>
        // Busy is set and the error cleared before the upload starts. runCatching turns an upload
        // failure into a result, so busyState is still reset afterwards.
        busyState.value = true
        errorState.value = null
        val container = stashT as AppContainer
        val context = stashU as Context
        val uri = stashV as Uri
        val result = runCatching { container.account.uploadAvatar(context, uri) }
        val noticeState = stashW as MutableState<String?>
        if (result.isSuccess) {
            noticeState.value = LocalizedStrings.pick(
                "\u5934\u50cf\u5df2\u66f4\u65b0\uff0c\u5ba1\u6838\u901a\u8fc7\u540e\u5bf9\u4ed6\u4eba\u53ef\u89c1",
                "Avatar updated. Visible after review.",
            )
        }
        // On failure, the exception's message replaces the cleared error, and that message may be
        // null.
        result.exceptionOrNull()?.let { errorState.value = it.message }
        busyState.value = false
        return Unit
    }

    private suspend fun runNamedUpdate(): Any? {
        val errorState = stashR as MutableState<String?>
        errorState.value = null
        val commentApi = stashS as CommentApi
        val threadId = stashU as String
        // The text is read when the task runs, so the field's contents at that moment are
        // submitted.
        val textState = stashT as State<String>
        val result = runCatching { commentApi.submit(threadId, textState.value) }
        val resultState = stashV as MutableState<CommentThread?>
        val tabState = stashW as MutableIntState
        // On success, the returned thread replaces the result and the tab state is set to 10. On
        // failure, only the error message is written.
        result.onSuccess {
            resultState.value = it
            tabState.intValue = 10
        }
        result.exceptionOrNull()?.let { errorState.value = it.message }
        return Unit
    }

    private suspend fun runFirmwareDownload(): Any? {
        val errorState = stashS as MutableState<String?>
        errorState.value = null
        val container = stashT as AppContainer
        val appId = stashU as String
        val progressState = stashV as MutableIntState
        val result = runCatching {
            val firmware = container.play.fetchFirmware(appId)
            // A missing target or board gives an empty board string, which is still passed to
            // SimulatorAssets.urlFor.
            val board = firmware.target?.board?.lowercase(Locale.ROOT) ?: ""
            // Each progress report from the download is written straight into the int state.
            val bytes = container.play.download(firmware) { progress -> progressState.intValue = progress }
            // A throw from fetching, downloading, verifying or the marker check below all lands in
            // the same failure branch.
            Digest.verify(bytes)
            // The simulator only accepts images with the 0xAA 0x50 marker at offset 32768.
            if (bytes.size <= 32770 || (bytes[32768].toInt() and 0xff) != 170 || (bytes[32769].toInt() and 0xff) != 80) {
                // The size guard runs first so that reading indices 32768 and 32769 cannot go out
                // of bounds. An image of exactly 32770 bytes is also rejected.
                throw IllegalStateException(
                    LocalizedStrings.pick(
                        "\u8fd9\u4e2a\u73a9\u6cd5\u6682\u65f6\u4e0d\u80fd\u5728\u6a21\u62df\u5668\u91cc\u8fd0\u884c",
                        "This app can't run in the simulator yet",
                    ),
                )
            }
            // The board's URL is the result of the block and is stored in urlState only on
            // success.
            SimulatorAssets.urlFor(board)
        }
        val urlState = stashW as MutableState<String?>
        result.onSuccess { urlState.value = it }
        result.exceptionOrNull()?.let {
            // A failure without a message falls back to the generic download error.
            errorState.value = it.message ?: LocalizedStrings.pick(
                "\u4e0b\u8f7d\u56fa\u4ef6\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5",
                "Download failed. Check network and retry.",
            )
        }
        return Unit
    }

    private suspend fun runInstallerPlay(): Any? {
        val kind = stashU as String
        val container = stashR as AppContainer
        // The session is refreshed when it is not loaded. This happens before the kind check, so
        // every kind triggers it.
        if (!(stashS as State<SessionState>).value.isLoaded()) {
            container.session.refresh()
        }
        // Only "flash-play" and "installer" go on to fetch firmware; any other kind ends here.
        if (kind != "flash-play" && kind != "installer") {
            return Unit
        }
        val appId = stashV as String
        // A failed fetch leaves firmwareState unchanged and writes only the message.
        val result = runCatching { container.play.fetchFirmware(appId) }
        val firmwareState = stashT as MutableState<Firmware?>
        result.onSuccess { firmwareState.value = it }
        val errorState = stashW as MutableState<String?>
        result.exceptionOrNull()?.let { errorState.value = it.message }
        return Unit
    }

    private suspend fun runMutation(scope: CoroutineScope): Any? {
        val mutex = stashV as PriorityMutex
        val priority = stashU as MutationPriority
        // checkNotNull throws if the receiver scope has no Job, because a later mutation needs
        // this job to cancel.
        val mutator = PriorityMutator(priority, checkNotNull(scope.coroutineContext[Job]))
        val current = mutex.currentMutator
        // Take over from the running mutator unless it has a higher priority.
        while (true) {
            val previous = current.get()
            // Only a strictly higher running priority keeps the current mutator, so a new mutation
            // of equal priority cancels the old one.
            if (previous != null && mutator.priority < previous.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // If another mutator was installed between get and compareAndSet, the loop retries.
            // The winner cancels the replaced mutator's job.
            if (current.compareAndSet(previous, mutator)) {
                previous?.job?.cancel()
                break
            }
        }
        val lock = mutex.mutex
        val block = stashW as suspend () -> Any?
        lock.lock()
        try {
            // The lock is taken only after takeover, so the cancelled previous mutator must
            // release it before this block runs.
            try {
                return block()
            } finally {
                // currentMutator is cleared only if it still points to this mutator, so a newer
                // mutator that already took over is kept.
                mutex.currentMutator.compareAndSet(mutator, null)
            }
        } finally {
            // The lock is released after currentMutator is cleared, whether the block succeeds,
            // throws or is cancelled.
            lock.unlock()
        }
    }

    // Emits the block's value, then re-evaluates it whenever a snapshot change touches a state it read.
    private suspend fun runLoop(collector: FlowCollector<Any?>): Nothing {
        // The read observer records every state object that block reads in this set.
        val readSet = MutableScatterSet<Any>()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        // With unlimited capacity, trySend from the apply observer never fails for lack of room.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        // The observer is registered before the first run, so changes applied while the block runs
        // are still queued.
        val observerHandle = Snapshot.registerApplyObserver { changed, _ -> appliedChanges.trySend(changed) }
        try {
            val block = stashW as () -> Any?
            var lastValue = Snapshot.takeSnapshot(readObserver).run {
                try {
                    // The read-only snapshot is disposed even if the block throws.
                    enter(block)
                } finally {
                    dispose()
                }
            }
            collector.emit(lastValue)
            while (true) {
                var found = false
                // The loop suspends for the first batch, then drains any queued batches without
                // waiting. A burst of applies therefore causes at most one re-run.
                var changedObjects: Set<Any> = appliedChanges.receive()
                while (true) {
                    // Once found is true, the any check is skipped, and the remaining batches are
                    // only drained.
                    found = found || readSet.any { changedObjects.contains(it) }
                    changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    // The read set is cleared before the re-run so that states the block no longer
                    // reads stop triggering it.
                    readSet.clear()
                    val newValue = Snapshot.takeSnapshot(readObserver).run {
                        try {
                            enter(block)
                        } finally {
                            dispose()
                        }
                    }
                    // Values that compare equal are not re-emitted. For example, a block that
                    // returns 3 both before and after a change emits nothing new.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        collector.emit(newValue)
                    }
                }
            }
        } finally {
            // The apply observer is disposed when collection is cancelled or the block throws.
            observerHandle.dispose()
        }
    }

    private suspend fun runRender(): Any? {
        val engine = stashR as ImageEngine
        val fetchResult = (stashS as Ref.ObjectRef<SourceFetchResult>).element
        val components = (stashT as Ref.ObjectRef<ImageComponents>).element
        val request = stashU as ImageLoadRequest
        val options = (stashV as Ref.ObjectRef<LoadOptions>).element
        val eventListener = stashW as ImageEvents
        // The refs are dereferenced at call time, and the engine's decode result is returned
        // unchanged.
        return engine.decode(fetchResult, components, request, stashQ, options, eventListener)
    }

    private suspend fun runRenderAlt(): Any? {
        val engine = stashR as ImageEngine
        val request = stashS as ImageLoadRequest
        // The request runs first, so a throw here ends the task before any callback registration
        // or cache write.
        val result = engine.execute(request, stashQ, stashT as LoadOptions, stashU as ImageEvents)
        val callbacks = engine.callbacks
        // Under the callbacks lock, while the loader reference yields a loader, its context is
        // registered once, guarded by registeredContext. When the reference yields null, the
        // callbacks are shut down instead.
        synchronized(callbacks) {
            val imageLoader = callbacks.imageLoaderRef.get()
            if (imageLoader != null) {
                if (callbacks.registeredContext == null) {
                    val context = imageLoader.context
                    callbacks.registeredContext = context
                    context.registerComponentCallbacks(callbacks)
                }
            } else {
                callbacks.shutdown()
            }
        }
        val cacheKey = stashV as CacheKey?
        val isCached = if (request.memoryCachePolicy.writeEnabled) {
            // The memory-cache write needs the write policy, a cache, a key and a bitmap-backed
            // drawable. A non-bitmap drawable, for example, gives isCached false, and the success
            // then carries no memory cache key.
            val memoryCache = engine.cacheService.imageLoader.lazyMemoryCache.value
            if (memoryCache != null && cacheKey != null) {
                val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    // The extras record whether the bitmap was sampled and, when present, its disk
                    // cache key. They are stored with the bitmap in the strong cache.
                    val extras = LinkedHashMap<String, Any>()
                    extras["coil#is_sampled"] = result.isSampled
                    val diskCacheKey = result.diskCacheKey
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    memoryCache.strongCache.set(
                        CacheKey(cacheKey.key, cacheKey.extras.toImmutableMap()),
                        bitmap,
                        extras.toImmutableMap(),
                    )
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
        // The last flag is true only when an interceptor chain exists and reports its placeholder
        // as cached.
        val chain = stashW as InterceptorChain?
        return LoadSuccess(
            result.drawable,
            request,
            result.dataSource,
            if (isCached) cacheKey else null,
            result.diskCacheKey,
            result.isSampled,
            chain != null && chain.isPlaceholderCached,
        )
    }
}
