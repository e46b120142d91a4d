package cn.dradarex.aipassport.usb.esp

/** Thrown on a malformed SLIP frame. */
class SlipException(message: String) : Exception(message)
