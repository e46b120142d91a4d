/*
 * Caches passport data for each device on disk. One JSON index maps each sn to its text fields and
 * an updatedAt stamp, and the avatar and fullscreen images are stored as files in a folder for
 * that device. save merges new values into the existing entry and rewrites the whole index, and
 * load builds a Synced from the entry and files. Both methods are synchronized, so the
 * read-modify-write in save cannot interleave with another call on the same instance.
 */
package cn.dradarex.aipassport.passport

import android.content.Context
import java.io.File
import org.json.JSONObject

/** Small private on-device cache. Device-specific files are keyed by the letters and digits of the sn. */
class PassportStore(context: Context) {
    private val dir = File(context.filesDir, "passport").apply { mkdirs() }
    private val index = File(dir, "synced.json")

    data class Synced(
        val name: String? = null,
        val title: String? = null,
        val intro: String? = null,
        val sleepMin: String? = null,
        val volume: String? = null,
        val score: String? = null,
        val traeAvatar: String? = null,
        val avatar: ByteArray? = null,
        val fullscreen: ByteArray? = null,
    )

    @Synchronized
    fun load(sn: String): Synced? {
        val o = read().optJSONObject(sn) ?: return null
        // Returns null when the key is absent or holds JSON null, and otherwise the stored string,
        // which may be empty.
        fun s(k: String) = o.optString(k).takeIf { o.has(k) && !o.isNull(k) }
        // A stored avatar.png is returned only when traeAvatar is missing or empty, so a named
        // traeAvatar takes precedence over the image.
        val avatar = file(sn, "avatar.png").takeIf { it.exists() && s("traeAvatar").isNullOrEmpty() }?.readBytes()
        val full = file(sn, "fullscreen.jpg").takeIf { it.exists() }?.readBytes()
        // The empty traeAvatar that save writes alongside image bytes is turned back into null
        // here.
        return Synced(s("name"), s("title"), s("intro"), s("sleepMin"), s("volume"), s("score"), s("traeAvatar")?.takeIf { it.isNotEmpty() }, avatar, full)
    }

    @Synchronized
    fun save(
        sn: String,
        info: Triple<String, String, String>? = null,
        settings: Pair<String, String>? = null,
        score: String? = null,
        traeAvatar: String? = null,
        avatar: ByteArray? = null,
        fullscreen: ByteArray? = null,
    ) {
        val all = read()
        val o = all.optJSONObject(sn) ?: JSONObject()
        info?.let { (n, t, i) -> o.put("name", n).put("title", t).put("intro", i) }
        settings?.let { (sleep, volume) -> o.put("sleepMin", sleep).put("volume", volume) }
        score?.let { o.put("score", it) }
        // Naming a traeAvatar deletes any stored png. Writing png bytes on the next line clears
        // the name to "", so the two avatar forms exclude each other, and the png wins when both
        // are passed.
        traeAvatar?.let { o.put("traeAvatar", it); file(sn, "avatar.png").delete() }
        avatar?.let { file(sn, "avatar.png").writeBytes(it); o.put("traeAvatar", "") }
        fullscreen?.let { file(sn, "fullscreen.jpg").writeBytes(it) }
        o.put("updatedAt", System.currentTimeMillis())
        all.put(sn, o)
        // Only the 8 most recently updated devices are kept. For example, saving a ninth sn drops
        // the entry with the smallest updatedAt, both from the index and from disk.
        all.keys().asSequence().toList().sortedByDescending { all.getJSONObject(it).optLong("updatedAt") }.drop(8).forEach {
            all.remove(it)
            File(dir, safe(it)).deleteRecursively()
        }
        index.writeText(all.toString())
    }

    /**
     * A missing or unparsable index reads as an empty object, so load returns null and save starts
     * a new index.
     */
    private fun read() = runCatching { JSONObject(index.readText()) }.getOrElse { JSONObject() }
    /**
     * For example, "AB-12:34" becomes the folder name "AB1234".
     */
    private fun safe(sn: String) = sn.filter(Char::isLetterOrDigit)
    private fun file(sn: String, name: String) = File(File(dir, safe(sn)).apply { mkdirs() }, name)
}
