/*
 * Names the stages of a USB job in declaration order, each holding a Chinese and an English label
 * text.
 */
package cn.dradarex.aipassport.usb

import cn.dradarex.aipassport.core.tr

enum class UsbStage(private val zh: String, private val en: String) {
    CHECKING("检查固件", "Check firmware"),
    DOWNLOADING("下载官方固件", "Download official firmware"),
    PERMISSION("等待允许访问设备", "Wait for device access"),
    CONNECTING("连接设备", "Connect device"),
    IDENTIFY("识别设备", "Identify device"),
    BACKUP("读取备份", "Read backup"),
    CARDID("保护设备身份", "Protect device identity"),
    WRITING("写入", "Write"),
    VERIFYING("核对内容", "Check content"),
    RESETTING("重启设备", "Restart device"),
    /**
     * DONE and FAILED are the end stages, and UsbJobState.running treats both as finished.
     */
    DONE("完成", "Done"),
    FAILED("失败", "Failed"),
    ;

    /**
     * The label is recomputed through tr on every read rather than stored.
     */
    val label: String get() = tr(zh, en)
}
