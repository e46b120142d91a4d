// Stand-in plumbing for the BLE devices (installer, Passport, BluFi), used by the tests and the
// launcher. A device is a GATT server plugged into Robolectric's BLE shadows: it advertises through
// ShadowBluetoothLeScanner, answers connectGatt through ShadowBluetoothDevice's connection
// interceptor, serves its service and characteristic values through ShadowBluetoothGatt, handles
// each write of the app before the write is acknowledged (relayed from the GATT callback), as a
// GATT server answers a write request, and pushes notifications back; longer work runs on the
// device's own thread.
@file:Suppress("DEPRECATION")

package standins.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.SystemClock
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.Executors
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner

/** A Wi-Fi network in the devices' reach: what their scans list and what they can join. */
data class WifiNetwork(val ssid: String, val password: String, val rssi: Int = -50, val auth: Int = 3) {
    companion object {
        /** The networks around the stand-in devices unless a test gives others. */
        val AIR = listOf(WifiNetwork("Studio-2.4G", "passport-2024", -47), WifiNetwork("Cafe", "", -71, 0))
    }
}

abstract class BleDevice(val address: String, val name: String, private val maxMtu: Int) {
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    protected abstract val service: BluetoothGattService
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "ble-$name").apply { isDaemon = true } }
    @Volatile private var gatt: BluetoothGatt? = null
    @Volatile private var app: BluetoothGattCallback? = null
    private val subscribed = HashSet<UUID>()
    /** The ATT MTU of the current link. */
    @Volatile var mtu = 23
        private set
    val connected: Boolean get() = gatt != null

    init {
        Shadow.extract<ShadowBluetoothDevice>(device).setName(name)
        Shadow.extract<ShadowBluetoothDevice>(device).setGattConnectionInterceptor(::attach)
    }

    /** Puts the advertisement (name and service UUID) in the air: scans running now or later report it. */
    fun advertise(rssi: Int = -55) {
        val scanner = checkNotNull(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner) { "Bluetooth is off" }
        val id = service.uuid
        // A UUID on the Bluetooth base goes out in its 16-bit form, any other in full.
        val uuids = if (id.leastSignificantBits == BASE.leastSignificantBits && id.mostSignificantBits and 0xFFFF0000FFFFFFFFUL.toLong() == BASE.mostSignificantBits)
            byteArrayOf(3, 3, (id.mostSignificantBits shr 32).toByte(), (id.mostSignificantBits shr 40).toByte())
        else byteArrayOf(17, 7) + ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(id.leastSignificantBits).putLong(id.mostSignificantBits).array()
        val bytes = byteArrayOf(2, 1, 6) + uuids + byteArrayOf((name.length + 1).toByte(), 9) + name.toByteArray()
        val result = ScanResult(device, ScanRecord.parseFromBytes(bytes), rssi, SystemClock.elapsedRealtimeNanos())
        val shadow = Shadow.extract<ShadowBluetoothLeScanner>(scanner)
        shadow.addScanResult(result)
        shadow.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** Drops the link from the device's side (a reboot or power-off). */
    fun disconnect() {
        gatt?.let { Shadow.extract<ShadowBluetoothGatt>(it).notifyDisconnection(address) }
        gatt = null
    }

    /** A new link: the app's connectGatt reached this device. */
    private fun attach(g: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(g)
        app = shadow.gattCallback
        shadow.setGattCallback(Relay(shadow.gattCallback))
        gatt = g
        mtu = 23
        synchronized(subscribed) { subscribed.clear() }
        shadow.addDiscoverableService(service)
        service.characteristics.filter { it.properties and NOTIFIES != 0 }.forEach(shadow::allowCharacteristicNotification)
        onConnect()
        worker.execute { shadow.notifyConnection(address) }
    }

    protected open fun onConnect() {}

    /** A value the app wrote to [uuid], handled before the app's write completes. */
    protected abstract fun onWrite(uuid: UUID, value: ByteArray)

    /** Sets the value the app reads from [uuid]. */
    protected fun setValue(uuid: UUID, value: ByteArray) {
        service.getCharacteristic(uuid).value = value
    }

    /** Sends a notification on [uuid] if the app subscribed to it. */
    protected fun notify(uuid: UUID, value: ByteArray) {
        val g = gatt ?: return
        if (synchronized(subscribed) { uuid !in subscribed }) return
        app?.onCharacteristicChanged(g, service.getCharacteristic(uuid), value)
    }

    /** Runs [task] on the device's own thread, after the current write is acknowledged. */
    protected fun later(task: () -> Unit) = worker.execute(task)

    /** Passes every callback on to the app's, and hands the app's writes to the device. */
    private inner class Relay(private val to: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) {
            if (state == BluetoothProfile.STATE_DISCONNECTED && gatt === g) gatt = null
            to.onConnectionStateChange(g, status, state)
        }
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = to.onServicesDiscovered(g, status)
        override fun onMtuChanged(g: BluetoothGatt, value: Int, status: Int) {
            mtu = minOf(value, maxMtu)
            to.onMtuChanged(g, mtu, status)
        }
        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            to.onCharacteristicRead(g, c, value, status)
        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            onWrite(c.uuid, c.value.copyOf())
            to.onCharacteristicWrite(g, c, status)
        }
        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            synchronized(subscribed) {
                if (d.value?.firstOrNull()?.toInt() == 0) subscribed -= d.characteristic.uuid else subscribed += d.characteristic.uuid
            }
            to.onDescriptorWrite(g, d, status)
        }
    }

    companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private val BASE: UUID = UUID.fromString("00000000-0000-1000-8000-00805f9b34fb")
        const val READABLE = BluetoothGattCharacteristic.PROPERTY_READ
        const val WRITABLE = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        const val NOTIFIES = BluetoothGattCharacteristic.PROPERTY_NOTIFY

        fun gattService(uuid: UUID, vararg chars: Pair<UUID, Int>) =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                for ((id, props) in chars) addCharacteristic(
                    BluetoothGattCharacteristic(id, props, BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                        if (props and NOTIFIES != 0) addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
                    },
                )
            }

        fun u16(b: ByteArray, i: Int) = (b[i].toInt() and 0xFF) or ((b[i + 1].toInt() and 0xFF) shl 8)
        fun u32(b: ByteArray, i: Int) = u16(b, i).toLong() or (u16(b, i + 2).toLong() shl 16)
    }
}
