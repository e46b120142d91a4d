/*
 * Builds each shared service once, wiring the repositories and device helpers to one ApiClient and
 * one coroutine scope; declaration order matters because later properties receive earlier ones.
 */
package cn.dradarex.aipassport

import android.content.Context
import cn.dradarex.aipassport.ble.BleScanner
import cn.dradarex.aipassport.data.AuthRepository
import cn.dradarex.aipassport.data.CommentRepository
import cn.dradarex.aipassport.data.MeRepository
import cn.dradarex.aipassport.data.PlayRepository
import cn.dradarex.aipassport.data.net.ApiClient
import cn.dradarex.aipassport.device.DeviceStore
import cn.dradarex.aipassport.device.WirelessSession
import cn.dradarex.aipassport.nfc.NfcHub
import cn.dradarex.aipassport.usb.UsbHub
import cn.dradarex.aipassport.usb.UsbJobs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppGraph(context: Context) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; work starts on
     * the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val api = ApiClient(context, BuildConfig.API_ORIGIN)
    val auth = AuthRepository(api)
    val plays = PlayRepository(api, context)
    val comments = CommentRepository(api)
    val me = MeRepository(api)
    val scanner = BleScanner(context)
    val devices = DeviceStore(context)
    val usb = UsbHub(context)
    val usbJobs = UsbJobs(context, usb, api.http)
    /**
     * Receives the shared scope, so its coroutines live as long as the graph.
     */
    val wireless = WirelessSession(context, scope, plays, me, devices)
    val nfc = NfcHub(context)
}
