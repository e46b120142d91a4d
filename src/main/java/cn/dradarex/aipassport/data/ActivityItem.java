/*
 * Value object pairing an optional Play with an availability flag, a note and the raw JSON it came
 * from, with equality and hashing over all four fields.
 */
package cn.dradarex.aipassport.data;

import java.util.Objects;

import org.json.JSONObject;

public final class ActivityItem {

    public final Play play;
    public final boolean available;
    public final String note;
    public final JSONObject raw;


    public ActivityItem(Play play, boolean available, String note, JSONObject raw) {
        // Only note is checked for null here; play may be null, which equals and hashCode both
        // allow for.
        Objects.requireNonNull(note, "note");
        this.play = play;
        this.available = available;
        this.note = note;
        this.raw = raw;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityItem)) {
            return false;
        }
        ActivityItem other = (ActivityItem) obj;
        if (!Objects.equals(play, other.play)) {
            return false;
        }
        if (available != other.available) {
            return false;
        }
        if (!Objects.equals(note, other.note)) {
            return false;
        }
        if (!Objects.equals(raw, other.raw)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in order with multiplier 31: play's hash (0 when null), then available,
     * then note, with raw's hash added last. Because these are the same fields equals compares,
     * equal items give equal hashes.
     */
    public int hashCode() {
        Play play = this.play;
        int playItem;
        if (play == null) {
            playItem = 0;
        } else {
            playItem = play.hashCode();
        }
        return Objects.hashCode(raw) + ((playItem * 31 + Boolean.hashCode(available)) * 31 + note.hashCode()) * 31;
    }

    public String toString() {
        return "ActivityItem(play=" + String.valueOf(play) + ", available=" + available + ", note=" + note + ", raw=" + String.valueOf(raw) + ")";
    }
}
