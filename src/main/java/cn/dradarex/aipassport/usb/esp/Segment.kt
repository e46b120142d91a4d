package cn.dradarex.aipassport.usb.esp

/** One block of firmware to place into chip memory. */
class Segment(val offset: Int, val data: ByteArray)
