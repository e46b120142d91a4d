/*
 * Connects a game page running in a WebView to Android Bluetooth LE devices. Page JavaScript calls
 * the @JavascriptInterface methods, and every answer goes back as evaluated JavaScript that calls
 * window.__apBleResolve, __apBleReject, __apBleNotify or __apBleDisconnected. The requestId values
 * come from bridgeScript, which wraps these calls in Promises and polyfills navigator.bluetooth,
 * so the page's Web Bluetooth code runs unchanged. Clients live in connections, keyed by device
 * address, and connectedMapFlow mirrors their names; startScan, scanCallback and onScanResult fill
 * scannedDevices and deviceListFlow for the pad picker. webView must be set before any reply can
 * reach the page, and connect must succeed before startNotifications or write can find a client.
 */
package app.ble2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.navigation.LambdaDispatcher
import app.passport.PadSession
import bluetooth.GattClient
import cn.dradarex.aipassport.App
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Exposed to JS as `window.AndroidMotionPad`.
 *
 *   window.AndroidMotionPad.requestDevice(requestId)
 *   window.AndroidMotionPad.connect(requestId, address)
 *   window.AndroidMotionPad.disconnect(address)
 *   window.AndroidMotionPad.getConnectedDevicesJson()
 *   window.AndroidMotionPad.startNotifications(requestId, address, charUuid)
 *   window.AndroidMotionPad.write(requestId, address, charUuid, base64Data, withResponse)
 *
 * Responds back from native → JS by calling:
 *   window.__apBleResolve(requestId, jsonString)
 *   window.__apBleReject(requestId, message)
 * and for asynchronous GATT events:
 *   window.__apBleNotify(address, normalizedCharUuid, base64Data)
 *   window.__apBleDisconnected(address)
 */
