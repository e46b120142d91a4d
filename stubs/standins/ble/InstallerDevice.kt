// Stand-in for a device in install mode (the Play Installer's BLE service FFF0), used by the tests
// and the launcher. It serves INFO and STATUS, scans the Wi-Fi networks in its reach (pushed on
// WIFI_LIST), joins one, receives the transfers on COMMAND (Wi-Fi credentials; install request),
// downloads the https firmware URL of an install itself, checks its size and SHA-256 while
// reporting progress through STATUS, keeps the installed image, and reboots on CONTROL 04.
package standins.ble

import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol.COMMAND
import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol.CONTROL
import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol.INFO
import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol.SERVICE
import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol.STATUS
import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol.WIFI_LIST
import java.io.ByteArrayOutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class InstallerDevice(
    address: String,
    /** 12 hex digits. */
    val sn: String,
    private val air: List<WifiNetwork> = WifiNetwork.AIR,
) : BleDevice(address, "AI-PASSPORT-OTA-${sn.uppercase()}", 517) {
    override val service = gattService(SERVICE, CONTROL to WRITABLE, STATUS to (READABLE or NOTIFIES), INFO to READABLE, WIFI_LIST to NOTIFIES, COMMAND to WRITABLE)

    /** The network the device joined. */
    @Volatile var wifi: String? = null
        private set
    /** The last image installed, and where it went. */
    @Volatile var installed: ByteArray? = null
        private set
    @Volatile var installedOffset = -1L
        private set
    @Volatile var reboots = 0
        private set
    /** The current state byte (0 idle … 7 downloading) and error byte of STATUS. */
    @Volatile var state = 0
        private set
    @Volatile var error = 0
        private set

    private var transferType = 0
    private var transfer = ByteArray(0)

    init {
        val info = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN)
            .put("AIPR".toByteArray()).put(4).put(0x0B).putShort(0x0102)   // protocol 4; identity, layout ok, verified; 1.2
            .putInt(8 shl 20).putInt(0x6B_C000).putInt(0x6C_0000)        // flash, netcfg, recovery
        info.position(24)
        info.put(sn.lowercase().toByteArray())
        setValue(INFO, info.array())
        status(0)
    }

    private fun status(state: Int, error: Int = 0, received: Long = 0, total: Long = 0) {
        this.state = state
        this.error = error
        val b = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
            .put(state.toByte()).put(error.toByte()).putShort(0).putInt(received.toInt()).putInt(total.toInt()).array()
        setValue(STATUS, b)
        notify(STATUS, b)
    }

    override fun onWrite(uuid: UUID, value: ByteArray) {
        if (value.isEmpty()) return
        if (uuid == CONTROL && value[0].toInt() == 4) reboot()
        if (uuid != COMMAND) return
        when (value[0].toInt()) {
            0x09 -> {
                for (n in air) {
                    val ssid = n.ssid.toByteArray()
                    notify(WIFI_LIST, byteArrayOf(n.auth.toByte(), n.rssi.toByte(), ssid.size.toByte()) + ssid)
                }
                notify(WIFI_LIST, byteArrayOf(0xFF.toByte()))
            }
            0x0A -> {
                transferType = value[1].toInt()
                transfer = ByteArray(u16(value, 2))
                status(1, 0, 0, transfer.size.toLong())
            }
            0x0B -> {
                val off = u16(value, 1)
                if (off + value.size - 3 > transfer.size) return status(4, 3)
                value.copyInto(transfer, off, 3)
            }
            0x0C -> if (transferType == 1) join(transfer) else if (transferType == 2) transfer.let { later { install(it) } } else status(4, 1)
            else -> status(4, 1)
        }
    }

    private fun join(p: ByteArray) {
        val ssid = String(p, 2, p[0].toInt())
        val password = String(p, 2 + p[0].toInt(), p[1].toInt())
        status(5)
        if (air.any { it.ssid == ssid && it.password == password }) {
            wifi = ssid
            status(6)
        } else {
            wifi = null
            status(4, 1)
        }
    }

    private fun install(p: ByteArray) {
        val offset = u32(p, 0)
        val size = u32(p, 4)
        val sha = p.copyOfRange(8, 40)
        val url = String(p, 40, p.size - 40)
        if (wifi == null) return status(4, 1)
        if (offset != 0L && offset != 0x1_0000L) return status(4, 3)
        status(7, 0, 0, size)
        val data = try {
            val out = ByteArrayOutputStream()
            val connection = URL(url).openConnection()
            // The device trusts what the JVM's trust store (javax.net.ssl.trustStore) holds when it downloads.
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
            if (connection is HttpsURLConnection) connection.sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory
            connection.getInputStream().use { input ->
                val buf = ByteArray(16 * 1024)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    if (out.size() > size) return status(4, 2)
                    status(7, 0, out.size().toLong(), size)
                }
            }
            out.toByteArray()
        } catch (e: Exception) {
            return status(4, 4)
        }
        if (data.size.toLong() != size) return status(4, 2)
        status(2, 0, size, size)
        if (!MessageDigest.getInstance("SHA-256").digest(data).contentEquals(sha)) return status(4, 5)
        installed = data
        installedOffset = offset
        status(3, 0, size, size)
    }

    private fun reboot() {
        reboots++
        status(0)
        later { disconnect() }
    }
}
