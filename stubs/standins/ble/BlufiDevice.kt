// Stand-in for a device waiting for BluFi Wi-Fi provisioning (service FFFF: the app writes FF01,
// the device notifies FF02), used by the tests and the launcher. It checks frame sequence and
// CRC-16, reassembles fragments, runs the DH key exchange (p, g and the app's public key in;
// its own public key out; MD5 of the secret as the AES-128-CFB key), then takes the security
// mode, Wi-Fi mode, STA SSID and password, scans the networks in its reach, joins one on request
// and answers status queries; faults are answered with error frames (data subtype 0x12).
package standins.ble

import cn.dradarex.aipassport.ble.blufi.Blufi.NOTIFY
import cn.dradarex.aipassport.ble.blufi.Blufi.SERVICE
import cn.dradarex.aipassport.ble.blufi.Blufi.WRITE
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BlufiDevice(
    address: String,
    name: String = "BLUFI_FoloPassport",
    private val air: List<WifiNetwork> = WifiNetwork.AIR,
) : BleDevice(address, name, 128) {
    override val service = gattService(SERVICE, WRITE to WRITABLE, NOTIFY to NOTIFIES)

    /** The network the device joined, and the STA settings it was given. */
    @Volatile var joined: String? = null
        private set
    @Volatile var ssid: String? = null
        private set
    @Volatile var password: String? = null
        private set
    /** Error codes the device sent, in order. */
    val errors: MutableList<Int> = java.util.concurrent.CopyOnWriteArrayList()

    // Per link.
    private var rxSeq = 0
    private var txSeq = 0
    private var key: ByteArray? = null
    private var security = 0
    private var opMode = 0
    private var fragments = ByteArray(0)

    override fun onConnect() {
        rxSeq = 0; txSeq = 0; key = null; security = 0; fragments = ByteArray(0)
    }

    override fun onWrite(uuid: UUID, value: ByteArray) {
        if (uuid != WRITE || value.size < 4) return
        val type = value[0].toInt() and 3
        val subtype = (value[0].toInt() and 0xFF) shr 2
        val fc = value[1].toInt()
        val seq = value[2].toInt() and 0xFF
        val len = value[3].toInt() and 0xFF
        if (value.size < 4 + len + (if (fc and 2 != 0) 2 else 0)) return error(9)
        if (seq != rxSeq) return error(0)
        rxSeq = (rxSeq + 1) and 0xFF
        var data = value.copyOfRange(4, 4 + len)
        if (fc and 1 != 0) data = cfb(data, seq, Cipher.DECRYPT_MODE) ?: return error(2)
        if (fc and 2 != 0 && u16(value, 4 + len) != crc(byteArrayOf(seq.toByte(), len.toByte()) + data)) return error(1)
        if (fc and 0x10 != 0) {
            fragments += data.copyOfRange(2, data.size)
            return
        }
        data = fragments + data
        fragments = ByteArray(0)
        if (type == 0) onControl(subtype, data) else onData(subtype, data)
    }

    private fun onControl(subtype: Int, d: ByteArray) {
        when (subtype) {
            0x01 -> security = d.firstOrNull()?.toInt() ?: 0
            0x02 -> opMode = d.firstOrNull()?.toInt() ?: 0
            0x03 -> {
                val network = air.firstOrNull { it.ssid == ssid && it.password == password }
                joined = if (opMode and 1 != 0) network?.ssid else null
                status()
            }
            0x05 -> status()
            0x09 -> send(0x11, air.fold(ByteArray(0)) { acc, n ->
                val s = n.ssid.toByteArray()
                acc + byteArrayOf((s.size + 1).toByte(), n.rssi.toByte()) + s
            })
            else -> error(9)
        }
    }

    private fun onData(subtype: Int, d: ByteArray) {
        when (subtype) {
            0x00 -> if (d.firstOrNull()?.toInt() == 1) negotiate(d) else if (d.firstOrNull()?.toInt() != 0) error(9)
            0x02 -> ssid = String(d)
            0x03 -> password = String(d)
            else -> error(9)
        }
    }

    /** [01] then p, g and the app's public key, each as a 2-byte big-endian length and its bytes. */
    private fun negotiate(d: ByteArray) {
        val parts = ArrayList<BigInteger>()
        var i = 1
        while (i + 2 <= d.size) {
            val n = ((d[i].toInt() and 0xFF) shl 8) or (d[i + 1].toInt() and 0xFF)
            if (i + 2 + n > d.size) break
            parts += BigInteger(1, d.copyOfRange(i + 2, i + 2 + n))
            i += 2 + n
        }
        if (parts.size != 3 || parts[1] < BigInteger.TWO) return error(6)
        val (p, g, theirs) = parts
        val mine = BigInteger(1, ByteArray(128).also { SecureRandom().nextBytes(it) })
        key = MessageDigest.getInstance("MD5").digest(magnitude(theirs.modPow(mine, p)))
        send(0x00, magnitude(g.modPow(mine, p)))
    }

    /** Data subtype 0x0F: op mode, STA state (0 connected, 1 not), SoftAP clients. */
    private fun status() = send(0x0F, byteArrayOf(opMode.toByte(), if (joined != null) 0 else 1, 0))

    private fun error(code: Int) {
        errors += code
        send(0x12, byteArrayOf(code.toByte()))
    }

    /** Sends a data frame, fragmented to the link's MTU, encrypted and checksummed as the security mode asks. */
    private fun send(subtype: Int, payload: ByteArray) {
        val room = mtu - 3 - 4 - 2
        var off = 0
        do {
            val rest = payload.size - off
            val fragment = rest > room
            val n = if (fragment) room - 2 else rest
            var body = payload.copyOfRange(off, off + n)
            if (fragment) body = byteArrayOf(rest.toByte(), (rest shr 8).toByte()) + body
            off += n
            val seq = txSeq
            txSeq = (txSeq + 1) and 0xFF
            val encrypt = security and 2 != 0 && key != null
            val check = security and 1 != 0
            val fc = (if (encrypt) 1 else 0) or (if (check) 2 else 0) or (if (fragment) 0x10 else 0)
            val crc = crc(byteArrayOf(seq.toByte(), body.size.toByte()) + body)
            val wire = if (encrypt) cfb(body, seq, Cipher.ENCRYPT_MODE)!! else body
            notify(NOTIFY, byteArrayOf(((subtype shl 2) or 1).toByte(), fc.toByte(), seq.toByte(), body.size.toByte()) + wire +
                if (check) byteArrayOf(crc.toByte(), (crc shr 8).toByte()) else ByteArray(0))
        } while (off < payload.size)
    }

    private fun cfb(data: ByteArray, seq: Int, mode: Int): ByteArray? {
        val k = key ?: return null
        val iv = ByteArray(16).also { it[0] = seq.toByte() }
        return Cipher.getInstance("AES/CFB/NoPadding").apply { init(mode, SecretKeySpec(k, "AES"), IvParameterSpec(iv)) }.doFinal(data)
    }

    companion object {
        /** CRC-16/CCITT over the bytes, started from and finished with all bits inverted. */
        fun crc(bytes: ByteArray): Int {
            var c = 0xFFFF
            for (b in bytes) {
                c = c xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { c = (if (c and 0x8000 != 0) (c shl 1) xor 0x1021 else c shl 1) and 0xFFFF }
            }
            return c.inv() and 0xFFFF
        }

        private fun magnitude(v: BigInteger): ByteArray = v.toByteArray().let { if (it.size > 1 && it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
    }
}
