/*
 * An immutable snapshot of one USB job's progress, device details, logs and result; the defaults
 * describe no job at all.
 */
package cn.dradarex.aipassport.usb

data class UsbJobState(
    val kind: UsbJobKind? = null,
    val title: String = "",
    val stage: UsbStage? = null,
    val failedStage: UsbStage? = null,
    val percent: Int = 0,
    val chip: String? = null,
    val mac: String? = null,
    val flash: String? = null,
    val logs: List<String> = emptyList(),
    val cardIdNotice: String? = null,
    val resultFile: String? = null,
    val restarted: Boolean? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
) {
    /**
     * A null stage, DONE and FAILED all read as idle, so the default instance reports false.
     */
    val running: Boolean get() = stage != null && stage != UsbStage.DONE && stage != UsbStage.FAILED
}