class BleWebBridge(
    private val app: App,
    private val scope: CoroutineScope,
) {
    /**
     * Every WebView call and session callback goes through this main-looper handler.
     * JavascriptInterface methods arrive on a WebView background thread, while
     * WebView.evaluateJavascript and picker UI work must run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This can be null on hardware without Bluetooth. startScan and stopScan therefore reach the
     * scanner only through safe calls and do nothing in that case.
     */
    private val bluetoothAdapter =
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /** address → GATT client. connectedFlow tracks the live connection. */
    private val connections = ConcurrentHashMap<String, GattClient>()

    /**
     * Jobs keyed by address, like connections. disconnect cancels and drops the entry for an
     * address before it tears down the client, so no job kept here outlives that address's
     * connection.
     */
    private val connectingGatts = ConcurrentHashMap<String, Job>()
    /**
     * Holds the coroutine that startNotifications launched to collect notifications for each
     * address. There is at most one per address, because a new subscription cancels the previous
     * one. disconnect cancels it so that no more __apBleNotify scripts are posted for a dropped
     * device.
     */
    private val connectedGatts = ConcurrentHashMap<String, Job>()
    /**
     * Scan results keyed by address. LinkedHashMap is not thread-safe, so startScan and
     * onScanResult change it only inside synchronized(scannedDevices). A repeat advertisement from
     * the same address overwrites its entry instead of adding a second one.
     */
    private val scannedDevices = LinkedHashMap<String, MotionPadDevice>()
    /**
     * A snapshot of scannedDevices with the strongest signal first. It is rebuilt and assigned
     * whole after every accepted scan result, so collectors never see a half-updated list.
     */
    private val deviceListFlow = MutableStateFlow(emptyList<MotionPadDevice>())
    /**
     * Holds the names of devices whose connect succeeded. connect writes it, disconnect trims it
     * and getConnectedDevicesJson reads it. Each update builds a new map and assigns it, so
     * readers always get a complete, unchanging map.
     */
    private val connectedMapFlow = MutableStateFlow(emptyMap<String, String>()) // address -> name

    /**
     * Read-only views, so code outside the class can observe the device list and the connected map
     * but cannot assign them.
     */
    val deviceList: Flow<List<MotionPadDevice>> = deviceListFlow
    /**
     * Emits the address-to-name map again after each successful connect and after each disconnect
     * that changes it.
     */
    val connectedMap: Flow<Map<String, String>> = connectedMapFlow

    /** Whether a BLE scan is currently running. */
    val scanningFlow = MutableStateFlow(false)
    /**
     * scanningFlow becomes true only after scanner.startScan returns without throwing. It goes
     * back to false in stopScan.
     */
    val scanning: Flow<Boolean> = scanningFlow

    @Volatile var pairingSession: LambdaDispatcher? = null

    /** Game session that handles the pad picker while attached. */
    @Volatile var padSession: PadSession? = null

    /** WebView reference for running evaluateJavascript. Set after creation. */
    @Volatile var webView: WebView? = null

    // ── JS-callable surface ──────────────────────────────────────────────────

    /** Called by the JS bridge for game events; handled on the main thread. */
    @JavascriptInterface
    fun onGameEvent(action: String, payloadJson: String?) {
        // Posting the event to the main handler keeps events in the order they were posted and
        // runs them one after another. If no padSession is attached when the message runs, the
        // event is dropped.
        mainHandler.post { padSession?.onGameEvent(action, payloadJson) }
    }

    /**
     * Answers the page's navigator.bluetooth.requestDevice. The page's Promise for requestId stays
     * pending until native code calls __apBleResolve or __apBleReject with that same id;
     * rejectDeviceChooser is the shown path for the rejection.
     */
    @JavascriptInterface
    fun requestDevice(requestId: String) {
        // The session is read inside the posted block. So the choice between the game session and
        // the fallback is made when the main thread runs the block, not when the JS call arrived.
        mainHandler.post {
            // Copied into a local so that the null check and the showPicker call see the same
            // instance, even if another thread reassigns padSession in between.
            val session = padSession
            if (session != null) {
                // While a game session is attached it owns the picker, so this branch neither
                // creates nor cancels a fallback session.
                session.showPicker(requestId)
                // Leaves only the posted lambda. Without it the fallback branch would run too and
                // open a second picker for the same requestId.
                return@post
            }
            // No game session attached: fall back to a standalone pairing session.
            pairingSession?.cancel()
            // Any earlier fallback session was cancelled on the line above. The also block asks
            // the new session to show the picker, and only then is it stored in pairingSession.
            pairingSession = NoPadSession(this).also { it.showPicker(requestId) }
        }
    }

    /** Connect (or reuse) the GATT client for [address] and cache it. */
    @JavascriptInterface
    fun connect(requestId: String, address: String) {
        // The GATT work runs in the caller-supplied scope, so the JS bridge thread returns at
        // once. The page learns the outcome only through the resolve or reject script posted
        // later.
        scope.launch {
            // getOrPut makes repeated connects to the same address reuse one client object instead
            // of creating a new GattClient for each call.
            val client = connections.getOrPut(address) { GattClient(app) }
            // A null result counts as success. Any non-null value is sent to the page unchanged as
            // the rejection message.
            val err = client.ensureConnected(address)
            if (err == null) {
                // Uses the name seen during scanning when there is one. If the address was never
                // scanned, or startScan has cleared the list since, the raw address string is used
                // as the name.
                val name =
                    synchronized(scannedDevices) { scannedDevices[address]?.name }
                        ?: address // Approximate name if lost
                // Adding a pair whose address is already present replaces its name, so a reconnect
                // never creates a duplicate entry. For example, {A to "Passport-EEFF"} plus (A to
                // "A") gives {A to "A"}.
                connectedMapFlow.update { it + (address to name) }
                // JSONObject.toString renders the object as a JS object literal inside the script,
                // like {"address":"..."}. The bridge script's gatt.connect ignores the resolved
                // value; it only sets connected to true and records the address as claimed in this
                // page.
                evaluateScript(
                    "window.__apBleResolve(${JSONObject.quote(requestId)}, ${JSONObject().put("address", address)});"
                )
            } else {
                // JSONObject.quote turns both the request id and the error text into escaped JS
                // string literals. Quotes or newlines in the message therefore cannot break out of
                // the evaluated script.
                evaluateScript("window.__apBleReject(${JSONObject.quote(requestId)}, ${JSONObject.quote(err)});")
            }
        }
    }

    /**
     * Tears everything down for one address in a fixed order: the pending job, the notification
     * collector, then the client. The collector stops before the link is released. For an address
     * with nothing stored, every step does nothing except the final script, which still reports a
     * disconnect to the page.
     */
    @JavascriptInterface
    fun disconnect(address: String) {
        // cancel(null) cancels with the default cancellation cause. remove() returns the job only
        // if one was stored, so the safe call skips addresses that have none.
        connectingGatts.remove(address)?.cancel(null)
        connectedGatts.remove(address)?.cancel(null)
        // The client is removed before it is told to disconnect. A connect that arrives afterwards
        // gets a fresh client from getOrPut instead of this one.
        val gc = connections.remove(address)
        // Runs only when a client existed. It is called on the JS bridge thread, not inside a
        // coroutine.
        gc?.disconnect()
        // minus on a missing key returns an equal map. MutableStateFlow does not re-emit equal
        // values, so collectors see nothing for an address that was never connected.
        connectedMapFlow.update { it.minus(address) }
        // Sent even when nothing was connected. The bridge script's handler removes the address
        // from its claimed set, sets the known device's gatt.connected to false and fires its
        // gattserverdisconnected listeners. The page's own gatt.disconnect also calls this method,
        // so those listeners hear about disconnects the page started itself.
        evaluateScript("window.__apBleDisconnected(" + JSONObject.quote(address) + ");")
    }

    /**
     * Unlike the other JS methods, this returns its answer directly. bridgeScript calls it while
     * syncing devices, and the auto-attach timer in mobileAdaptScript calls it too; both parse the
     * string as an array of {id, name} objects.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getConnectedDevicesJson(): String {
        // Built fresh on every call from the current map and client states; nothing is cached
        // between calls.
        val array = JSONArray()
        // Walks the name map but checks each entry against its live client. An address whose link
        // dropped without a disconnect call is left out here, yet it is still listed in
        // connectedMap.
        for ((address, name) in connectedMapFlow.value) {
            val gc = connections[address]
            // Skips an address with no client, or whose client's connectedFlow currently reads
            // false. For example, the map {A to "x", B to "y"} with only A's client connected
            // gives [{"id":"A","name":"x"}].
            if (gc != null && gc.connectedFlow.value) {
                // The keys are id and name, the shape that makeDevice in bridgeScript reads as
                // info.id and info.name.
                array.put(JSONObject().put("id", address).put("name", name))
            }
        }
        // An empty result is "[]". The auto-attach code then does nothing, and the sync adds no
        // devices.
        return array.toString()
    }

    /** Subscribes to [charUuid] notifications and forwards them to `window.__apBleNotify`. */
    @JavascriptInterface
    fun startNotifications(requestId: String, address: String, charUuid: String) {
        // The outer coroutine only installs a collector and then resolves. The page's
        // startNotifications Promise settles once the collector has been launched, without waiting
        // for any notification to arrive.
        scope.launch {
            // Only addresses that have a client in connections can subscribe. An address that
            // never went through connect, or that disconnect removed, is rejected with "Not
            // connected".
            val client = connections[address]
            if (client == null) {
                evaluateScript("window.__apBleReject(${JSONObject.quote(requestId)}, 'Not connected');")
                // Leaves the outer launch only, so no collector is stored for the rejected
                // address.
                return@launch
            }
            // Subscriptions replace each other rather than stack. A second startNotifications for
            // the same address cancels the earlier collector first, even if that collector was for
            // another characteristic, so at most one stream per address is forwarded.
            connectedGatts.remove(address)?.cancel(null)
            // This launch is a child of the outer coroutine, so cancelling the scope also ends the
            // collection. The Job is stored so that disconnect and later subscriptions can cancel
            // it.
            connectedGatts[address] =
                launch {
                    // Each payload is Base64-encoded without line breaks and sent with the address
                    // and with charUuid exactly as the page passed it. The three bytes 01 02 03,
                    // for example, travel as "AQID". The JS handler lowercases the uuid to build
                    // its "address|uuid" lookup key, so the page's listener is found regardless of
                    // case.
                    client.notifications(UUID.fromString(charUuid)).collect { bytes ->
                        evaluateScript(
                            "window.__apBleNotify(" + JSONObject.quote(address) + ", " +
                                JSONObject.quote(charUuid) + ", " +
                                JSONObject.quote(Base64.encodeToString(bytes, Base64.NO_WRAP)) + ");"
                        )
                    }
                }
            // null resolves the page's Promise with no value. The bridge script's
            // startNotifications then returns its own characteristic object after the await, as
            // Web Bluetooth callers expect.
            evaluateScript("window.__apBleResolve(${JSONObject.quote(requestId)}, null);")
        }
    }

    /**
     * Writes bytes from the page to a characteristic. bridgeScript passes withResponse as true
     * from writeValue and writeValueWithResponse, and as false from writeValueWithoutResponse.
     */
    @JavascriptInterface
    fun write(
        requestId: String,
        address: String,
        charUuid: String,
        base64Data: String,
        withResponse: Boolean,
    ) {
        // Runs the write off the JS bridge thread. The page's Promise settles only when the
        // resolve or reject script runs on the main thread.
        scope.launch {
            val client = connections[address]
            // Short-circuits when there is no client for the address, so no write is tried. A
            // missing connection and a client write that returns false therefore end in the same
            // rejection. Base64.DEFAULT decodes the standard alphabet that btoa produces in the
            // page's bufToB64.
            val written =
                client != null &&
                    client.write(UUID.fromString(charUuid), Base64.decode(base64Data, Base64.DEFAULT), withResponse)
            if (written) {
                evaluateScript("window.__apBleResolve(${JSONObject.quote(requestId)}, null);")
            } else {
                // The page gets Error("Write failed") whichever of the two cases happened; nothing
                // in the message tells them apart.
                evaluateScript("window.__apBleReject(${JSONObject.quote(requestId)}, 'Write failed');")
            }
        }
    }

    // ── BluetoothLeScanner binding ───────────────────────────────────────────

    @SuppressLint("MissingPermission")
    fun startScan() {
        // Returns quietly when there is no adapter or no LE scanner, which the platform reports as
        // null while Bluetooth is off. scanningFlow then stays false.
        val scanner = bluetoothAdapter?.bluetoothLeScanner ?: return
        // Prevents a second scan with the same callback, and prevents clearing a list that a
        // running scan is still filling.
        if (scanningFlow.value) return
        // Each scan starts from an empty list. Clearing the map and publishing the empty list
        // under the same lock that onScanResult takes means no result can land between the two
        // steps.
        synchronized(scannedDevices) {
            scannedDevices.clear()
            deviceListFlow.value = emptyList()
        }
        // Low-latency mode scans most often and finds devices fastest, at a higher power cost.
        val settings =
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
        // No filters are passed, so every advertisement reaches the callback and onScanResult
        // decides which ones are pads. runCatching swallows failures such as a SecurityException
        // when the scan permission is missing; scanningFlow turns true only if startScan returned
        // normally.
        runCatching { scanner.startScan(null, settings, scanCallback) }
            .onSuccess { scanningFlow.value = true }
    }

    /**
     * Stops the scan that startScan began. Both calls pass the same scanCallback instance, which
     * is how the platform knows which scan to stop.
     */
    @SuppressLint("MissingPermission")
    fun stopScan() {
        // Returns early when no scan is marked as running, so stray calls never reach the scanner.
        if (!scanningFlow.value) return
        // Failures, or a scanner that has since disappeared, are ignored and the flag is cleared
        // anyway. The bridge therefore never keeps reporting a scan it was unable to stop.
        runCatching { bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback) }
        scanningFlow.value = false
    }

    /**
     * One callback object for the whole life of the bridge, because the platform stops a scan by
     * matching the callback instance that was given to startScan.
     */
    private val scanCallback =
        object : ScanCallback() {
            // Only onScanResult is overridden; scan failures and batch results keep ScanCallback's
            // default behaviour. Each result goes to the companion's onScanResult together with
            // this bridge.
            override fun onScanResult(
                callbackType: Int,
                result: ScanResult,
            ) = BleWebBridge.onScanResult(this@BleWebBridge, result)
        }

    /**
     * Ends a picker without a choice. It stops any scan and rejects the page's pending
     * requestDevice Promise, so navigator.bluetooth.requestDevice throws Error("User cancelled
     * device chooser") in the page.
     */
    @SuppressLint("MissingPermission")
    fun rejectDeviceChooser(requestId: String) {
        // The scan stops right away, before the rejection script is posted. By the time the page's
        // catch handler runs, deviceList no longer grows.
        stopScan()
        evaluateScript("window.__apBleReject(" + JSONObject.quote(requestId) + ", 'User cancelled device chooser');")
    }

    // ── internals ────────────────────────────────────────────────────────────

    private fun evaluateScript(js: String) =
        mainHandler.post { webView?.evaluateJavascript(js, null) }

    /**
     * Holds the pad UUIDs, the scan classifier and two page scripts. mobileAdaptScript can run
     * again and again: each time it replaces its own style element, found by id. Its one-time
     * patches are each guarded by a window flag: viewport height sync, a #sheet showModal/close
     * rewrite that shows a plain backdrop div, auto-attach of an already connected pad after 480
     * ms, and starting-grid tweaks. --ap-vh is the largest of innerHeight, visual viewport height,
     * client height and 520; for example 600, 640 and 0 give 640px.
     */
    companion object {
        /** GATT service advertised by the pads; used to recognise them in scan results. */
        val SERVICE_UUID: UUID = UUID.fromString("97c10001-46f9-4b71-b6df-0c6cde4117a0")
        val NOTIFY_UUID: UUID = UUID.fromString("97c10002-46f9-4b71-b6df-0c6cde4117a0")
        val WRITE_CHAR_UUID: UUID = UUID.fromString("97c10003-46f9-4b71-b6df-0c6cde4117a0")

        /** Mobile layout adaptations and pairing shortcuts for the hosted game pages. */
        val mobileAdaptScript: String =
            """
            |(function() {
            |  document.documentElement.classList.add('ap-mobile-app');
            |  const existingCss = document.getElementById('ap-mobile-adapt-css');
            |  if (existingCss) existingCss.remove();
            |  const style = document.createElement('style');
            |  style.id = 'ap-mobile-adapt-css';
            |  style.textContent = `
            |    html.ap-mobile-app, html.ap-mobile-app body {
            |      overflow-x: hidden !important;
            |      max-width: 100vw !important;
            |      -webkit-text-size-adjust: 100% !important;
            |    }
            |    /* Hide redundant desktop web header without display:none so hidden controls still accept programmatic clicks */
            |    html.ap-mobile-app header.play-bar,
            |    html.ap-mobile-app header.mast {
            |      position: fixed !important;
            |      top: -9999px !important;
            |      left: -9999px !important;
            |      width: 1px !important;
            |      height: 1px !important;
            |      overflow: hidden !important;
            |      opacity: 0 !important;
            |      pointer-events: none !important;
            |    }
            |
            |    /* Custom backdrop div (bypasses Android WebView Top-Layer <dialog>::backdrop WebGL/blur clipping bug!) */
            |    #ap-modal-backdrop {
            |      position: fixed;
            |      top: 0;
            |      left: 0;
            |      right: 0;
            |      bottom: 0;
            |      background: rgba(5, 8, 10, 0.78);
            |      z-index: 99990;
            |      display: none;
            |    }
            |    #ap-modal-backdrop.show {
            |      display: block;
            |    }
            |
            |    /* Normal-layer centered modal dialog: ZERO Top-Layer showModal(), ZERO transform, ZERO dvh, ZERO blur! */
            |    html.ap-mobile-app dialog#sheet:not([open]) {
            |      display: none !important;
            |    }
            |    html.ap-mobile-app dialog[open],
            |    html.ap-mobile-app dialog#sheet[open],
            |    html.ap-mobile-app dialog.play-sheet[open] {
            |      position: fixed !important;
            |      top: 24px !important;
            |      left: 14px !important;
            |      right: 14px !important;
            |      bottom: auto !important;
            |      transform: none !important;
            |      margin: 0 auto !important;
            |      width: auto !important;
            |      max-width: 420px !important;
            |      min-height: 0 !important;
            |      height: auto !important;
            |      max-height: calc(var(--ap-vh, 680px) - 48px) !important;
            |      display: block !important;
            |      overflow-y: auto !important;
            |      overflow-x: hidden !important;
            |      -webkit-overflow-scrolling: touch !important;
            |      padding: 16px !important;
            |      border-radius: 18px !important;
            |      background: #171b1e !important;
            |      color: #f5f6f2 !important;
            |      border: 1px solid #303a37 !important;
            |      box-shadow: 0 24px 64px rgba(0, 0, 0, 0.85) !important;
            |      box-sizing: border-box !important;
            |      z-index: 99995 !important;
            |    }
            |    html.ap-mobile-app dialog#sheet::backdrop {
            |      background: rgba(5, 8, 10, 0.78) !important;
            |      -webkit-backdrop-filter: none !important;
            |      backdrop-filter: none !important;
            |    }
            |    /* Prominent Gamepad Connect hero box inside Bay Run Starting Grid when 0 pads connected */
            |    html.ap-mobile-app .ap-grid-pad-cta {
            |      background: linear-gradient(135deg, rgba(32,228,124,0.16), rgba(32,228,124,0.06)) !important;
            |      border: 1px solid rgba(32,228,124,0.45) !important;
            |      border-radius: 13px !important;
            |      padding: 12px !important;
            |      margin: 6px 0 12px !important;
            |    }
            |    html.ap-mobile-app .ap-grid-pad-cta strong {
            |      display: block !important;
            |      font-size: 14.5px !important;
            |      color: #f5f6f2 !important;
            |      margin-bottom: 4px !important;
            |    }
            |    html.ap-mobile-app .ap-grid-pad-cta small {
            |      display: block !important;
            |      font-size: 12px !important;
            |      color: #b7c2bc !important;
            |      margin-bottom: 10px !important;
            |      line-height: 1.45 !important;
            |    }
            |    html.ap-mobile-app .ap-grid-pad-cta .ap-pad-cta-row {
            |      display: flex !important;
            |      gap: 8px !important;
            |    }
            |    html.ap-mobile-app .ap-grid-pad-cta button.ap-pad-connect-btn {
            |      flex: 1.25 !important;
            |      min-height: 42px !important;
            |      border-radius: 10px !important;
            |      background: #20e47c !important;
            |      color: #092113 !important;
            |      font-weight: 800 !important;
            |      font-size: 14px !important;
            |      border: 0 !important;
            |    }
            |    html.ap-mobile-app .ap-grid-pad-cta button.ap-pad-touch-btn {
            |      flex: 1 !important;
            |      min-height: 42px !important;
            |      border-radius: 10px !important;
            |      background: #252c29 !important;
            |      color: #f5f6f2 !important;
            |      font-weight: 700 !important;
            |      font-size: 13px !important;
            |      border: 1px solid #3c4743 !important;
            |    }
            |    html.ap-mobile-app #sheet .sheet-head,
            |    html.ap-mobile-app #sheet .dialog-head,
            |    html.ap-mobile-app #sheet .play-sheet-head {
            |      position: static !important;
            |      display: flex !important;
            |      align-items: center !important;
            |      justify-content: space-between !important;
            |      margin: 0 0 10px !important;
            |      padding: 0 0 8px !important;
            |      border-bottom: 1px solid #2b3330 !important;
            |      background: transparent !important;
            |    }
            |    html.ap-mobile-app #sheet .sheet-head button,
            |    html.ap-mobile-app #sheet .dialog-head button,
            |    html.ap-mobile-app #sheet .play-sheet-head button {
            |      width: 32px !important;
            |      height: 32px !important;
            |      min-height: 32px !important;
            |      border-radius: 50% !important;
            |      background: #252c29 !important;
            |      color: #f5f6f2 !important;
            |      font-size: 18px !important;
            |      line-height: 1 !important;
            |      display: grid !important;
            |      place-items: center !important;
            |    }
            |    html.ap-mobile-app #sheet #sheet-content,
            |    html.ap-mobile-app #sheet #sheet-body {
            |      display: block !important;
            |      height: auto !important;
            |      overflow: visible !important;
            |    }
            |    html.ap-mobile-app #sheet h2 {
            |      font-size: 19px !important;
            |      line-height: 1.28 !important;
            |      margin: 4px 0 8px !important;
            |      color: #f5f6f2 !important;
            |    }
            |    html.ap-mobile-app #sheet p,
            |    html.ap-mobile-app #sheet li {
            |      font-size: 13.5px !important;
            |      line-height: 1.55 !important;
            |      color: #d0d7d3 !important;
            |    }
            |    html.ap-mobile-app #sheet .menu-hint {
            |      font-size: 11.5px !important;
            |      color: #8b9590 !important;
            |      margin: 10px 0 0 !important;
            |    }
            |    /* Light-theme overrides for adapted mobile modals (matches motion/light-theme.css) */
            |    html.ap-mobile-app[data-theme="light"] #ap-modal-backdrop {
            |      background: rgba(15, 23, 20, 0.42) !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog[open],
            |    html.ap-mobile-app[data-theme="light"] dialog#sheet[open],
            |    html.ap-mobile-app[data-theme="light"] dialog.play-sheet[open] {
            |      background: #ffffff !important;
            |      color: #0f1714 !important;
            |      border: 1px solid #dde4e0 !important;
            |      box-shadow: 0 20px 56px rgba(15, 23, 20, 0.22) !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] #sheet .sheet-head,
            |    html.ap-mobile-app[data-theme="light"] #sheet .dialog-head,
            |    html.ap-mobile-app[data-theme="light"] #sheet .play-sheet-head {
            |      border-bottom-color: #dde4e0 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] #sheet .sheet-head button,
            |    html.ap-mobile-app[data-theme="light"] #sheet .dialog-head button,
            |    html.ap-mobile-app[data-theme="light"] #sheet .play-sheet-head button {
            |      background: #edf1ef !important;
            |      color: #0f1714 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] #sheet h2,
            |    html.ap-mobile-app[data-theme="light"] .ap-grid-pad-cta strong {
            |      color: #0f1714 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] #sheet p,
            |    html.ap-mobile-app[data-theme="light"] #sheet li,
            |    html.ap-mobile-app[data-theme="light"] .ap-grid-pad-cta small {
            |      color: #3a4943 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] #sheet .menu-hint {
            |      color: #63736c !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] .ap-grid-pad-cta {
            |      background: linear-gradient(135deg, rgba(15,169,104,0.12), rgba(15,169,104,0.04)) !important;
            |      border-color: #9cddc0 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] .ap-grid-pad-cta button.ap-pad-connect-btn,
            |    html.ap-mobile-app[data-theme="light"] #sheet .dialog-actions button:first-child,
            |    html.ap-mobile-app[data-theme="light"] #sheet .dialog-actions button.primary {
            |      background: #0fa968 !important;
            |      color: #ffffff !important;
            |      border-color: #0fa968 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] .ap-grid-pad-cta button.ap-pad-touch-btn,
            |    html.ap-mobile-app[data-theme="light"] #sheet .dialog-actions button {
            |      background: #edf1ef !important;
            |      color: #0f1714 !important;
            |      border-color: #c1cdc7 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] #sheet .fw-help,
            |    html.ap-mobile-app[data-theme="light"] #sheet .fw-link {
            |      color: #0a8a49 !important;
            |    }
            |
            |    /* PadSetup ("安装手柄固件" / Prepare Motion Gamepad) modal: clean 1-col mobile layout + Light & Dark theme */
            |    html.ap-mobile-app dialog.pad-setup[open] {
            |      top: 16px !important;
            |      left: 14px !important;
            |      right: 14px !important;
            |      max-width: 520px !important;
            |      max-height: calc(var(--ap-vh, 680px) - 32px) !important;
            |      padding: 20px 18px 18px !important;
            |      border-radius: 18px !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup .ps-needs,
            |    html.ap-mobile-app dialog.pad-setup .ps-ways,
            |    html.ap-mobile-app dialog.pad-setup .ps-steps {
            |      grid-template-columns: 1fr !important;
            |      gap: 10px !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup .ps-kicker {
            |      display: block !important;
            |      padding-right: 40px !important;
            |      font-size: 11.5px !important;
            |      letter-spacing: 0.14em !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup h2 {
            |      font-size: 21px !important;
            |      line-height: 1.28 !important;
            |      margin: 6px 0 8px !important;
            |      padding-right: 36px !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup h3 {
            |      font-size: 15.5px !important;
            |      margin: 18px 0 10px !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup .ps-x {
            |      position: absolute !important;
            |      top: 14px !important;
            |      right: 14px !important;
            |      width: 32px !important;
            |      height: 32px !important;
            |      display: grid !important;
            |      place-items: center !important;
            |      border-radius: 50% !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup .ps-ways h4 {
            |      display: flex !important;
            |      align-items: center !important;
            |      flex-wrap: wrap !important;
            |      gap: 6px !important;
            |      font-size: 14.5px !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup .ps-ways h4 em {
            |      white-space: nowrap !important;
            |      margin-left: 0 !important;
            |      vertical-align: middle !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup .ps-ways a {
            |      display: inline-block !important;
            |      margin-top: 2px !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup .ps-actions {
            |      display: flex !important;
            |      flex-direction: row !important;
            |      justify-content: flex-end !important;
            |      gap: 10px !important;
            |      margin-top: 18px !important;
            |    }
            |    html.ap-mobile-app dialog.pad-setup .ps-actions button {
            |      min-height: 42px !important;
            |      padding: 0 18px !important;
            |      border-radius: 10px !important;
            |      font-size: 14px !important;
            |      font-weight: 700 !important;
            |    }
            |    /* Dark theme explicit colors for PadSetup */
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup[open] {
            |      background: #171b1e !important;
            |      color: #f5f6f2 !important;
            |      border: 1px solid #303a37 !important;
            |    }
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup h2,
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup h3,
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-ways h4 {
            |      color: #f5f6f2 !important;
            |    }
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup p,
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-needs li,
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-steps li {
            |      color: #d4dcd7 !important;
            |    }
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-needs li,
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-ways section,
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-steps li {
            |      background: #22272a !important;
            |      border: 1px solid #303935 !important;
            |    }
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-needs b,
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-note {
            |      color: #9ba8a1 !important;
            |    }
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-check {
            |      background: rgba(32, 228, 124, 0.12) !important;
            |      border-left: 3px solid #20e47c !important;
            |      color: #d7f7e5 !important;
            |    }
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-x,
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-actions button {
            |      background: #252c29 !important;
            |      color: #f5f6f2 !important;
            |      border: 1px solid #3c4743 !important;
            |    }
            |    html.ap-mobile-app:not([data-theme="light"]) dialog.pad-setup .ps-actions .ps-go {
            |      background: #20e47c !important;
            |      color: #092113 !important;
            |      border-color: #20e47c !important;
            |    }
            |    /* Light theme explicit colors for PadSetup */
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup[open] {
            |      background: #ffffff !important;
            |      color: #141816 !important;
            |      border: 1px solid #dde4e0 !important;
            |      box-shadow: 0 20px 56px rgba(15, 23, 20, 0.22) !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup::backdrop {
            |      background: rgba(15, 23, 20, 0.45) !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-kicker {
            |      color: #0a9e52 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup h2,
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup h3,
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-ways h4 {
            |      color: #141816 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup p,
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-lead,
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-ways p {
            |      color: #3a4943 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-note {
            |      color: #56605b !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-x {
            |      background: #edf1ef !important;
            |      color: #141816 !important;
            |      border: 1px solid #d2dad6 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-needs li,
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-ways section,
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-steps li {
            |      background: #f3f6f4 !important;
            |      border: 1px solid #dce3df !important;
            |      color: #26312c !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-needs b {
            |      color: #56605b !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-check {
            |      background: #e8f7ef !important;
            |      border-left: 3px solid #0a9e52 !important;
            |      color: #145334 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup em.k,
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-ways a {
            |      color: #0a8a49 !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-ways h4 em,
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-steps li:before {
            |      background: #0a9e52 !important;
            |      color: #ffffff !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-actions button {
            |      background: #edf1ef !important;
            |      color: #141816 !important;
            |      border: 1px solid #c9d4ce !important;
            |    }
            |    html.ap-mobile-app[data-theme="light"] dialog.pad-setup .ps-actions .ps-go {
            |      background: #0a9e52 !important;
            |      color: #ffffff !important;
            |      border-color: #0a9e52 !important;
            |    }
            |    html.ap-mobile-app #sheet .dialog-actions {
            |      display: flex !important;
            |      flex-direction: column !important;
            |      gap: 8px !important;
            |      margin-top: 14px !important;
            |    }
            |    html.ap-mobile-app #sheet .dialog-actions button {
            |      width: 100% !important;
            |      min-height: 44px !important;
            |      padding: 10px 14px !important;
            |      font-size: 14.5px !important;
            |      font-weight: 700 !important;
            |      border-radius: 11px !important;
            |      background: #252c29 !important;
            |      color: #f5f6f2 !important;
            |      border: 1px solid #3c4743 !important;
            |      justify-content: center !important;
            |    }
            |    html.ap-mobile-app #sheet .dialog-actions button:first-child,
            |    html.ap-mobile-app #sheet .dialog-actions button.primary {
            |      background: #20e47c !important;
            |      color: #092113 !important;
            |      border-color: #20e47c !important;
            |      font-weight: 800 !important;
            |    }
            |    html.ap-mobile-app #sheet .fw-help,
            |    html.ap-mobile-app #sheet .fw-link {
            |      display: inline-block !important;
            |      margin-top: 10px !important;
            |      font-size: 12.5px !important;
            |      color: #7cf0b0 !important;
            |    }
            |
            |    /* Badminton mobile lobby & in-match HUD polish */
            |    html.ap-mobile-app .spread {
            |      padding: 10px 12px 24px !important;
            |    }
            |    html.ap-mobile-app .play-title {
            |      margin: 0 0 10px !important;
            |      gap: 6px 12px !important;
            |    }
            |    html.ap-mobile-app .play-title h1 {
            |      font-size: 22px !important;
            |    }
            |    html.ap-mobile-app .court-setup {
            |      grid-template-columns: 1fr !important;
            |      gap: 12px !important;
            |      margin-bottom: 14px !important;
            |    }
            |    html.ap-mobile-app .court-setup .poster {
            |      min-height: 150px !important;
            |      height: 162px !important;
            |    }
            |    html.ap-mobile-app .desk-actions {
            |      display: flex !important;
            |      flex-direction: column !important;
            |      gap: 8px !important;
            |    }
            |    html.ap-mobile-app .desk-actions button,
            |    html.ap-mobile-app .desk-actions .play {
            |      width: 100% !important;
            |      min-height: 46px !important;
            |    }
            |    html.ap-mobile-app #court .hud {
            |      top: 10px !important;
            |      left: 10px !important;
            |      right: 10px !important;
            |    }
            |    html.ap-mobile-app #court .score {
            |      padding: 4px 10px !important;
            |      gap: 10px !important;
            |      font-size: 12px !important;
            |    }
            |    html.ap-mobile-app #court .score b {
            |      font-size: 22px !important;
            |    }
            |    html.ap-mobile-app #court .prompt {
            |      max-width: 52vw !important;
            |      padding: 8px 10px !important;
            |    }
            |    html.ap-mobile-app #court .prompt strong {
            |      font-size: 15px !important;
            |    }
            |    html.ap-mobile-app #court .touch {
            |      right: 10px !important;
            |      bottom: 16px !important;
            |    }
            |    html.ap-mobile-app #court .touch button {
            |      padding: 12px 13px !important;
            |      font-size: 14px !important;
            |    }
            |
            |    /* Bay Run mobile garage & starting grid polish */
            |    html.ap-mobile-app #garage {
            |      padding: 10px 12px 26px !important;
            |    }
            |    html.ap-mobile-app .garage-grid {
            |      display: flex !important;
            |      flex-direction: column !important;
            |      gap: 12px !important;
            |    }
            |    html.ap-mobile-app .studio-stage {
            |      min-height: 204px !important;
            |      height: 214px !important;
            |    }
            |    html.ap-mobile-app .studio-base {
            |      flex-direction: column !important;
            |      align-items: stretch !important;
            |      gap: 10px !important;
            |      padding: 12px !important;
            |    }
            |    html.ap-mobile-app .garage-launch {
            |      display: flex !important;
            |      gap: 8px !important;
            |      width: 100% !important;
            |    }
            |    html.ap-mobile-app .garage-launch #go {
            |      flex: 1.35 !important;
            |      min-height: 46px !important;
            |      font-size: 15px !important;
            |      border-radius: 10px !important;
            |    }
            |    html.ap-mobile-app .garage-launch #practice {
            |      flex: 1 !important;
            |      min-height: 46px !important;
            |      font-size: 14px !important;
            |      border-radius: 10px !important;
            |    }
            |    html.ap-mobile-app .build-pane {
            |      display: block !important;
            |    }
            |    html.ap-mobile-app .course-card {
            |      width: 100% !important;
            |      display: flex !important;
            |      align-items: center !important;
            |      justify-content: space-between !important;
            |    }
            |    html.ap-mobile-app .collection #model-cards {
            |      grid-template-columns: repeat(2, minmax(0, 1fr)) !important;
            |      gap: 8px !important;
            |    }
            |    html.ap-mobile-app .car-card img {
            |      height: 76px !important;
            |      object-fit: cover !important;
            |    }
            |
            |    /* Bay Run Starting Grid: clean block flow inside scrollable dialog + non-sticky launch footer */
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-intro p {
            |      margin: 2px 0 8px !important;
            |      font-size: 12px !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seats {
            |      display: grid !important;
            |      grid-template-columns: 1fr !important;
            |      gap: 8px !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat {
            |      padding: 11px 12px !important;
            |      border-radius: 12px !important;
            |    }
            |    /* Compact empty 2P/3P/4P slots so 1P car + Ready + Launch fit on screen */
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat[data-slot="2"][data-state="empty"] .grid-car,
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat[data-slot="3"][data-state="empty"] .grid-car,
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat[data-slot="4"][data-state="empty"] .grid-car {
            |      display: none !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat:not([data-state="training"]) .grid-car {
            |      height: 92px !important;
            |      margin-bottom: 6px !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat[data-state="training"] .grid-car {
            |      height: auto !important;
            |      display: block !important;
            |      overflow: visible !important;
            |      background: transparent !important;
            |      border: 0 !important;
            |      margin: 0 0 8px !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat[data-state="training"] .grid-drill {
            |      height: auto !important;
            |      display: block !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat[data-state="training"] .grid-drill .sp-art svg {
            |      width: 100% !important;
            |      height: auto !important;
            |      display: block !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat-actions {
            |      display: flex !important;
            |      flex-wrap: wrap !important;
            |      gap: 6px !important;
            |      padding-top: 6px !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-seat-actions button {
            |      flex: 1 1 44% !important;
            |      min-height: 38px !important;
            |      font-size: 13px !important;
            |      border-radius: 8px !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-footer {
            |      position: static !important;
            |      bottom: auto !important;
            |      background: transparent !important;
            |      padding: 12px 0 2px !important;
            |      margin: 12px 0 0 !important;
            |      border-top: 1px solid #303a37 !important;
            |      display: flex !important;
            |      flex-direction: column !important;
            |      align-items: stretch !important;
            |      gap: 8px !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-footer output {
            |      text-align: center !important;
            |      font-size: 12.5px !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-launch,
            |    html.ap-mobile-app #sheet[data-screen="grid"] .ap-quick-touch-go {
            |      width: 100% !important;
            |      min-height: 44px !important;
            |      border-radius: 11px !important;
            |      font-size: 15px !important;
            |      font-weight: 800 !important;
            |      pointer-events: auto !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-focus {
            |      outline: 2.5px solid #20e47c !important;
            |      outline-offset: 2px !important;
            |      box-shadow: 0 0 0 4px rgba(32, 228, 124, 0.22) !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-launch:not(:disabled) {
            |      background: #20e47c !important;
            |      color: #092113 !important;
            |      opacity: 1 !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .grid-launch:disabled {
            |      background: #2a312e !important;
            |      color: #84908a !important;
            |    }
            |    html.ap-mobile-app #sheet[data-screen="grid"] .ap-quick-touch-go {
            |      background: #20e47c !important;
            |      color: #092113 !important;
            |      border: 0 !important;
            |    }
            |
            |    /* Always show touch controls on Android touchscreen during Bay Run */
            |    html.ap-mobile-app #race .touch,
            |    html.ap-mobile-app #race .touch-speed {
            |      display: flex !important;
            |    }
            |    html.ap-mobile-app #race .touch {
            |      bottom: 18px !important;
            |      left: 12px !important;
            |      gap: 10px !important;
            |    }
            |    html.ap-mobile-app #race .touch button {
            |      width: 56px !important;
            |      height: 56px !important;
            |      font-size: 20px !important;
            |      border-radius: 12px !important;
            |    }
            |    html.ap-mobile-app #race .touch-speed {
            |      bottom: 18px !important;
            |      right: 12px !important;
            |      gap: 8px !important;
            |    }
            |    html.ap-mobile-app #race .touch-speed button {
            |      min-width: 56px !important;
            |      height: 52px !important;
            |      padding: 0 14px !important;
            |      font-size: 14px !important;
            |      border-radius: 12px !important;
            |    }
            |    html.ap-mobile-app #race .telemetry {
            |      bottom: 84px !important;
            |      right: 12px !important;
            |    }
            |    html.ap-mobile-app body[data-game="fishing"] .zone-back,
            |    html.ap-mobile-app body[data-game="fishing"] #fullscreen {
            |      display: none !important;
            |    }
            |    html.ap-mobile-app body[data-game="fishing"] dialog[open]:not(.pad-setup) {
            |      background: #f2f1e9 !important;
            |      color: #294842 !important;
            |      border-color: #d4d8bf !important;
            |    }
            |  `;
            |  document.head.appendChild(style);
            |
            |  /* Keep --ap-vh synced to true pixel viewport height (immune to Android WebView vh/dvh collapse bugs!) */
            |  function syncApVh() {
            |    const vv = window.visualViewport ? window.visualViewport.height : 0;
            |    const h = Math.max(window.innerHeight || 0, vv || 0, document.documentElement.clientHeight || 0, 520);
            |    document.documentElement.style.setProperty('--ap-vh', Math.round(h) + 'px');
            |  }
            |  syncApVh();
            |  if (!window.__apVhBound) {
            |    window.__apVhBound = true;
            |    window.addEventListener('resize', syncApVh);
            |    if (window.visualViewport) window.visualViewport.addEventListener('resize', syncApVh);
            |  }
            |
            |  /* Bypass Android WebView's broken Top-Layer <dialog>.showModal() (which clips body to 0px over WebGL on some devices!) */
            |  if (!window.__apDialogPatched) {
            |    window.__apDialogPatched = true;
            |    let backdrop = document.getElementById('ap-modal-backdrop');
            |    if (!backdrop) {
            |      backdrop = document.createElement('div');
            |      backdrop.id = 'ap-modal-backdrop';
            |      document.body.appendChild(backdrop);
            |    }
            |    const sheetEl = document.getElementById('sheet');
            |    if (sheetEl) {
            |      const origShowModal = sheetEl.showModal ? sheetEl.showModal.bind(sheetEl) : null;
            |      const origShow = sheetEl.show ? sheetEl.show.bind(sheetEl) : null;
            |      const origClose = sheetEl.close ? sheetEl.close.bind(sheetEl) : null;
            |      sheetEl.showModal = function() {
            |        syncApVh();
            |        if (origShow) {
            |          if (!sheetEl.open) origShow();
            |        } else if (origShowModal) {
            |          if (!sheetEl.open) origShowModal();
            |        } else {
            |          sheetEl.setAttribute('open', '');
            |        }
            |        backdrop.classList.add('show');
            |      };
            |      sheetEl.close = function(val) {
            |        backdrop.classList.remove('show');
            |        if (origClose) {
            |          if (sheetEl.open) origClose(val);
            |        } else {
            |          sheetEl.removeAttribute('open');
            |        }
            |      };
            |      // If dialog was already open before patch ran, migrate it out of Top Layer cleanly
            |      if (sheetEl.open && origClose && origShow) {
            |        origClose();
            |        origShow();
            |        backdrop.classList.add('show');
            |      }
            |    }
            |  }
            |
            |  /* Helper to directly invoke pairing in Bay Run (#connect -> PAIR/RECONNECT button, never clicking CANCEL!) */
            |  function triggerBayRunPair(autoClose) {
            |    const connectBtn = document.getElementById('connect');
            |    if (!connectBtn) return false;
            |    connectBtn.click();
            |    setTimeout(() => {
            |      const sheet = document.getElementById('sheet');
            |      if (!sheet || !sheet.open) return;
            |      const pairBtn = sheet.querySelector('.dialog-actions button[data-pad-lcd="RECONNECT"]')
            |        || sheet.querySelector('.dialog-actions button[data-pad-lcd="PAIR"]');
            |      if (pairBtn && !pairBtn.disabled) {
            |        pairBtn.click();
            |        if (autoClose) {
            |          setTimeout(() => {
            |            const closeBtn = document.getElementById('close');
            |            if (sheet.open && sheet.dataset.screen === 'pad' && closeBtn && !closeBtn.hidden) closeBtn.click();
            |          }, 450);
            |        }
            |        return;
            |      }
            |      // If stuck in "connecting" state, cancel cleanly and re-click PAIR once
            |      const cancelBtn = sheet.querySelector('.dialog-actions button[data-pad-lcd="CANCEL"]');
            |      if (cancelBtn && !cancelBtn.disabled && !autoClose) {
            |        cancelBtn.click();
            |        setTimeout(() => {
            |          const retryPair = sheet.querySelector('.dialog-actions button[data-pad-lcd="PAIR"]')
            |            || sheet.querySelector('.dialog-actions button[data-pad-lcd="RECONNECT"]');
            |          if (retryPair && !retryPair.disabled) retryPair.click();
            |        }, 120);
            |      }
            |    }, 90);
            |    return true;
            |  }
            |
            |  /* Trigger game pairing flow directly from native App top bar */
            |  window.__apTriggerConnectPad = function(forcePicker) {
            |    if (forcePicker) window.__apForceNewPadPicker = true;
            |    // Badminton direct P1 link button calls pads[0].pair() immediately
            |    const link0 = document.getElementById('link0');
            |    if (link0 && !link0.disabled) {
            |      link0.click();
            |      return true;
            |    }
            |    // Bay Run: open pair sheet & click PAIR/RECONNECT immediately so native BLE chooser pops right up!
            |    if (document.getElementById('connect')) {
            |      return triggerBayRunPair(false);
            |    }
            |    // Fishing: switch to motion setup & connect rod pad
            |    const padChip = document.getElementById('pad-chip');
            |    if (padChip && !padChip.disabled) {
            |      padChip.click();
            |      const rodBtn = document.getElementById('connect-rod');
            |      if (rodBtn && !rodBtn.disabled) setTimeout(() => rodBtn.click(), 80);
            |      return true;
            |    }
            |    const setupJump = document.getElementById('setup-jump');
            |    if (setupJump && !setupJump.disabled) {
            |      setupJump.click();
            |      return true;
            |    }
            |    return false;
            |  };
            |
            |  /* Seamlessly auto-attach already-connected BLE gamepad when switching games */
            |  if (!window.__apAutoAttachAttempted) {
            |    window.__apAutoAttachAttempted = true;
            |    setTimeout(() => {
            |      try {
            |        const live = JSON.parse(window.AndroidMotionPad.getConnectedDevicesJson() || '[]');
            |        if (!live.length) return;
            |        const setupBtn = document.getElementById('setup-jump') || document.getElementById('connect') || document.getElementById('pad-chip');
            |        if (setupBtn && setupBtn.dataset.phase === 'paired') return;
            |        const link0 = document.getElementById('link0');
            |        if (link0 && !link0.disabled) {
            |          link0.click();
            |          return;
            |        }
            |        if (document.getElementById('connect')) {
            |          triggerBayRunPair(true);
            |          return;
            |        }
            |        const padChip = document.getElementById('pad-chip');
            |        if (padChip && !padChip.disabled) {
            |          padChip.click();
            |          const rodBtn = document.getElementById('connect-rod');
            |          if (rodBtn && !rodBtn.disabled) setTimeout(() => rodBtn.click(), 80);
            |        }
            |      } catch (_) {}
            |    }, 480);
            |  }
            |
            |  /* Bay Run Starting Grid: gamepad-first Ready -> Launch flow & prevent stale empty-seat awaitClick from graying out Start */
            |  if (!window.__apGridPadPatched && window.BayStartingGrid && window.BayStartingGrid.prototype) {
            |    window.__apGridPadPatched = true;
            |    const proto = window.BayStartingGrid.prototype;
            |    const origOpen = proto.open;
            |    const origChanged = proto.changed;
            |    const origConfirm = proto.confirm;
            |    const origRefresh = proto.refresh;
            |
            |    proto.open = function(root, practice) {
            |      const res = origOpen.apply(this, arguments);
            |      if (!practice) {
            |        let changed = false;
            |        for (const s of this.seats) {
            |          if (this.occupied(s) && !s.ready && !s.practice) {
            |            s.edit = null;
            |            s.cursor = 'ready';
            |            changed = true;
            |          }
            |        }
            |        if (changed) origRefresh.call(this);
            |      }
            |      return res;
            |    };
            |
            |    proto.changed = function(link) {
            |      const res = origChanged.apply(this, arguments);
            |      const s = this.seats && this.seats[link.slot];
            |      if (this.active && s && link.ready && !s.ready && !s.practice && s.edit === 'model') {
            |        s.edit = null;
            |        s.cursor = 'ready';
            |        origRefresh.call(this);
            |      }
            |      return res;
            |    };
            |
            |    proto.confirm = function(s, action, physical) {
            |      if (action === 'ready') {
            |        // Clear any accidental stale awaitClick/picker on un-joined empty seats so Start never stays grey!
            |        for (const t of this.seats) {
            |          if (t !== s && !this.occupied(t) && t.pad.phase === 'idle' && (t.awaitClick || t.picker)) {
            |            t.awaitClick = false;
            |            t.picker = null;
            |          }
            |        }
            |      }
            |      return origConfirm.apply(this, arguments);
            |    };
            |
            |    proto.refresh = function() {
            |      const res = origRefresh.apply(this, arguments);
            |      try {
            |        const sheet = document.getElementById('sheet');
            |        if (sheet && sheet.open && sheet.dataset.screen === 'grid') {
            |          const focused = sheet.querySelector('.grid-launch.grid-focus, .grid-seat .grid-focus');
            |          if (focused && typeof focused.scrollIntoView === 'function') {
            |            focused.scrollIntoView({ block: 'nearest', behavior: 'smooth' });
            |          }
            |        }
            |      } catch (_) {}
            |      return res;
            |    };
            |  }
            |
            |  /* Bay Run Starting Grid: prominent Connect Gamepad CTA + 1-tap Touch Launch when no pad connected */
            |  if (!window.__apGridObserverInstalled) {
            |    window.__apGridObserverInstalled = true;
            |    const sheet = document.getElementById('sheet');
            |    if (sheet) {
            |      const enhanceGrid = () => {
            |        if (!sheet.open || sheet.dataset.screen !== 'grid') return;
            |        const sheetBody = document.getElementById('sheet-body');
            |        const seatsWrap = sheet.querySelector('.grid-seats');
            |        const p1Seat = sheet.querySelector('.grid-seat[data-slot="1"]');
            |        const kbBtn = p1Seat && p1Seat.querySelector('button[data-action="keyboard"]');
            |        const pairP1Btn = p1Seat && p1Seat.querySelector('button[data-action="pair"]');
            |        const existingCta = sheet.querySelector('.ap-grid-pad-cta');
            |        if (sheetBody && seatsWrap && kbBtn && pairP1Btn) {
            |          if (!existingCta) {
            |            const isEn = window.__AP_LANG === 'en' || (typeof location !== 'undefined' && location.hostname && !location.hostname.endsWith('.cn'));
            |            const cta = document.createElement('div');
            |            cta.className = 'ap-grid-pad-cta';
            |            cta.innerHTML = isEn
            |              ? '<strong>Motion Pad Not Connected (Motion Only)</strong><small>Open "Gamepad" on your AI Passport Motion and pair below, or tap Play via Touch.</small><div class="ap-pad-cta-row"><button type="button" class="ap-pad-connect-btn">Connect Pad</button><button type="button" class="ap-pad-touch-btn">Play via Touch</button></div>'
            |              : '<strong>尚未连接体感手柄（仅支持 Motion 版）</strong><small>在 AI Passport Motion 首页进入「体感手柄」后点下方配对，也可直接触屏开跑。</small><div class="ap-pad-cta-row"><button type="button" class="ap-pad-connect-btn">连接手柄</button><button type="button" class="ap-pad-touch-btn">触屏直接开跑</button></div>';
            |            cta.querySelector('.ap-pad-connect-btn').onclick = () => {
            |              const p1Pair = sheet.querySelector('.grid-seat[data-slot="1"] button[data-action="pair"]');
            |              if (p1Pair && !p1Pair.disabled) p1Pair.click();
            |            };
            |            cta.querySelector('.ap-pad-touch-btn').onclick = () => {
            |              const kb = sheet.querySelector('.grid-seat[data-slot="1"] button[data-action="keyboard"]');
            |              if (kb) kb.click();
            |              setTimeout(() => {
            |                const rdy = sheet.querySelector('.grid-seat[data-slot="1"] button[data-action="ready"]');
            |                if (rdy) rdy.click();
            |                setTimeout(() => {
            |                  const go = sheet.querySelector('.grid-footer .grid-launch');
            |                  if (go && !go.disabled) go.click();
            |                }, 80);
            |              }, 80);
            |            };
            |            seatsWrap.before(cta);
            |          }
            |        } else if (existingCta) {
            |          existingCta.remove();
            |        }
            |      };
            |      const mo = new MutationObserver(enhanceGrid);
            |      mo.observe(sheet, { attributes: true, childList: true, subtree: true });
            |      enhanceGrid();
            |    }
            |  }
            |})();
            """.trimMargin()

        /** Polyfills `navigator.bluetooth` on top of `window.AndroidMotionPad`. */
        val bridgeScript: String = """
            (function() {
              if (window.__apBleInstalled) return;
              window.__apBleInstalled = true;
              let seq = 0;
              const pending = new Map();
              const devices = new Map();
              const claimedInPage = new Set();
              const charListeners = new Map();
            
              function nextId() { return 'r' + (++seq); }
              function b64ToDataView(b64) {
                const bin = atob(b64);
                const arr = new Uint8Array(bin.length);
                for (let i = 0; i < bin.length; i++) arr[i] = bin.charCodeAt(i);
                return new DataView(arr.buffer);
              }
              function bufToB64(val) {
                const u8 = val instanceof ArrayBuffer ? new Uint8Array(val) : new Uint8Array(val.buffer, val.byteOffset || 0, val.byteLength || val.length);
                let s = '';
                for (let i = 0; i < u8.length; i++) s += String.fromCharCode(u8[i]);
                return btoa(s);
              }
              function callNative(fn, args) {
                return new Promise((resolve, reject) => {
                  const id = nextId();
                  pending.set(id, { resolve, reject });
                  try { fn(id, ...args); } catch (e) { pending.delete(id); reject(e); }
                });
              }
            
              window.__apBleResolve = (id, data) => {
                const p = pending.get(id); if (!p) return; pending.delete(id); p.resolve(data);
              };
              window.__apBleReject = (id, msg) => {
                const p = pending.get(id); if (!p) return; pending.delete(id); p.reject(new Error(msg || 'BLE error'));
              };
              window.__apBleNotify = (addr, uuid, b64) => {
                const key = addr + '|' + uuid.toLowerCase();
                const entry = charListeners.get(key);
                if (!entry) return;
                const dv = b64ToDataView(b64);
                entry.char.value = dv;
                const evt = { target: entry.char, currentTarget: entry.char };
                entry.listeners.forEach(fn => { try { fn(evt); } catch (_) {} });
              };
              window.__apBleDisconnected = (addr) => {
                claimedInPage.delete(addr);
                const dev = devices.get(addr);
                if (!dev) return;
                dev.gatt.connected = false;
                dev._discListeners.forEach(fn => { try { fn({ target: dev }); } catch (_) {} });
              };
            
              function makeDevice(info, alreadyConnected) {
                if (devices.has(info.id)) {
                  const existing = devices.get(info.id);
                  if (alreadyConnected) existing.gatt.connected = true;
                  return existing;
                }
                const discListeners = new Set();
                const dev = {
                  id: info.id,
                  name: info.name,
                  _discListeners: discListeners,
                  addEventListener(type, fn) { if (type === 'gattserverdisconnected') discListeners.add(fn); },
                  removeEventListener(type, fn) { if (type === 'gattserverdisconnected') discListeners.delete(fn); },
                  gatt: {
                    connected: !!alreadyConnected,
                    device: null,
                    async connect() {
                      await callNative((rid) => window.AndroidMotionPad.connect(rid, info.id), []);
                      this.connected = true;
                      claimedInPage.add(info.id);
                      return this;
                    },
                    disconnect() {
                      this.connected = false;
                      claimedInPage.delete(info.id);
                      window.AndroidMotionPad.disconnect(info.id);
                    },
                    async getPrimaryService(svcUuid) {
                      return {
                        uuid: String(svcUuid).toLowerCase(),
                        async getCharacteristic(cUuid) {
                          const norm = String(cUuid).toLowerCase();
                          const key = info.id + '|' + norm;
                          const listeners = new Set();
                          const ch = {
                            uuid: norm,
                            value: null,
                            addEventListener(t, fn) { if (t === 'characteristicvaluechanged') listeners.add(fn); },
                            removeEventListener(t, fn) { if (t === 'characteristicvaluechanged') listeners.delete(fn); },
                            async startNotifications() {
                              charListeners.set(key, { char: ch, listeners });
                              await callNative((rid) => window.AndroidMotionPad.startNotifications(rid, info.id, norm), []);
                              return ch;
                            },
                            async stopNotifications() { charListeners.delete(key); return ch; },
                            async writeValue(val) {
                              await callNative((rid) => window.AndroidMotionPad.write(rid, info.id, norm, bufToB64(val), true), []);
                            },
                            async writeValueWithResponse(val) {
                              await callNative((rid) => window.AndroidMotionPad.write(rid, info.id, norm, bufToB64(val), true), []);
                            },
                            async writeValueWithoutResponse(val) {
                              await callNative((rid) => window.AndroidMotionPad.write(rid, info.id, norm, bufToB64(val), false), []);
                            },
                          };
                          return ch;
                        }
                      };
                    }
                  }
                };
                dev.gatt.device = dev;
                devices.set(info.id, dev);
                return dev;
              }
            
              function syncConnectedFromNative() {
                try {
                  const raw = window.AndroidMotionPad.getConnectedDevicesJson();
                  const list = JSON.parse(raw || '[]');
                  for (const item of list) makeDevice(item, true);
                  return list;
                } catch (_) {
                  return [];
                }
              }
              syncConnectedFromNative();
            
              const bt = {
                async getAvailability() { return true; },
                async getDevices() {
                  syncConnectedFromNative();
                  return Array.from(devices.values());
                },
                async requestDevice(_opts) {
                  syncConnectedFromNative();
                  // If an already-connected pad hasn't been claimed in this game yet, reuse it silently!
                  if (!window.__apForceNewPadPicker) {
                    for (const dev of devices.values()) {
                      if (dev.gatt.connected && !claimedInPage.has(dev.id)) {
                        claimedInPage.add(dev.id);
                        return dev;
                      }
                    }
                  }
                  window.__apForceNewPadPicker = false;
                  const info = await callNative((rid) => window.AndroidMotionPad.requestDevice(rid), []);
                  const dev = makeDevice(info, false);
                  claimedInPage.add(dev.id);
                  return dev;
                },
              };
              try {
                Object.defineProperty(navigator, 'bluetooth', { value: bt, configurable: true });
              } catch (_) {
                navigator.bluetooth = bt;
              }
            })();
        """.trimIndent()

        /**
         * Decides whether one scan result is a pad, and if so updates the bridge's list. It lives
         * in the companion and takes the bridge as a parameter, reaching its private
         * scannedDevices and deviceListFlow as code inside the same class may.
         */
        fun onScanResult(b: BleWebBridge, result: ScanResult) {
            // The scan record can be null, so every read from it below is a safe call.
            val record = result.scanRecord
            // Prefers the name from the advertisement's scan record. Otherwise it asks the
            // BluetoothDevice, which can throw without the connect permission, so both failures
            // and nulls become an empty string.
            val name = record?.deviceName ?: runCatching { result.device.name }.getOrNull().orEmpty()
            // A missing record or UUID list counts as no advertised services.
            val serviceUuids = record?.serviceUuids.orEmpty()

            // A pad is recognised by the advertised service UUID or by a name prefix matched
            // case-insensitively. "passport-1a2b" and "AI-PASSPORT x" both match, while an
            // advertisement with no name can match only through the UUID.
            val isPassport = serviceUuids.any { it.uuid == SERVICE_UUID } ||
                    name.startsWith("Passport-", ignoreCase = true) ||
                    name.startsWith("AI-Passport", ignoreCase = true)

            // Everything else is dropped here, so deviceList only ever holds recognised pads.
            if (!isPassport) return

            val address = result.device.address
            // A pad with a blank name gets one built from its address: the last five characters
            // with the colons removed. An address ending in ...:4E:2F becomes "Passport-4E2F".
            val displayName = if (name.isBlank()) "Passport-${address.takeLast(5).replace(":", "")}" else name

            // Takes the same lock as the clear in startScan, so a late result cannot slip in
            // between that clear and the empty list being published.
            synchronized(b.scannedDevices) {
                // Keyed by address, so a pad seen again replaces its entry with the newer name,
                // RSSI and device object instead of adding a second row.
                b.scannedDevices[address] = MotionPadDevice(address, displayName, result.rssi, result.device)
                // Re-sorted after every result, with stronger (less negative) RSSI first: a pad at
                // -45 dBm is listed above one at -80 dBm. Kotlin's sort is stable, so pads with
                // equal RSSI keep the order in which they were first seen.
                b.deviceListFlow.value = b.scannedDevices.values.sortedByDescending { it.rssi }
            }
        }
    }
}
