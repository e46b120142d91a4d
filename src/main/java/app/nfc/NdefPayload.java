/*
 * The contract every payload meets: build a record, report whether it is valid, and give a display
 * label.
 */
package app.nfc;

import java.io.IOException;

public interface NdefPayload {
    NdefRecord toRecord() throws IOException;

    boolean isValid();

    String getLabel();
}
