/*
 * Immutable snapshot of one scanned tag: identity strings, technology list, NDEF capacity and lock
 * flags, decoded records, and raw message and memory bytes, stamped with the time it was created.
 * Every field is assigned once in the constructor. equals, hashCode and toString read the same
 * seventeen fields in the same order, so a field added to one of them should be added to all
 * three.
 */
package app.nfc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.Checks;

public final class TagReport {
    public final String uid;
    public final String type;
    public final ArrayList<String> techs;
    public final String atqa;
    public final String sak;
    public final String ndefType;
    /**
     * Capacity, used, writable and canLock are boxed so that null can stand for a value that was
     * not read; hashCode counts each null as 0.
     */
    public final Integer capacity;
    public final Integer used;
    public final Boolean writable;
    public final Boolean canLock;
    public final boolean formatable;
    public final ArrayList<Described> extra;
    public final byte[] message;
    public final List<Described> records;
    public final byte[] memory;
    public final int pageSize;
    public final long timestamp;

    /**
     * The lists and arrays are stored as given, without copies, so later changes to the caller's
     * techs, extra, message or memory show through this report.
     */
    public TagReport(String uid, String type, ArrayList<String> techs,
                     String atqa, String sak, String ndefType,
                     Integer capacity, Integer used, Boolean writable, Boolean canLock,
                     boolean formatable, ArrayList<Described> extra,
                     byte[] message, List<Described> records, byte[] memory) {
        this.uid = uid;
        this.type = type;
        this.techs = techs;
        this.atqa = atqa;
        this.sak = sak;
        this.ndefType = ndefType;
        this.capacity = capacity;
        this.used = used;
        this.writable = writable;
        this.canLock = canLock;
        this.formatable = formatable;
        this.extra = extra;
        this.message = message;
        this.records = records;
        this.memory = memory;
        // pageSize is the same for every report, so it never tells two reports apart in equals.
        this.pageSize = 4;
        // 采集时间（毫秒）
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TagReport)) return false;
        TagReport that = (TagReport) other;
        if (!Checks.areEqual(uid, that.uid)) return false;
        if (!Checks.areEqual(type, that.type)) return false;
        if (!Checks.areEqual(techs, that.techs)) return false;
        if (!Checks.areEqual(atqa, that.atqa)) return false;
        if (!Checks.areEqual(sak, that.sak)) return false;
        if (!Checks.areEqual(ndefType, that.ndefType)) return false;
        if (!Checks.areEqual(capacity, that.capacity)) return false;
        if (!Checks.areEqual(used, that.used)) return false;
        if (!Checks.areEqual(writable, that.writable)) return false;
        if (!Checks.areEqual(canLock, that.canLock)) return false;
        if (formatable != that.formatable) return false;
        if (!Checks.areEqual(extra, that.extra)) return false;
        if (!Checks.areEqual(message, that.message)) return false;
        if (!Checks.areEqual(records, that.records)) return false;
        if (!Checks.areEqual(memory, that.memory)) return false;
        if (pageSize != that.pageSize) return false;
        // timestamp is taken in the constructor, so two reports built from identical tag data in
        // different milliseconds compare unequal.
        if (timestamp != that.timestamp) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // uid, type, techs, extra and records are dereferenced without null checks, so hashCode
        // throws NullPointerException if any of them is null. The other reference fields add 0
        // when null.
        int result = uid.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + techs.hashCode();
        result = 31 * result + (atqa == null ? 0 : atqa.hashCode());
        result = 31 * result + (sak == null ? 0 : sak.hashCode());
        result = 31 * result + (ndefType == null ? 0 : ndefType.hashCode());
        result = 31 * result + (capacity == null ? 0 : capacity.hashCode());
        result = 31 * result + (used == null ? 0 : used.hashCode());
        result = 31 * result + (writable == null ? 0 : writable.hashCode());
        result = 31 * result + (canLock == null ? 0 : canLock.hashCode());
        result = 31 * result + Boolean.hashCode(formatable);
        result = 31 * result + extra.hashCode();
        result = 31 * result + (message == null ? 0 : Arrays.hashCode(message));
        result = 31 * result + records.hashCode();
        result = 31 * result + (memory == null ? 0 : Arrays.hashCode(memory));
        result = 31 * result + pageSize;
        result = 31 * result + Long.hashCode(timestamp);
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the bytes one by one, for example [1, -2], and gives "null" for a
        // null array, where the default array toString prints only an identity string.
        String messageStr = Arrays.toString(message);
        String memoryStr = Arrays.toString(memory);
        return "TagReport(uid=" + uid + ", type=" + type + ", techs=" + techs + ", atqa=" + atqa
                + ", sak=" + sak + ", ndefType=" + ndefType + ", capacity=" + capacity
                + ", used=" + used + ", writable=" + writable + ", canLock=" + canLock
                + ", formatable=" + formatable + ", extra=" + extra + ", message=" + messageStr
                + ", records=" + records + ", memory=" + memoryStr + ", pageSize=" + pageSize
                + ", at=" + timestamp + ")";
    }
}
