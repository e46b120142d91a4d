/*
 * Turns callback-based Android GATT calls on one BLE device into suspend functions. connect()
 * waits on a deferred that the connection callback completes. Every later operation runs through
 * op(): it takes a mutex, stores one pending deferred, starts the stack call and waits until the
 * matching callback settles that deferred, mostly through finish(). Notifications skip this path
 * and go straight into a shared flow, while link state is kept in a state flow. Callers must
 * connect, then discover, before read, write or enableNotify can find characteristics.
 */
package cn.dradarex.aipassport.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import cn.dradarex.aipassport.core.tr
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * GATT client serializing its operations (the stack allows only one
 * outstanding GATT operation at a time).
 */
@SuppressLint("MissingPermission")
class GattClient(private val context: Context, private val device: BluetoothDevice) {

    /**
     * Held for each whole operation, so pending always belongs to the callback that arrives next.
     */
    private val opLock = Mutex()
    private var gatt: BluetoothGatt? = null
    private var connectWaiter: CompletableDeferred<Unit>? = null
    /**
     * Shared between op() and the callbacks. It is null between operations, so a late or
     * unsolicited callback finds nothing to complete.
     */
    private var pending: CompletableDeferred<Any?>? = null

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected
    /**
     * With spare capacity and DROP_OLDEST, tryEmit from the callback thread never suspends or
     * fails. A slow collector loses the oldest notifications instead.
     */
    private val _notifications = MutableSharedFlow<Notification>(extraBufferCapacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val notifications: SharedFlow<Notification> = _notifications

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            // Both the connected state and a success status are required. For example,
            // STATE_CONNECTED with status 133 takes the failure branch.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                _connected.value = true
                connectWaiter?.complete(Unit)
            } else {
                _connected.value = false
                connectWaiter?.completeExceptionally(BleException(tr("蓝牙连接失败（$status），请让设备靠近手机", "Bluetooth connection failed ($status). Move the device closer to your phone.")))
                pending?.completeExceptionally(BleException(tr("蓝牙连接已断开", "Bluetooth disconnected")))
                // Releases the handle that reported the change. gatt is cleared only if it still
                // points at that handle, so a callback from an older handle cannot drop a newer
                // connection.
                g.close()
                if (gatt === g) gatt = null
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            finish(status, Unit)
        }

