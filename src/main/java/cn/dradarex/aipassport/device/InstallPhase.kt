/*
 * Names the stages of a firmware install, each with a Chinese and an English label.
 */
package cn.dradarex.aipassport.device

import cn.dradarex.aipassport.core.tr

enum class InstallPhase(private val zh: String, private val en: String) {
    /**
     * IDLE has empty labels in both languages.
     */
    IDLE("", ""),
    DOWNLOADING("手机下载并校验固件", "Phone downloads and checks the firmware"),
    SENDING("发送安装指令", "Sending install command"),
    INSTALLING("设备下载并写入", "Device downloads and installs"),
    DONE("安装完成", "Installed"),
    FAILED("安装失败", "Install failed");
    val label get() = tr(zh, en)
}
