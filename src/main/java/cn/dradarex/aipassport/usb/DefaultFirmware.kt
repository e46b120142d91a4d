/*
 * Downloads a manifest and the default firmware images it lists. Each file is checked against a
 * fixed name-to-address map, its declared size and its SHA-256. The assembled segments are then
 * content-checked before being returned, sorted by flash offset. download gets the expected file
 * set from addresses and calls check, and check uses partitions to parse the partition table.
 * Failures throw CodedException with the code "network", "firmware" or "checksum".
 */
package cn.dradarex.aipassport.usb

import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.firmware.CodedException
import cn.dradarex.aipassport.usb.esp.Segment

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

/**
 * 从官网下载默认固件。recovery 只随 Trae 卡。不信任 manifest 里的地址——按固定映射用，尺寸/sha256 必须匹配，
 * 分区表与入口字节再校验，任一不过一律拒绝刷写。
 */
object DefaultFirmware {
    /** 官网地址；系统属性 aipassport.firmware.origin 可改指别处（测试与启动器用本机的替身站点）。 */
    val SITE: String get() = System.getProperty("aipassport.firmware.origin") ?: "https://downloads.example"
    /**
     * These offsets are shared by addresses and check, so the flash targets match the layout that
     * the partition table must declare.
     */
    private const val FACTORY = 0x010000
    private const val RECOVERY = 0x700000
    private const val IMGAVA = 0x3FA000

    // 我们写死的刷写地址——不信任 manifest 里的 address。
    fun addresses(trae: Boolean): Map<String, Int> = buildMap {
        // This gives five entries when trae is true and four otherwise, and download requires the
        // manifest to list exactly that many files.
        put("bootloader.bin", 0x000000)
        put("partition-table.bin", 0x008000)
        put("trae_card.bin", FACTORY)
        put("imgava.bin", IMGAVA)
        if (trae) put("recovery.bin", RECOVERY)
    }

    /** 下载 + 校验默认镜像；进度回调 (当前, 总)。 */
    fun download(http: OkHttpClient, trae: Boolean, progress: (Long, Long) -> Unit): DefaultImage {
        val variant = if (trae) "trae-default" else "ai-passport-default"
        val base = "$SITE/assets/firmwares/$variant"
        // A derived client with a 120 s limit on the whole call; the caller's client keeps its own
        // settings.
        val client = http.newBuilder().callTimeout(120, TimeUnit.SECONDS).build()

        fun fetch(path: String): ByteArray {
            val r = client.newCall(Request.Builder().url(path).header("Cache-Control", "no-cache").build()).execute()
            // use closes the response on both the error path and the success path.
            r.use {
                if (!it.isSuccessful) throw CodedException("firmware", tr(
                    "下载官方固件失败（${it.code}），请检查网络后重试",
                    "Couldn't download the official firmware (${it.code}). Check your network and try again.",
                ))
                return it.body!!.bytes()
            }
        }

        fun bad(): Nothing = throw CodedException("firmware", tr(
            "官方固件与这台设备不匹配，请稍后重试或联系 Acme",
            "The official firmware doesn't match this device. Try again later or contact Acme.",
        ))

        // A CodedException from fetch passes through unchanged so the HTTP status message
        // survives. Any other failure, such as an IO error or malformed JSON, becomes a generic
        // network error.
        val m = try {
            JSONObject(String(fetch("$base/manifest.json"), Charsets.UTF_8))
        } catch (e: CodedException) {
            throw e
        } catch (_: Exception) {
            throw CodedException("network", tr(
                "下载官方固件失败，请检查网络后重试",
                "Couldn't download the official firmware. Check your network and try again.",
            ))
        }
        val version = m.optString("version")
        val productKey = m.optString("productKey")
        val hw = m.optString("hardwareVersion")
        val commit = m.optString("firmwareCommit")
        // optString yields an empty string for missing keys, so emptiness here means the field is
        // absent.
        if (version.isEmpty() || commit.isEmpty() || productKey.isEmpty() || hw.isEmpty()) bad()
        val files = m.optJSONArray("files") ?: bad()
        val want = addresses(trae)
        if (files.length() != want.size) bad()

        // Declared sizes are summed before anything downloads. For example, sizes 20000 and 30000
        // give 50000, and progress reports (20000, 50000) after the first file.
        val avaTotal = (0 until files.length()).sumOf { files.getJSONObject(it).optLong("size") }
        var got = 0L
        val out = ArrayList<Segment>()
        for (i in 0 until files.length()) {
            val f = files.getJSONObject(i)
            val name = f.optString("name"); val addr = f.optInt("address", -1)
            val size = f.optInt("size"); val sha = f.optString("sha256").lowercase()
            // An unknown name looks up null and a missing address defaults to -1, so neither can
            // match. The hash must be exactly 64 lowercase hex characters after lowercasing.
            if (want[name] != addr || size <= 0 || !Regex("^[0-9a-f]{64}\$").matches(sha)) bad()
            val data = try {
                // The version and the first 12 hash characters give each build a distinct URL.
                fetch("$base/$name?v=$version&sha=${sha.take(12)}")
            } catch (e: CodedException) {
                throw e
            } catch (_: Exception) {
                throw CodedException("network", tr(
                    "下载官方固件失败，请检查网络后重试",
                    "Couldn't download the official firmware. Check your network and try again.",
                ))
            }
            // A length or hash mismatch is reported as an incomplete download that can be retried,
            // not as a device mismatch.
            if (data.size != size || Bytes.sha256(data) != sha) {
                throw CodedException("checksum", tr(
                    "官方固件下载不完整，请重试",
                    "The official firmware didn't download completely. Please try again.",
                ))
            }
            got += size
            progress(got, avaTotal)
            out += Segment(addr, data)
        }
        // Content checks run only after every file has downloaded and hashed correctly.
        check(out, trae)
        return DefaultImage(variant, version, productKey, hw, out.sortedBy { it.offset })
    }

