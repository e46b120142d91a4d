/*
 * Wraps one GATT connection and turns Android's callback API into suspend functions. Every request
 * goes through runGattOperation, which holds operationMutex, stores a fresh CompletableDeferred in
 * operationResult, starts the request and awaits it with a timeout. gattCallback completes that
 * deferred through onOperationResult when the matching callback arrives, and connect waits on its
 * own connectResult instead. Notification payloads are pushed into writeChannel. The expected
 * order is connect, then discoverServices, and only then getCharacteristic, enableNotifications
 * and writeCharacteristic, because services are looked up on the discovered gatt. After disconnect
 * clears gatt, later operations fail with a disconnected BleException.
 */
package bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import core.LocalizedStrings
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
import java.util.UUID

/**
 * Thin wrapper over one BLE GATT connection. Serialises GATT operations so only one is in flight.
 */
class GattClient(
    private val context: Context,
    private val device: BluetoothDevice,
) {
    companion object {
        /** Client Characteristic Configuration Descriptor — switches notify/indicate on. */
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
    }

    /**
     * Replaced by each connect and nulled by disconnect; the disconnect callback compares against
     * it by identity.
     */
    private var gatt: BluetoothGatt? = null
    private val operationMutex = Mutex()
    /**
     * At most one is set at a time because operationMutex serialises operations; it is null
     * between operations, so stray callbacks then find nothing to complete.
     */
    private var operationResult: CompletableDeferred<Any?>? = null
    private var connectResult: CompletableDeferred<Unit>? = null
    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected

    /**
     * replay = 1 hands a late subscriber the latest notification; with 256 extra slots and
     * DROP_OLDEST, tryEmit never fails, but a slow collector loses older values.
     */
    private val _writeChannel = MutableSharedFlow<ByteArray>(replay = 1, extraBufferCapacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /** Values received through characteristic notifications. */
    val writeChannel: SharedFlow<ByteArray> = _writeChannel

    /**
     * Starts at the BLE default ATT MTU and is updated only by onMtuChanged.
     */
    var mtu: Int = 23
        private set

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                _connected.value = true
                connectResult?.complete(Unit)
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Ignore callbacks from a connection that [disconnect] already closed.
                if (g !== gatt) return
                _connected.value = false
                // A drop while connecting fails connect with the timeout message, and a drop
                // during an operation fails it at once instead of waiting out its timeout;
                // completing an already completed deferred has no effect.
                connectResult?.completeExceptionally(BleException(LocalizedStrings.of("蓝牙连接超时，请让设备靠近手机", "Bluetooth connection timed out. Move the device closer to your phone.")))
                operationResult?.completeExceptionally(BleException("connection lost"))
            }
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // A null value is dropped; tryEmit never suspends the callback thread.
            _writeChannel.tryEmit(characteristic.value ?: return)
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            onOperationResult(status, Unit)
        }

        override fun onReliableWriteCompleted(g: BluetoothGatt, status: Int) {
            onOperationResult(status, Unit)
        }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            // The field is updated even when the status reports failure; on success the new value
            // becomes the operation result.
            this@GattClient.mtu = mtu
            onOperationResult(status, mtu)
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            onOperationResult(status, Unit)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            onOperationResult(status, Unit)
        }

        override fun onPhyUpdate(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {}
    }

    private fun onOperationResult(status: Int, value: Any?) {
        val result = operationResult ?: return
        // Any non-success status becomes a BleException that carries the numeric status.
        if (status == BluetoothGatt.GATT_SUCCESS) result.complete(value) else {
            result.completeExceptionally(
                BleException(LocalizedStrings.of("蓝牙操作失败（状态 $status）", "Bluetooth operation failed (status $status)")),
            )
        }
    }

    fun getCharacteristic(service: UUID, char: UUID): BluetoothGattCharacteristic {
        return gatt?.getService(service)?.getCharacteristic(char)
            ?: throw BleException(LocalizedStrings.of("设备缺少蓝牙特征 ${char.toString().substring(4, 8)}", "Device is missing Bluetooth characteristic ${char.toString().substring(4, 8)}"))
    }

    suspend fun connect(timeoutMs: Long) {
        // The deferred is stored before connectGatt so that a fast state callback already finds
        // it.
        val result = CompletableDeferred<Unit>().also { connectResult = it }
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        try {
            withTimeout(timeoutMs) { result.await() }
        } catch (e: Exception) {
            disconnect()
            // A timeout is reported with the localized timeout message, while a BleException
            // raised by the disconnect callback is rethrown unchanged; either way the half-open
            // connection is closed first.
            throw if (e is BleException) e else BleException(LocalizedStrings.of("蓝牙连接超时，请让设备靠近手机", "Bluetooth connection timed out. Move the device closer to your phone."))
        }
        delay(150) // short pause after connecting
    }

    fun disconnect() {
        // Each step is wrapped on its own so that a failing disconnect still reaches close;
        // nulling gatt makes the identity check ignore this connection's late disconnect callback.
        runCatching { gatt?.disconnect() }
        runCatching { gatt?.close() }
        gatt = null
        _connected.value = false
    }

    suspend fun discoverServices() {
        runGattOperation(15000) { it.discoverServices() }
    }

    fun requestHighPriority() {
        runCatching { gatt?.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH) }
    }

    /** On failure the current [mtu] is returned. */
    suspend fun requestMtu(desired: Int): Int =
        runCatching { runGattOperation(5000) { it.requestMtu(desired) } as Int }.getOrElse { mtu }

    suspend fun writeCharacteristic(service: UUID, char: UUID, value: ByteArray, withResponse: Boolean) {
        val characteristic = getCharacteristic(service, char)
        // No-response mode is used only when the caller asks for it and the characteristic
        // supports it; otherwise the write falls back to the default type with response.
        val writeType = if (!withResponse && characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0) {
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        } else {
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        }
        runGattOperation(10000) {
            @Suppress("DEPRECATION")
            characteristic.writeType = writeType
            // The type and value are set inside the lambda, so they change under the mutex, just
            // before the write starts.
            characteristic.value = value
            @Suppress("DEPRECATION")
            it.writeCharacteristic(characteristic)
        }
    }

    suspend fun enableNotifications(service: UUID, char: UUID) {
        val characteristic = getCharacteristic(service, char)
        val g = gatt ?: throw BleException(LocalizedStrings.of("蓝牙连接已断开", "Bluetooth disconnected"))
        // This only enables delivery on the phone; the device starts sending once the CCCD below
        // is written.
        if (!g.setCharacteristicNotification(characteristic, true)) {
            throw BleException(LocalizedStrings.of("无法订阅设备通知", "Couldn't subscribe to device notifications"))
        }
        // With no CCCD, only the local enable is done and no descriptor write is awaited.
        val cccd = characteristic.getDescriptor(CCCD_UUID) ?: return
        val value =
            if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0 &&
                characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY == 0
            ) {
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            } else {
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            }
        runGattOperation(10000) {
            @Suppress("DEPRECATION")
            cccd.value = value
            @Suppress("DEPRECATION")
            it.writeDescriptor(cccd)
        }
    }

    fun hasService(uuid: UUID): Boolean = gatt?.getService(uuid) != null

    private suspend fun runGattOperation(timeoutMs: Long, start: (BluetoothGatt) -> Boolean): Any? =
        operationMutex.withLock {
            // Checked under the lock, so an operation queued behind one that saw a disconnect
            // fails at once.
            val g = gatt ?: throw BleException(LocalizedStrings.of("蓝牙连接已断开", "Bluetooth disconnected"))
            val result = CompletableDeferred<Any?>().also { operationResult = it }
            try {
                // A false return means the platform refused to start the request; the throw skips
                // the wait, and finally still clears operationResult.
                if (!start(g)) {
                    throw BleException(LocalizedStrings.of("蓝牙操作无法开始", "Couldn't start the Bluetooth operation"))
                }
                withTimeout(timeoutMs) { result.await() }
            } catch (e: TimeoutCancellationException) {
                throw BleException(LocalizedStrings.of("蓝牙操作超时，请让设备靠近手机", "Bluetooth operation timed out. Move the device closer to your phone."))
            } finally {
                // Cleared on every exit, so a callback that arrives after a timeout and before the
                // next operation finds null and is dropped.
                operationResult = null
            }
        }
}
