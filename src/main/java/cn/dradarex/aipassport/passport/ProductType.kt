package cn.dradarex.aipassport.passport

/** Product line of a device. */
enum class ProductType { STANDARD, TRAE, JD, UNKNOWN }
