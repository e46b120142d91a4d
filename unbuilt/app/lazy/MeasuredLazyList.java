/*
 * Wraps a delegate MeasureResult together with the data of one measured lazy-list pass. Size,
 * measured offsets, layout direction and dispose all forward to the delegate. copyWithOffset tries
 * to shift the already measured items by a small scroll offset in place instead of measuring
 * again. It returns a new instance that shares the same line, delegate and item list, or null when
 * any guard fails and a full measure is needed. The items are MeasuredItem objects whose packed
 * positions are rewritten, so this instance and the returned one observe the same mutation.
 */
package app.lazy;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import async.TaskScope;
import collections.CollectionUtils;
import functions.Callback;
import geometry.ItemProvider;
import gestures.Scope;
import layout.MeasureResult;
import measure.LazyMath;
import app.util2.LambdaBase;

public final class MeasuredLazyList implements MeasureResult {
    public final MeasureResult delegate;
    public final TaskScope measureScope;
    public final ItemProvider itemProvider;
    public final MeasuredLine line;
    public final int index;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final LambdaBase layoutDirection;
    public final int headerCount;
    public final int footerCount;
    public final boolean reverseLayout;
    public final float spacing;
    public final float crossAxisSpacing;
    public final boolean isVertical;
    public final Scope layoutInfo;
    public final int viewportStart;
    public final int viewportEnd;
    /**
     * Holds a List of MeasuredItem and is cast back to List wherever it is used.
     */
    public final Object items;

    public MeasuredLazyList(
            MeasuredLine line, int index, boolean reverseLayout, float spacing, MeasureResult delegate, float crossAxisSpacing, boolean isVertical, TaskScope measureScope, ItemProvider itemProvider, int beforeContentPadding, Callback
            layoutDirection, List items, int viewportStart, int viewportEnd, int afterContentPadding, Scope layoutInfo,
            int headerCount, int footerCount) {
        this.line = line;
        this.index = index;
        this.reverseLayout = reverseLayout;
        this.spacing = spacing;
        this.delegate = delegate;
        this.crossAxisSpacing = crossAxisSpacing;
        this.isVertical = isVertical;
        this.measureScope = measureScope;
        this.itemProvider = itemProvider;
        this.beforeContentPadding = beforeContentPadding;
        // The callback must be a LambdaBase, or the cast throws ClassCastException.
        this.layoutDirection = (LambdaBase) layoutDirection;
        this.items = items;
        this.viewportStart = viewportStart;
        this.viewportEnd = viewportEnd;
        this.afterContentPadding = afterContentPadding;
        this.layoutInfo = layoutInfo;
        this.headerCount = headerCount;
        this.footerCount = footerCount;
    }

    @Override
    public final int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public final int getHeight() {
        return delegate.getHeight();
    }

    /**
     * Returns null unless all of these hold: the list is not vertical, it has items and a line,
     * the new index (index - offset) lies in [0, line.maxSize), and neither the first nor the last
     * item is marked for relayout.
     */
    public final MeasuredLazyList copyWithOffset(int offset, boolean skipAnimations) {
        if (!this.isVertical) {
            Object items = this.items;
            if (!((List) items).isEmpty()) {
                MeasuredLine line = this.line;
                if (line != null) {
                    int maxSize = line.maxSize;
                    int newIndex = this.index - offset;
                    if (newIndex >= 0 && newIndex < maxSize) {
                        MeasuredItem firstItem = (MeasuredItem) CollectionUtils.first((List) items);
                        MeasuredItem lastItem = (MeasuredItem) CollectionUtils.last((List) items);
                        if (!firstItem.needsRelayout && !lastItem.needsRelayout) {
                            int viewportEnd = this.viewportEnd;
                            int viewportStart = this.viewportStart;
                            Scope layoutInfo = this.layoutInfo;
                            // The shift has to fit strictly inside the slack at both ends. For a
                            // negative offset, both the first item's end gap past viewportStart
                            // and the last item's end gap past viewportEnd must exceed -offset.
                            // Otherwise, the room from each edge item to its viewport edge must
                            // exceed offset. For example, with slacks of 12 and 9, an offset of 8
                            // passes and an offset of 9 fails.
                            if (offset < 0
                                    ? Math.min(LazyMath.calculateOffset(firstItem, layoutInfo) + firstItem.offset - viewportStart,
                                            LazyMath.calculateOffset(lastItem, layoutInfo) + lastItem.offset - viewportEnd) > -offset
                                    : Math.min(viewportStart - LazyMath.calculateOffset(firstItem, layoutInfo),
                                            viewportEnd - LazyMath.calculateOffset(lastItem, layoutInfo)) > offset) {
                                int it = ((Collection) items).size();
                                // Items marked for relayout keep their old position. Only the
                                // others are moved.
                                for (int i = 0; i < it; i++) {
                                    MeasuredItem item = (MeasuredItem) ((List) items).get(i);
                                    if (!item.needsRelayout) {
                                        // Only the low 32 bits change, and they wrap as an int.
                                        // For example, high 10 and low 40 with offset 5 give high
                                        // 10 and low 45. Masking the sum keeps a negative result
                                        // from spilling sign bits into the high half.
                                        long packedPosition = item.packedPosition;
                                        // Adds the offset to the low half and keeps the high half.
                                        item.packedPosition = (long) (int) (packedPosition >> 32) << 32
                                                | (int) (packedPosition & 0xffffffffL) + offset & 0xffffffffL;
                                        if (skipAnimations) {
                                            int placeablesCount = item.placeables.size();
                                            for (int index = 0; index < placeablesCount; index++) {
                                                item.placementAnimator.a(index, item.key);
                                            }
                                        }
                                    }
                                }
                                // A positive offset forces reverseLayout to true in the copy, and
                                // the copy's spacing field carries the offset as a float.
                                boolean reverseLayout = this.reverseLayout || offset > 0;
                                float spacing = offset;
                                return new MeasuredLazyList(this.line, newIndex, reverseLayout, spacing, this.delegate, this.crossAxisSpacing, this.isVertical, this.measureScope, this.itemProvider, this.beforeContentPadding, (Callback) this.layoutDirection, (List) items, this.viewportStart, this.viewportEnd, this.afterContentPadding, layoutInfo, this.headerCount, this.footerCount);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public final long getKeyHash() {
        // Packs height into the high 32 bits and width into the low 32 bits. For example, height 2
        // and width 3 give 0x0000000200000003.
        return ((long) this.getHeight() << 32) | ((long) this.getWidth() & 0xffffffffL);
    }

    @Override
    public final Map getMeasuredOffsets() {
        return delegate.getMeasuredOffsets();
    }

    @Override
    public final void dispose() {
        delegate.dispose();
    }

    @Override
    public final Callback getLayoutDirection() {
        return delegate.getLayoutDirection();
    }
}
