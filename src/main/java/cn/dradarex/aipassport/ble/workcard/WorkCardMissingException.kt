package cn.dradarex.aipassport.ble.workcard

import cn.dradarex.aipassport.ble.BleException
import cn.dradarex.aipassport.core.tr

/**
 * 连接的设备上找不到通行证功能时抛出。
 */
class WorkCardMissingException : BleException(
    tr("没有识别到通行证功能", "Passport features not found on this device"),
)
