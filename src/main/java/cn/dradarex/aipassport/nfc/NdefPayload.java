/*
 * The contract every payload meets: build a record, report whether it is valid, and give a display
 * label.
 */
package cn.dradarex.aipassport.nfc;

import java.io.IOException;

public interface NdefPayload {
    NdefRecord record() throws IOException;

    boolean valid();

    String getLabel();
}
