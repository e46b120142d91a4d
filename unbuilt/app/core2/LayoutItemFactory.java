/*
 * Builds a g1.MeasuredItem for one index, getting its key from keyProvider and its item list from
 * interval. offset only feeds that lookup and is not stored, while lane and position pass through
 * unchanged.
 */
package app.core2;

import java.util.List;

public abstract class LayoutItemFactory {

    public static final g1.MeasuredItem create(f1.ItemMeasurer interval, int index, long offset, g1.ItemKeyProvider keyProvider, long position, x0.Scope scope, k2.HorizontalAlignment horizontalAlignment, k2.HorizontalAlignment2 horizontalAlignment2, g4.WifiAuth wifiAuth, boolean reverse, int lane) {
        Object key = keyProvider.b(index);
        List items = interval.a(index, offset);
        return new g1.MeasuredItem(
                index,
                lane,
                items,
                position,
                key,
                scope,
                horizontalAlignment,
                horizontalAlignment2,
                wifiAuth,
                reverse);
    }

}
