package cn.dradarex.aipassport.usb.esp

/** Base class for errors raised while talking to the ROM loader. */
open class EspException(message: String, cause: Throwable? = null) : Exception(message, cause)
