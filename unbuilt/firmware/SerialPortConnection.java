/*
 * Wraps one USB serial port, keeps the DTR level last set and a baud rate that starts at 115200,
 * and closes the port without throwing.
 */
package firmware;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.Closeable;
import java.io.IOException;

import app.core2.ResultKt;

public final class SerialPortConnection implements Closeable {
    public final UsbSerialPort port;
    public boolean dtrEnabled;
    public int baudRate = 115200;

    public SerialPortConnection(UsbSerialPort port) {
        this.port = port;
    }

    public final void setDtrEnabled(boolean dtr) throws IOException {
        this.port.setDTR(dtr);
        // Recorded only after setDTR returns, so a failing call leaves the previous value in
        // place.
        this.dtrEnabled = dtr;
    }

    @Override
    public final void close() {
        try {
            this.port.close();
        } catch (Throwable error) {
            // A close failure is logged and swallowed, so cleanup paths can call close without
            // hiding the error that led there.
            ResultKt.logFailure(error);
        }
    }
}
