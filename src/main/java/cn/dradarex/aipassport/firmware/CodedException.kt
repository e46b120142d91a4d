package cn.dradarex.aipassport.firmware

/** 带机器可读错误码的异常；UsbJobs.friendly 按 code 给出提示。 */
class CodedException(val code: String, message: String) : Exception(message)