    /** 固件入口字节、分区表、镜像头必须指向我们预期的分区布局。 */
    fun check(segs: List<Segment>, trae: Boolean) {
        val by = segs.associateBy { it.offset }
        fun bad(): Nothing = throw CodedException("firmware", tr(
            "官方固件与这台设备不匹配，请稍后重试或联系 Acme",
            "The official firmware doesn't match this device. Try again later or contact Acme.",
        ))
        // Returns null for a missing or empty segment, so the comparison below fails instead of
        // indexing out of range.
        fun firstByte(off: Int) = by[off]?.data?.takeIf { it.isNotEmpty() }?.get(0)
        // 各可启动镜像的首字节须为 ESP 镜像魔数 0xE9。
        for (off in listOf(0x000000, FACTORY) + if (trae) listOf(RECOVERY) else emptyList()) {
            // The mask turns the signed byte into the range 0..255; for example, -23 becomes 0xE9.
            if (firstByte(off)?.toInt()?.and(0xFF) != 0xE9) bad()
        }
        val ava = by[IMGAVA]?.data ?: bad()
        // The first four bytes, decoded one byte per character, must spell AVA1.
        if (ava.size < 4 || String(ava, 0, 4, Charsets.ISO_8859_1) != "AVA1") bad()
        val table = by[0x8000]?.data ?: bad()
        // The partition table segment must be exactly 0xC00 bytes.
        if (table.size != 0xC00) bad()
        val parts = partitions(table)
        // An absent partition looks up null, which never equals the pair, so it is rejected.
        fun need(name: String, off: Int, size: Int) {
            if (parts[name] != off to size) bad()
        }
        need("factory", FACTORY, 0x300000)
        need("cardid", 0x356000, 0x4000)
        need("imgava", IMGAVA, 0x100000)
        if (trae) {
            need("recovery", RECOVERY, 0x100000)
            // With trae true, the table must contain no imguser partition.
            if ("imguser" in parts) bad()
        } else {
            // With trae false, the table must contain no recovery partition.
            if ("recovery" in parts) bad()
            // AI Passport 没有 recovery 分区，改用 imguser 用户区。
            need("imguser", 0x35A000, 0x20000)
        }
        // 任何段都不得覆盖 cardid 分区。
        if (segs.any { it.offset < 0x356000 + 0x4000 && it.offset + it.data.size > 0x356000 }) bad()
    }

    /**
     * Walks 32-byte entries from the start while each one begins with 0xAA 0x50, and stops at the
     * first entry that doesn't or at the end. Each entry maps its name to the two Bytes.u32 values
     * at +4 and +8, used as (offset, size). A later duplicate name overwrites an earlier one.
     */
    fun partitions(table: ByteArray): Map<String, Pair<Int, Int>> {
        val result = linkedMapOf<String, Pair<Int, Int>>()
        var offset = 0
        while (offset + 32 <= table.size &&
            table[offset].toInt().and(0xFF) == 0xAA &&
            table[offset + 1].toInt().and(0xFF) == 0x50
        ) {
            val rawName = table.copyOfRange(offset + 12, offset + 28)
            // The name is the 16 bytes from +12, cut at the first zero byte; with no zero byte,
            // all 16 are used.
            val end = rawName.indexOf(0).takeIf { it >= 0 } ?: 16
            val name = String(rawName, 0, end, Charsets.US_ASCII)
            result[name] = Bytes.u32(table, offset + 4).toInt() to Bytes.u32(table, offset + 8).toInt()
            offset += 32
        }
        return result
    }
}
