package cn.dradarex.aipassport.device

import android.bluetooth.BluetoothDevice
import android.content.Context

import cn.dradarex.aipassport.ble.DeviceMode
import cn.dradarex.aipassport.ble.recovery.RecoveryClient
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.MeRepository
import cn.dradarex.aipassport.data.Play
import cn.dradarex.aipassport.data.PlayRepository
import cn.dradarex.aipassport.firmware.CodedException
import cn.dradarex.aipassport.firmware.RecoveryImage

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The wireless session with the connected device: its status, Wi-Fi, and
 * play installs.
 */
class WirelessSession(
    private val context: Context,
    private val scope: CoroutineScope,
    private val plays: PlayRepository,
    private val me: MeRepository,
    private val devices: DeviceStore,
) {
    private var client: RecoveryClient? = null
    private var installJob: Job? = null
    private var connectJob: Job? = null

    private val _state = MutableStateFlow(WirelessState())
    val state: StateFlow<WirelessState> = _state

    /**
     * Whether each firmware fits a wireless install, keyed by the firmware's
     * lowercase sha256.
     */
    private val _fit = MutableStateFlow<Map<String, WirelessFit>>(emptyMap())
    val fit: StateFlow<Map<String, WirelessFit>> = _fit

    /** In-flight fit checks, so the same firmware isn't checked twice at once. */
    private val fitJobs = HashMap<String, Job>()

    /**
     * Work out whether [play]'s firmware fits a wireless install, downloading
     * and inspecting it if we don't already know. No-op when it's already known
     * or already being worked out.
     */
    fun checkFit(play: Play) {
        val firmware = play.firmware ?: return
        if (!firmware.usable) return
        // Keys are lowercased so the same hash in different case shares one entry, matching the
        // keys install() writes.
        val key = firmware.sha256.lowercase()

        val known = _fit.value[key]
        // Only Fits and TooBig are final. Checking and Unknown fall through, so a failed check, or
        // one whose job has ended, is tried again.
        if (known is WirelessFit.Fits || known is WirelessFit.TooBig) return
        // Finished jobs stay in fitJobs, so only an active job blocks a new check for this key.
        if (fitJobs[key]?.isActive == true) return

        _fit.update { it + (key to WirelessFit.Checking(0)) }
        fitJobs[key] = scope.launch {
            val result = try {
                val data = plays.firmware(play) { done, total ->
                    if (total > 0) {
                        // Multiplying before dividing keeps integer division from flooring to 0,
                        // e.g. done 3 of total 4 gives 75. The total > 0 check avoids dividing by
                        // zero when the size is unknown.
                        _fit.update { it + (key to WirelessFit.Checking((100 * done / total).toInt())) }
                    }
                }
                // A CodedException from the inspection means the image doesn't fit.
                withContext(Dispatchers.Default) { RecoveryImage.inspect(data, firmware.sha256) }
                WirelessFit.Fits
            } catch (e: CodedException) {
                WirelessFit.TooBig(e.message.orEmpty())
            } catch (e: CancellationException) {
                // Cancellation must pass through untouched; otherwise the generic catch below
                // would record a cancelled check as Unknown.
                throw e
            } catch (e: Exception) {
                // Couldn't check.
                WirelessFit.Unknown(e.message ?: tr("下载失败", "Download failed"))
            }
            _fit.update { it + (key to result) }
        }
    }

    /** Connect to a device. */
    fun connect(device: BluetoothDevice, name: String) {
        // An install holds the current client, so a new connection is refused until it ends.
        if (_state.value.installing) return
        // Already on this one — keep the link instead of dropping it for nothing.
        val current = _state.value
        if (current.connected && current.address == device.address) return
        // One device at a time.
        disconnect()
        _state.value = WirelessState(address = device.address, name = name, connecting = true)

        val c = RecoveryClient(context, device)
        client = c
        connectJob = scope.launch {
            try {
                val info = c.connect()
                // Follow the device's status, and mark the session disconnected
                // when the link drops.
                c.status.onEach { s -> _state.update { it.copy(status = s ?: it.status) } }
                    .launchIn(this)
                c.connected.onEach { up ->
                    if (!up) _state.update { it.copy(connected = false, connecting = false) }
                }.launchIn(this)

                // Remember the device with its SN, and note whether it's
                // already on a Wi-Fi.
                devices.remember(device.address, name, info.sn, DeviceMode.INSTALLER)
                // This is null when the saved entry has no Wi-Fi or the device isn't in the saved
                // list.
                val wifi = devices.saved.value.find { it.address == device.address }?.wifi

                _state.update {
                    it.copy(connecting = false, connected = true, info = info, wifiName = wifi)
                }
            } catch (e: Exception) {
                c.close()
                // A session that has since been replaced or dropped keeps its state.
                if (client !== c) return@launch
                _state.update {
                    it.copy(
                        connecting = false,
                        connected = false,
                        error = e.message ?: tr("连接失败", "Couldn't connect"),
                    )
                }
            }
        }
    }

    /** Drop the connection and reset the session state. Does nothing while installing. */
    fun disconnect() {
        if (_state.value.installing) return
        connectJob?.cancel()
        connectJob = null
        client?.close()
        client = null
        // Start over: the info, Wi-Fi, and any notice belong to the device that's gone.
        _state.value = WirelessState()
    }

    /** Reboot the connected device, then treat the BLE link as finished. */
    fun reboot() {
        // Without a client there is nothing to reboot. After the reboot the client is dropped and
        // the state reset, as in disconnect().
        val c = client ?: return
        if (_state.value.installing) return
        scope.launch {
            try {
                c.reboot()
            } catch (e: Exception) {
                // The link often drops while the device reboots.
            }
            c.close()
            client = null
            _state.value = WirelessState()
        }
    }

    /** Clear the error and the notice. */
    fun clearError() = _state.update { it.copy(error = null, message = null) }

    // ---- Wi-Fi ----

    fun scanWifi() {
        val c = client ?: return
        _state.update { it.copy(wifiBusy = true, error = null) }
        scope.launch {
            try {
                val nets = c.scanWifi()
                _state.update { it.copy(wifiBusy = false, wifiList = nets) }
            } catch (e: Exception) {
                _state.update { it.copy(wifiBusy = false, error = e.message) }
            }
        }
    }

    fun joinWifi(ssid: String, password: String, onDone: () -> Unit = {}) {
        val c = client ?: return
        // The wifiBusy flag doubles as the busy marker while joining.
        _state.update { it.copy(wifiBusy = true, error = null) }
        scope.launch {
            try {
                c.joinWifi(ssid, password)
                // Remember which Wi-Fi the device joined.
                _state.value.address?.let {
                    // Passing ssid as the fifth argument stores the joined Wi-Fi with the device.
                    devices.remember(it, _state.value.name.orEmpty(), _state.value.info?.sn, DeviceMode.INSTALLER, ssid)
                }
                _state.update { it.copy(wifiBusy = false, wifiName = ssid, message = tr("设备已连上 " + ssid, "Device connected to " + ssid)) }
                onDone()
            } catch (e: Exception) {
                _state.update { it.copy(wifiBusy = false, error = e.message) }
            }
        }
    }

    // ---- Install ----

    fun install(play: Play) {
        val c = client ?: return
        if (_state.value.installing) return
        _state.update {
            // failedAt and error are cleared so a retry doesn't show the last failure.
            it.copy(play = play, phase = InstallPhase.DOWNLOADING, failedAt = null, percent = 0, error = null)
        }

        installJob = scope.launch {
            try {
                val fw = play.firmware
                    ?: throw IllegalStateException(
                        tr("这个玩法没有可安装的固件", "This play has no firmware to install"),
                    )
                val data = plays.firmware(play) { done, total ->
                    if (total > 0) _state.update { it.copy(percent = (100 * done / total).toInt()) }
                }

                // Check the firmware before handing it to the device.
                val inspection = try {
                    withContext(Dispatchers.Default) { RecoveryImage.inspect(data, fw.sha256) }
                } catch (e: CodedException) {
                    // Record the result for the fit checks too.
                    _fit.update { it + (fw.sha256.lowercase() to WirelessFit.TooBig(e.message.orEmpty())) }
                    // This turns the fit failure into a user-facing message. The outer catch then
                    // marks the install FAILED with that text.
                    throw IllegalStateException(fitMessage(e.message.orEmpty()))
                }
                // Recording Fits here lets later checkFit calls for this firmware return at once.
                _fit.update { it + (fw.sha256.lowercase() to WirelessFit.Fits) }

                // Progress restarts at 0 for sending. The callback below moves the phase to
                // INSTALLING as the device reports progress.
                _state.update { it.copy(phase = InstallPhase.SENDING, percent = 0) }
                // Hand the device the firmware's URL, size, hash and app offset.
                c.install(
                    fw.url,
                    data.size,
                    inspection.sha256,
                    // Comes from the inspected image.
                    inspection.appOffset,
                    { p -> _state.update { it.copy(phase = InstallPhase.INSTALLING, percent = p) } },
                )

                // Record the install against this device as well as on the account.
                _state.value.address?.let { devices.recordPlay(it, play.title) }
                me.recordInstall(play)
                // After a finished install the link is treated as over, so the client is closed
                // and cleared while the DONE phase and play stay visible.
                _state.update { it.copy(connected = false, phase = InstallPhase.DONE, percent = 100) }
                client?.close()
                client = null
            } catch (e: Exception) {
                _state.update {
                    it.copy(
                        phase = InstallPhase.FAILED,
                        failedAt = it.phase,
                        error = e.message ?: tr("安装失败", "Install failed"),
                    )
                }
            }
        }
    }

    /** Reset the install state. Does nothing while installing. */
    fun resetInstall() {
        if (_state.value.installing) return
        _state.update { it.copy(play = null, phase = InstallPhase.IDLE, failedAt = null, percent = 0, error = null) }
    }

    companion object {
        /** Turns the reason a play doesn't fit a wireless install into a message for the user. */
        fun fitMessage(reason: String): String =
            when {
                // Matching is on the reason's text, and the first match wins. A reason containing
                // "6 MiB" gets that message even if it also contains the other words.
                reason.contains("6 MiB") -> tr(
                    "这个玩法的程序超过 6 MB，小程序玩法安装器装不下，请用数据线安装。",
                    "This play's program is over 6 MB, too big for Play Installer. Please install with a USB cable.",
                )
                reason.contains("分区") || reason.contains("容量") -> tr(
                    "这个玩法占用的空间太大，小程序玩法安装器装不下，请用数据线安装。",
                    "This play takes up too much space for Play Installer. Please install with a USB cable.",
                )
                else -> tr(
                    "这个玩法不能用小程序玩法安装器安装（$reason），请用数据线安装。",
                    "This play can't be installed with Play Installer ($reason). Please install with a USB cable.",
                )
            }
    }
}
