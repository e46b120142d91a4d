package cn.dradarex.aipassport.nfc

/**
 * Result of reading a tag. Anything that wasn't readable ends up null / omitted.
 */
data class TagReport(
    val uid: String,
    val type: String,
    val techs: List<String>,
    val atqa: String?,
    val sak: String?,
    val ndefType: String?,
    val capacity: Int?,
    val used: Int?,
    val writable: Boolean?,
    val canLock: Boolean?,
    val formatable: Boolean,
    val extra: List<Pair<String, String>>, // additional label/value rows
    val message: ByteArray?,              // raw NDEF message, if one could be read
    val records: List<NdefRecord>,
    val memory: ByteArray?,               // raw memory dump, if any
    val pageSize: Int,
    val at: Long = System.currentTimeMillis(),
) {
    /** One line for the history list: the tag type and its first record. */
    val summary: String
        get() = records.firstOrNull()?.let { NdefCodec.describe(it) }?.let { "$type · ${it.value.ifEmpty { it.kind }}" } ?: type
}
