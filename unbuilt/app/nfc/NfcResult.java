/*
 * Outcome message for the user, with ok telling success from failure.
 */
package app.nfc;

public final class NfcResult {
    public final boolean ok;
    public final String text;

    public NfcResult(String text, boolean ok) {
        this.ok = ok;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NfcResult)) {
            return false;
        }
        NfcResult that = (NfcResult) other;
        return this.ok == that.ok && this.text.equals(that.text);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode returns for true and false; text must be
        // non-null, since equals and hashCode dereference it.
        int code = this.ok ? 1231 : 1237;
        return (code * 31) + this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "NfcResult(ok=" + this.ok + ", text=" + this.text + ")";
    }
}
