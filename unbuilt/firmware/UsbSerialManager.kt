/*
 * Tracks USB serial devices attached to an Android device and opens a serial port on a chosen one.
 * A not-exported broadcast receiver is registered at construction. On attach and detach it rescans
 * devices, and it also forwards the system's permission answer. requestPermission parks a
 * CompletableDeferred in a shared field, and the receiver completes and clears that field. Scan
 * results are published as a single UsbState through devicesFlow.
 */
package firmware

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Build

import androidx.core.content.ContextCompat

import app.account.api.SortComparator

import app.core2.LocalizedStrings

import cn.dradarex.aipassport.App

import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeoutOrNull

import java.io.IOException

class UsbSerialManager(private val context: App) {
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * Read once; when false, refreshDevices returns early and the initial empty state stays
     * published.
     */
    private val hasUsbHost = context.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)
    /**
     * Seeded with empty lists so collectors get a value before the first scan.
     */
    private val devicesMutable = MutableStateFlow(
        UsbState(hasUsbHost, emptyList(), emptyList())
    )
    val devicesFlow: StateFlow<UsbState> = devicesMutable
    /**
     * Created on first use, so the prober is never built on devices without USB host support.
     */
    private val proberLazy = lazy { UsbSerialProber.getDefaultProber() }

    /**
     * Holds the single outstanding permission request. A new requestPermission call replaces it,
     * and the receiver completes whichever one is current.
     */
    private var permissionDeferred: CompletableDeferred<Boolean>? = null

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            val action = intent.action ?: return
            if (action == ACTION_USB_PERMISSION) {
                // A missing extra counts as a denial.
                val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                permissionDeferred?.complete(granted)
                // Cleared after completion so a later broadcast cannot touch an already answered
                // request.
                permissionDeferred = null
            } else if (action == UsbManager.ACTION_USB_DEVICE_ATTACHED ||
                action == UsbManager.ACTION_USB_DEVICE_DETACHED
            ) {
                refreshDevices()
            }
        }
    }

    init {
        val filter = IntentFilter().apply {
            addAction(ACTION_USB_PERMISSION)
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // From Tiramisu on, the platform call takes the export flag directly. Earlier versions go
        // through ContextCompat with the same not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, usbReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // The initial scan picks up devices that were attached before the receiver existed.
        refreshDevices()
    }

    fun refreshDevices() {
        if (!hasUsbHost) return
        // A prober failure becomes an empty list, so a driver error shows no candidates instead of
        // throwing.
        val candidates = runCatching { proberLazy.value.findAllDrivers(usbManager) }
            .getOrDefault(emptyList())
            .map { driver: UsbSerialDriver -> UsbCandidate(driver.device, driver) }
            .sortedWith(SortComparator(10))

        // Display names of every attached USB device, falling back to VID:PID
        val unsupported = runCatching { usbManager.deviceList.values.toList() }
            .getOrDefault(emptyList())
            .map { device: UsbDevice ->
                device.productName?.takeIf { it.isNotBlank() }
                    ?: String.format("%04X:%04X", device.vendorId, device.productId)
            }

        // Both lists are published in one assignment. The second list includes devices that also
        // have a driver. Its %04X fallback turns vendor 0x12 and product 0xAB into "0012:00AB".
        devicesMutable.value = UsbState(hasUsbHost, candidates, unsupported)
    }

    suspend fun requestPermission(device: UsbDevice): Boolean {
        // When permission is already granted, no system dialog is shown.
        if (usbManager.hasPermission(device)) return true
        val deferred = CompletableDeferred<Boolean>()
        // Stored before the request is sent, so the receiver can find it when the answer arrives.
        permissionDeferred = deferred
        // API 31 and later require an explicit mutability flag. FLAG_MUTABLE lets the system add
        // the grant extra to the broadcast.
        val flags = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }
        // setPackage confines the broadcast to this app, which matches the not-exported receiver.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(ACTION_USB_PERMISSION).setPackage(context.packageName),
            flags
        )
        usbManager.requestPermission(device, pendingIntent)
        // Treat a missing answer within a minute as a denial
        return withTimeoutOrNull(60_000) { deferred.await() } ?: false
    }

    @Throws(IOException::class)
    fun openPort(candidate: UsbCandidate): SerialPortConnection {
        // A null connection raises an IllegalStateException with a bilingual message, not an
        // IOException.
        val connection: UsbDeviceConnection = usbManager.openDevice(candidate.device)
            ?: error(
                LocalizedStrings.pick(
                    zh = "无法打开设备，请拔下数据线重新插上后再试",
                    en = "Couldn't open the device. Unplug the cable, plug it back in and try again."
                )
            )

        val driver = candidate.driver
        // Only the first port is used, and first() throws if the driver reports no ports.
        val port: UsbSerialPort = try {
            driver.ports.first()
        } catch (e: NoSuchElementException) {
            connection.close()
            throw e
        }
        try {
            port.open(connection)
            // Fixed at 115200 baud, 8 data bits, one stop bit and no parity.
            port.setParameters(115200, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
        } catch (e: Exception) {
            runCatching { port.close() }
            connection.close()
            throw e
        }
        // Failures when driving DTR and RTS low are ignored, so the port is still returned.
        runCatching {
            port.dtr = false
            port.rts = false
        }
        return SerialPortConnection(port)
    }

    companion object {
        /**
         * Must match the action registered in init and carried by requestPermission's
         * PendingIntent.
         */
        private const val ACTION_USB_PERMISSION = "cn.dradarex.aipassport.USB_PERMISSION"
    }
}
