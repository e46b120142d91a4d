/*
 * Pending write holding the NDEF message bytes and the summary that TagDiscoveryCallback shows
 * after writing.
 */
package app.nfc;

public final class WriteResult implements PendingOp {
    public final byte[] message;
    public final String summary;

    public WriteResult(String summary, byte[] message) {
        ma.k_2.f(message, "message");
        ma.k_2.f(summary, "summary");
        this.message = message;
        this.summary = summary;
    }
}
