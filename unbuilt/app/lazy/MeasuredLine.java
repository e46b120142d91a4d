/*
 * Groups the measured items that share one line and derives the line's size from them. placeItems
 * assigns each item its lane and cross offset from the span list and the lane-start table, in item
 * order. MeasuredLazyList.copyWithOffset uses maxSize as the exclusive upper bound of a valid
 * index.
 */
package app.lazy;

import java.util.List;

import app.core.ValueHolder;

public final class MeasuredLine {
    public final int maxItemSize;
    public final ValueHolder spanLayout;
    public final int maxSize;
    public final List itemSpans;
    public final MeasuredItem[] items;
    public final int index;
    public final int crossAxisOffset;

    public MeasuredLine(int index, MeasuredItem[] items, ValueHolder spanLayout, List itemSpans, int crossAxisOffset) {
        this.index = index;
        this.items = items;
        this.spanLayout = spanLayout;
        this.itemSpans = itemSpans;
        this.crossAxisOffset = crossAxisOffset;

        int it = 0;
        for (MeasuredItem element : items) {
            it = Math.max(it, element.size);
        }
        this.maxItemSize = it;

        // maxSize is the largest item size plus crossAxisOffset, clamped at 0. For example, 20 +
        // (-25) gives 0.
        int sizeWithSpacing = this.maxItemSize + this.crossAxisOffset;
        maxSize = sizeWithSpacing >= 0 ? sizeWithSpacing : 0;
    }

    public final MeasuredItem[] placeItems(int mainAxisOffset, int crossAxisLayoutSize, int mainAxisLayoutSize) {
        MeasuredItem[] items = this.items;
        int spanIndex = 0;
        int laneIndex = 0;
        for (MeasuredItem item : items) {
            // itemSpans must have an entry for every item, and spanLayout.second must be an int
            // array indexed by lane. For example, spans [1, 2] put item 0 in lane 0 and item 1 in
            // lane 1, and the next lane would start at 3.
            int span = (int) ((ItemSpan) this.itemSpans.get(spanIndex)).value;
            item.setPosition(mainAxisOffset, ((int[]) this.spanLayout.second)[laneIndex], crossAxisLayoutSize, mainAxisLayoutSize, this.index, laneIndex);
            laneIndex += span;
            spanIndex++;
        }

        return items;
    }
}
