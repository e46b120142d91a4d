/*
 * Writes an edited payload back into the shared list at its fixed index.
 */
package app.backup.ui;

import java.util.List;

import app.nfc.NdefPayload;

public final class ListItemUpdater implements la.c_2 {
    public final List items;
    public final int index;

    public ListItemUpdater(int i, List list) {
        this.items = list;
        this.index = i;
    }

    @Override
    public final Object g(Object value) {
        NdefPayload item = (NdefPayload) value;
        ma.k_2.f(item, "it");
        List list = this.items;
        int i = this.index;
        // The change is made in place, so every holder of the list sees it; an out-of-range index
        // throws.
        list.set(i, item);
        return y9.o_2.a;
    }
}
