/*
 * Runs one characteristic write for the web page and reports the outcome back through script calls
 * keyed by callbackId. invoke makes a fresh copy through create and starts it. invokeSuspend is a
 * two-state machine: label 0 looks up the connection and starts the write, and label 1 resumes
 * after the write suspended. Success ends in window.__apBleResolve with true, and any exception in
 * either state ends in window.__apBleReject instead.
 */
package app.ble2

import android.util.Base64
import org.json.JSONObject
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class WriteCharacteristicLambda(
    val owner: BleWebBridge,
    val address: String,
    val characteristicUuid: String,
    val serviceUuid: String,
    val withResponse: Boolean,
    val callbackId: String,
    c: Continuation<Any?>?
) : SuspendLambda(2, c), Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val coroutinesScope = scope as CoroutineScope
        val cont = continuation as Continuation<*>
        val created = create(coroutinesScope, cont)
        return (created as app.ble2.WriteCharacteristicLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return app.ble2.WriteCharacteristicLambda(owner, address, characteristicUuid, serviceUuid, withResponse, callbackId, completion as Continuation<Any?>)
    }

    /**
     * label is 0 before the write starts and 1 once it has been started and may be resumed.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val susp = COROUTINE_SUSPENDED

        val callback = callbackId
        val bridge = owner
        val cont = this

        // This check sits outside the try, so an unexpected label throws to the caller and nothing
        // is reported to the page.
        if (label != 0 && label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        try {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val addr = address
                    val client = bridge.connections[addr]
                    if (client == null) {
                        throw IllegalStateException("Not connected")
                    }
                    // The bytes written are Base64-decoded from characteristicUuid, serviceUuid is
                    // parsed as the characteristic UUID, and the service UUID is always
                    // BleWebBridge.serviceUuid. Bad Base64 or bad UUID text throws, and the
                    // failure is reported as a rejection.
                    val dataBytes = Base64.decode(characteristicUuid, 0)
                    val charUuid = UUID.fromString(serviceUuid)
                    // label is set before the call, so a resume after suspension enters state 1.
                    label = 1
                    val wrote = client.writeCharacteristic(BleWebBridge.serviceUuid, charUuid, dataBytes, withResponse, cont)
                    if (wrote === susp) return susp
                    // fall through to resolve
                }
                1 -> {
                    // A failed write arrives here as a failure result and is rethrown into the
                    // catch.
                    result.getOrThrow()
                    // fall through to resolve
                }
            }

            val quoted = JSONObject.quote(callback)
            val script = "window.__apBleResolve(" + quoted + ", true);"
            bridge.evaluateScript(script)
        } catch (e: Exception) {
            // Report the failure to the page
            val quoted = JSONObject.quote(callback)
            val message = e.message
            val script = "window.__apBleReject(" + quoted + ", " +
                JSONObject.quote(if (message == null) "Write failed" else message) + ");"
            bridge.evaluateScript(script)
        }

        return Unit
    }
}
