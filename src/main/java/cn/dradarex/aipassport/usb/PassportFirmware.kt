package cn.dradarex.aipassport.usb

import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.firmware.CodedException
import cn.dradarex.aipassport.usb.esp.EspLoader

/** AI Passport 对 Flash 容量的要求。 */
object PassportFirmware {
    private const val MB8 = 8 * 1024 * 1024

    /** 刷写、备份、恢复备份：8、16 或 32 MB。 */
    fun requireFlashSize(size: Int) {
        if (size !in listOf(MB8, 2 * MB8, 4 * MB8))
            throw CodedException("flash_size", tr("闪存容量不足 8 MB", "Flash size is under 8 MB"))
    }

    /** 恢复出厂只写 8 MB 的布局，容量必须正好 8 MB。 */
    fun requireFactoryRestoreFlashSize(size: Int) {
        if (size == MB8) return
        val label = EspLoader.sizeName(size)
        throw CodedException("flash_size", tr("闪存容量是 ${label.ifEmpty { "未知" }}，需要 8 MB",
            "Flash size is ${label.ifEmpty { "unknown" }}, 8 MB is needed"))
    }
}
