/*
 * Pairs a listed USB device with its serial driver and derives display fields from the vendor and
 * product IDs. Devices with the Espressif vendor ID get a fixed label, and others use their
 * product name or a translated fallback; for example, ids formats them as 303A:1001.
 */
package cn.dradarex.aipassport.usb

import android.hardware.usb.UsbDevice

import cn.dradarex.aipassport.core.tr

import com.hoho.android.usbserial.driver.UsbSerialDriver

/** 系统列出的可烧录 USB 候选。 */
data class UsbCandidate(val device: UsbDevice, val driver: UsbSerialDriver) {
    val isEspressif: Boolean get() = device.vendorId == ESPRESSIF_VID

    val isUsbJtag: Boolean
        get() = device.vendorId == ESPRESSIF_VID && device.productId == USB_JTAG_PID

    val label: String get() = if (isEspressif) "AI Passport" else (device.productName?.takeIf { it.isNotBlank() }
            ?: tr("其他 USB 设备", "Other USB device"))

    val ids: String get() = "%04X:%04X".format(device.vendorId, device.productId)

    companion object {
        const val ESPRESSIF_VID = 0x303A
        const val USB_JTAG_PID = 0x1001 // Espressif USB-Serial/JTAG
    }
}
