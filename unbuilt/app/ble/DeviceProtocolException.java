/*
 * A BleException subclass that only forwards its message to the parent constructor.
 */
package app.ble;

import bluetooth.BleException;

public final class DeviceProtocolException extends BleException {
    public DeviceProtocolException(String str) {
        super(str);
    }
}
