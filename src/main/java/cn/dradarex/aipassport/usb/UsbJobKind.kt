/*
 * Gives each kind of USB job a title, chosen by tr from its Chinese and English labels.
 */
package cn.dradarex.aipassport.usb

import cn.dradarex.aipassport.core.tr

enum class UsbJobKind(private val zh: String, private val en: String) {
    FLASH("安装", "Install"),
    BACKUP("备份设备", "Back up device"),
    RESTORE_BACKUP("从备份恢复", "Restore from backup"),
    FACTORY("恢复出厂", "Restore default play");

    /**
     * A getter, so tr runs again on every read instead of once at creation.
     */
    val title get() = tr(zh, en)
}
