package cn.dradarex.aipassport.usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build

import androidx.core.content.ContextCompat

import cn.dradarex.aipassport.core.tr

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Handles the OTG lifecycle: device attach/detach broadcasts,
 * per-device USB permission (system dialog) and opening the serial link.
 */
class UsbHub(private val context: Context) {
    private val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    private val otg = context.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)

    private val _state = MutableStateFlow(UsbState(otgSupported = otg))
    val state: StateFlow<UsbState> = _state

    private var pendingPermission: CompletableDeferred<Boolean>? = null

    // Stock prober plus Espressif's native-USB identity (0x303A:0x1001),
    // handled by the CDC-ACM driver.
    private val prober: UsbSerialProber by lazy {
        UsbSerialProber(UsbSerialProber.getDefaultProbeTable().apply {
            addProduct(0x303A, 0x1001, CdcAcmSerialDriver::class.java)
        })
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            when (intent.action) {
                ACTION_PERMISSION ->
                    pendingPermission?.complete(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                UsbManager.ACTION_USB_DEVICE_ATTACHED,
                UsbManager.ACTION_USB_DEVICE_DETACHED -> refresh()
            }
        }
    }

    init {
        val filter = IntentFilter().apply {
            addAction(ACTION_PERMISSION)
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // Not exported, so other apps cannot send the permission action to this receiver.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        refresh()
    }

    fun refresh() {
        if (!otg) return
        // A prober failure yields an empty candidate list instead of throwing.
        val candidates = runCatching { prober.findAllDrivers(manager) }
            .getOrDefault(emptyList())
            .map { UsbCandidate(it.device, it) }
            .sortedByDescending { when { it.isUsbJtag -> 2; it.isEspressif -> 1; else -> 0 } }
        val present = runCatching { manager.deviceList.values.toList() }
            .getOrDefault(emptyList())
            .map { d -> d.productName?.takeIf { it.isNotBlank() } ?: "%04X:%04X".format(d.vendorId, d.productId) }
        _state.value = UsbState(otgSupported = true, candidates = candidates, attachedNames = present)
    }

    fun hasPermission(device: UsbDevice): Boolean = manager.hasPermission(device)

    /** Ask for access to one device; returns once the user answers (or times out). */
    suspend fun requestPermission(device: UsbDevice): Boolean {
        if (manager.hasPermission(device)) return true
        val deferred = CompletableDeferred<Boolean>()
        // Only the latest request is kept; the broadcast completes whichever deferred is current
        // at that moment.
        pendingPermission = deferred
        // From Android 12 a mutable PendingIntent is required so the system can attach
        // EXTRA_PERMISSION_GRANTED; without that extra the receiver reads false.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val pi = PendingIntent.getBroadcast(
            context, 0, Intent(ACTION_PERMISSION).setPackage(context.packageName), flags,
        )
        manager.requestPermission(device, pi)
        // No answer within 60 s counts as denied.
        return withTimeoutOrNull(60_000) { deferred.await() } ?: false
    }

    /** Open the device's first serial port. Requires permission. */
    fun open(candidate: UsbCandidate): AndroidSerialLink {
        val connection = manager.openDevice(candidate.device)
            ?: error(tr("无法打开设备，请拔下数据线重新插上后再试", "Couldn't open the device. Unplug the cable, plug it back in and try again."))
        // Throws NoSuchElementException if the driver reports no ports. Any failure before the
        // line settings are in place closes the connection, so the device isn't held until exit.
        val port = runCatching { candidate.driver.ports.first() }.onFailure { connection.close() }.getOrThrow()
        try {
            port.open(connection)
            // 8N1 @ 115200.
            port.setParameters(115_200, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
        } catch (e: Exception) {
            runCatching { port.close() }
            connection.close()
            throw e
        }
        // Drop DTR/RTS; failures are ignored since not every driver supports them.
        runCatching {
            port.dtr = false
            port.rts = false
        }
        return AndroidSerialLink(port)
    }

    /** Re-find the same physical device by name, falling back to vendor/product id. */
    fun findSame(previous: UsbCandidate): UsbCandidate? {
        refresh()
        return _state.value.candidates.firstOrNull { it.device.deviceName == previous.device.deviceName }
            ?: _state.value.candidates.firstOrNull {
                it.device.vendorId == previous.device.vendorId && it.device.productId == previous.device.productId
            }
    }

    companion object {
        const val ACTION_PERMISSION = "cn.dradarex.aipassport.USB_PERMISSION"
    }
}
