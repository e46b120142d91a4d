/*
 * Pairs a detected USB device with the serial driver chosen for it, and checks the device's vendor
 * and product ids. Equality and hashing use both device and driver, so a candidate works as a
 * value.
 */
package firmware;

import android.hardware.usb.UsbDevice;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

import app.util2.Intrinsics;

public final class UsbCandidate {

    public final UsbDevice device;

    public final UsbSerialDriver driver;

    public UsbCandidate(UsbDevice device, UsbSerialDriver driver) {
        this.device = device;
        this.driver = driver;
    }

    public final boolean hasEspVendorId() {
        // Matches vendor id 12346 with any product id, so it is true for every device
        // isEsp32C3Device accepts.
        return this.device.getVendorId() == 12346;
    }

    public final boolean isEsp32C3Device() {
        UsbDevice usbDevice = this.device;
        // Requires both vendor id 12346 and product id 4097.
        return usbDevice.getVendorId() == 12346 && usbDevice.getProductId() == 4097;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsbCandidate)) {
            return false;
        }
        UsbCandidate candidate = (UsbCandidate) other;
        return Intrinsics.areEqual(this.device, candidate.device) && Intrinsics.areEqual(this.driver, candidate.driver);
    }

    @Override
    public final int hashCode() {
        // With device hash h and driver hash d this gives 31*h + d, built from the same two fields
        // equals compares.
        return this.driver.hashCode() + (this.device.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UsbCandidate(device=" + this.device + ", driver=" + this.driver + ")";
    }
}
