/*
 * Snapshot of NFC status: hardware and system switch, listening and busy flags, the queued
 * operation (Read by default), latest tag, result and tag history.
 */
package cn.dradarex.aipassport.nfc

data class NfcState(
    val supported: Boolean,            // 机器有 NFC 硬件
    val enabled: Boolean,              // 系统开关打开
    val listening: Boolean = false,    // 监听中
    val pending: NfcOp = NfcOp.Read,
    val busy: Boolean = false,
    val last: TagReport? = null,
    val result: NfcResult? = null,
    val history: List<TagReport> = emptyList(),  // 贴卡记录
)
