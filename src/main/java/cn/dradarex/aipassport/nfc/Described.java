/*
 * Holds one labelled item of a tag report: a kind, a required value, and optional open and detail
 * strings, with equality based on all four.
 */
package cn.dradarex.aipassport.nfc;

import java.util.Objects;

public final class Described {
    public final String kind;
    public final String value;
    public final String open;
    public final String detail;

    public Described(String kind, String value, String open, String detail) {
        // value goes through Objects.requireNonNull before any field is assigned.
        Objects.requireNonNull(value, "value");
        this.kind = kind;
        this.value = value;
        this.open = open;
        this.detail = detail;
    }

    // 掩码位 4 / 8 置位时，open / detail 取 null
    public Described(String kind, String value, String open, String detail, int mask) {
        // For example, mask 12 clears both open and detail, and mask 4 clears only open. Bits 1
        // and 2 have no effect here.
        this(kind, value, (mask & 4) != 0 ? null : open, (mask & 8) != 0 ? null : detail);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Described)) return false;
        Described that = (Described) other;
        if (!Objects.equals(kind, that.kind)) return false;
        if (!Objects.equals(value, that.value)) return false;
        if (!Objects.equals(open, that.open)) return false;
        if (!Objects.equals(detail, that.detail)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // value is dereferenced directly, as the constructor guarantees it is non-null. kind, open
        // and detail add 0 when null.
        int result = (kind == null ? 0 : kind.hashCode());
        result = 31 * result + value.hashCode();
        result = 31 * result + (open == null ? 0 : open.hashCode());
        result = 31 * result + (detail == null ? 0 : detail.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Described(kind=" + kind + ", value=" + value + ", open=" + open
                + ", detail=" + detail + ")";
    }
}
