/*
 * Pairs a start index with the item list that begins there.
 */
package app.lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemSlice {
    public final int startIndex;
    public final List items;

    public ItemSlice(int startIndex, List items) {
        this.startIndex = startIndex;
        this.items = items;
    }

    public ItemSlice() {
        startIndex = 1;
        // The no-argument form starts at 1 with a one-element list holding null. That list cannot
        // be modified.
        items = Collections.singletonList(null);
    }

    public ItemSlice(ArrayList items) {
        startIndex = 0;
        this.items = items;
    }
}