        override fun onMtuChanged(g: BluetoothGatt, value: Int, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = value
            // Completes even when the status is a failure, so the caller gets the unchanged MTU
            // rather than an error. For example, asking for 247 and getting a failed status leaves
            // mtu at 23 and returns 23.
            pending?.complete(mtu)
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) = finish(status, Unit)
        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = finish(status, Unit)

        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) = finish(status, value)

        @Suppress("DEPRECATION")
        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) = finish(status, c.value ?: ByteArray(0))

        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) {
            _notifications.tryEmit(Notification(c.uuid, value))
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) {
            // Copies the value so the emitted array is separate from the characteristic's stored
            // value.
            _notifications.tryEmit(Notification(c.uuid, c.value?.copyOf() ?: ByteArray(0)))
        }
    }

    /**
     * Maps a callback status onto the pending operation: success completes it with value, and any
     * other status fails it with a BleException.
     */
    private fun finish(status: Int, value: Any?) {
        val p = pending ?: return
        if (status == BluetoothGatt.GATT_SUCCESS) p.complete(value)
        else p.completeExceptionally(BleException(tr("蓝牙操作失败（状态 $status）", "Bluetooth operation failed (status $status)")))
    }

    /**
     * Uses autoConnect false and the LE transport. The waiter is stored before connectGatt so that
     * even an immediate callback finds it.
     */
    suspend fun connect(timeoutMs: Long = 12_000) {
        val waiter = CompletableDeferred<Unit>()
        connectWaiter = waiter
        gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
        try {
            withTimeout(timeoutMs) { waiter.await() }
        } catch (e: Exception) {
            close()
            throw if (e is BleException) e else BleException(tr("蓝牙连接超时，请让设备靠近手机", "Bluetooth connection timed out. Move the device closer to your phone."))
        }
        delay(150) // brief pause before the first operation
    }

    /**
     * start returns false when the stack refuses the request. T is an unchecked cast, so callers
     * must pick the type the callback completes with: Unit, ByteArray or Int.
     */
    private suspend fun <T> op(timeoutMs: Long = 10_000, start: BluetoothGatt.() -> Boolean): T = opLock.withLock {
        val g = gatt ?: throw BleException(tr("蓝牙连接已断开", "Bluetooth disconnected"))
        val deferred = CompletableDeferred<Any?>()
        // Set before start, because the callback can arrive before start returns.
        pending = deferred
        try {
            if (!g.start()) throw BleException(tr("蓝牙操作无法开始", "Couldn't start the Bluetooth operation"))
            withTimeout(timeoutMs) {
                @Suppress("UNCHECKED_CAST")
                return@withTimeout (deferred as CompletableDeferred<Any>).await() as T
            }
        } catch (e: TimeoutCancellationException) {
            throw BleException(tr("蓝牙操作超时，请让设备靠近手机", "Bluetooth operation timed out. Move the device closer to your phone."))
        } finally {
            // Cleared on success, failure and timeout alike, so the next operation starts with no
            // leftover deferred.
            pending = null
        }
    }

    /**
     * 23 is the default ATT MTU, and it changes only through a successful onMtuChanged.
     */
    var mtu: Int = 23
        private set

    suspend fun requestMtu(size: Int): Int {
        // A failed or rejected request falls back to the current MTU.
        return runCatching { op<Int>(5_000) { requestMtu(size) } }.getOrElse { mtu }
    }

    /**
     * Service discovery must finish before characteristic() and hasService() can find anything.
     */
    suspend fun discover() = op<Unit>(15_000) { discoverServices() }

    fun hasService(uuid: UUID): Boolean = gatt?.getService(uuid) != null

    private fun characteristic(service: UUID, uuid: UUID): BluetoothGattCharacteristic {
        return gatt?.getService(service)?.getCharacteristic(uuid)
            ?: throw BleException(tr("设备缺少蓝牙特征 ${uuid.toString().substring(4, 8)}", "Device is missing Bluetooth characteristic ${uuid.toString().substring(4, 8)}"))
    }

    suspend fun read(service: UUID, uuid: UUID): ByteArray {
        val c = characteristic(service, uuid)
        return op { readCharacteristic(c) }
    }

    suspend fun write(service: UUID, uuid: UUID, value: ByteArray, withResponse: Boolean = true) {
        val c = characteristic(service, uuid)
        // No-response writes are used only when the caller asks for them and the characteristic
        // advertises them; otherwise the default write type is used.
        val type = if (withResponse || c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE == 0)
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        else BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        op<Unit> {
            // On API 33 and later the call returns a status code, so it is compared with
            // GATT_SUCCESS to give the Boolean that op() expects.
            if (Build.VERSION.SDK_INT >= 33) writeCharacteristic(c, value, type) == BluetoothGatt.GATT_SUCCESS
            else {
                @Suppress("DEPRECATION") run {
                    // Before API 33, the type and value are set on the characteristic object
                    // itself. This happens inside op(), so the lock is held while they are set and
                    // written.
                    c.writeType = type
                    c.value = value
                    writeCharacteristic(c)
                }
            }
        }
    }

    suspend fun enableNotify(service: UUID, uuid: UUID) {
        val c = characteristic(service, uuid)
        val g = gatt ?: throw BleException(tr("蓝牙连接已断开", "Bluetooth disconnected"))
        if (!g.setCharacteristicNotification(c, true)) throw BleException(tr("无法订阅设备通知", "Couldn't subscribe to device notifications"))
        // Without a CCCD, only the local subscription is made and no descriptor write is sent.
        val cccd = c.getDescriptor(CCCD) ?: return
        // Indication is chosen only when the characteristic supports it and does not support
        // notify. When it supports both, notify wins.
        val enableValue = if (c.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0
            && c.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY == 0
        ) BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        else BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        op<Unit> {
            if (Build.VERSION.SDK_INT >= 33) writeDescriptor(cccd, enableValue) == BluetoothGatt.GATT_SUCCESS
            else {
                @Suppress("DEPRECATION") run {
                    cccd.value = enableValue
                    writeDescriptor(cccd)
                }
            }
        }
    }

    /**
     * Each step is wrapped in runCatching so that a throwing call still lets the handle be cleared
     * and connected reset.
     */
    fun close() {
        runCatching { gatt?.disconnect() }
        runCatching { gatt?.close() }
        gatt = null
        _connected.value = false
    }

    companion object {
        /**
         * The standard Client Characteristic Configuration Descriptor UUID (0x2902) in Bluetooth
         * base form.
         */
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
    }
}
