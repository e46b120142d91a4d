package cn.dradarex.aipassport.usb.esp

/** No response frame for the command within its deadline. */
class EspTimeout : EspException("timed out waiting for the chip")
