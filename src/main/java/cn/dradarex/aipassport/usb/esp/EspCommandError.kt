package cn.dradarex.aipassport.usb.esp

/** The chip understood the command but reported a non-success status. */
class EspCommandError(val what: String, val status: Pair<Int, Int>) :
    EspException("failed to $what (status %02x %02x)".format(status.first, status.second))
