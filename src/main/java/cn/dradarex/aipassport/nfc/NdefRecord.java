/*
 * Holds a record's tnf code and its type, id and payload byte arrays as given. Only type goes
 * through Objects.requireNonNull.
 */
package cn.dradarex.aipassport.nfc;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public final class NdefRecord {
    public final int tnf;
    public final byte[] type;
    public final byte[] id;
    public final byte[] payload;

    public NdefRecord(int tnf, byte[] type, byte[] id, byte[] payload) {
        Objects.requireNonNull(type, "type");
        this.tnf = tnf;
        this.type = type;
        this.id = id;
        this.payload = payload;
    }

    /**
     * Reads type as US-ASCII, so AppLink's record gives back android.com:pkg.
     */
    public final String getTypeString() {
        return new String(type, StandardCharsets.US_ASCII);
    }
}
