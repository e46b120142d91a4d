package cn.dradarex.aipassport.usb

import cn.dradarex.aipassport.usb.esp.Segment

/** 校验通过的默认镜像。 */
class DefaultImage(
    val variant: String,
    val version: String,
    val productKey: String,
    val hardwareVersion: String,
    val segments: List<Segment>,
)
