/*
 * Checked I/O exception that pairs its message with a public int code callers can read.
 */
package app.bluetooth;

import java.io.IOException;

/** IOException that also carries an int code. */
public final class DeviceErrorException extends IOException {
    public final int code;

    public DeviceErrorException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
