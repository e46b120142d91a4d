/*
 * A snapshot of OTG support, candidate devices and attached device names; passport is searched
 * anew on each read.
 */
package cn.dradarex.aipassport.usb

data class UsbState(
    val otgSupported: Boolean,
    val candidates: List<UsbCandidate> = emptyList(),
    val attachedNames: List<String> = emptyList(),
) {
    /** 第一个 Espressif 设备，没有则为 null。 */
    val passport: UsbCandidate? get() = candidates.firstOrNull { it.isEspressif }
}
