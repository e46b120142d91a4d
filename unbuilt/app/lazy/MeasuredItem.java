/*
 * Holds the placeables measured for one lazy item, together with its key, a size derived from
 * their heights and a packed position. A position has to be set through setPosition, either
 * directly, through position() or through MeasuredLine.placeItems, before place runs. place checks
 * this through the Integer.MIN_VALUE sentinel in mainAxisOffset. place then puts every placeable
 * at the same packed position plus spacing. copyWithOffset in MeasuredLazyList rewrites
 * packedPosition directly, and it skips items once markRelayout has set needsRelayout.
 */
package app.lazy;

import java.util.List;

import checks.Preconditions;
import geometry.LayoutDirection;
import geometry.OffsetUtils;
import items.PlaceableItem;
import layout.Placeable;
import layout.PlacementScope;

public final class MeasuredItem implements PlaceableItem {
    public final int index;
    public final List placeables;
    public final long packedOffset;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final long spacing;
    public final Object parentData;
    public final androidx.compose.foundation.lazy.layout.b_2 placementAnimator;
    public int mainAxisOffset;
    public final int offset;
    public long packedPosition;
    public final Object key;
    public int lineIndex;
    public final int contentType;
    public int laneIndex;
    public boolean needsRelayout;
    public final int size;
    public final LayoutDirection layoutDirection;

    public MeasuredItem(
            int index, Object key, int contentType, int offset, LayoutDirection layoutDirection, int startPadding, int endPadding, List placeables, long spacing, Object
            parentData, androidx.compose.foundation.lazy.layout.b_2 placementAnimator, long constraints,
            int beforeContentPadding, int afterContentPadding) {
        this.index = index;
        this.key = key;
        this.contentType = contentType;
        this.layoutDirection = layoutDirection;
        this.placeables = placeables;
        this.spacing = spacing;
        this.parentData = parentData;
        this.placementAnimator = placementAnimator;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        // The sentinel value means the item has not been positioned yet. It is cleared by the
        // first setPosition call.
        this.mainAxisOffset = Integer.MIN_VALUE;

        int count = placeables.size();
        int maxSize = 0;
        // The size is the tallest placeable's height, or 0 when there are no placeables.
        for (int i = 0; i < count; i++) {
            maxSize = Math.max(maxSize, ((Placeable) placeables.get(i)).height);
        }
        this.size = maxSize;
        // The sum is clamped at zero. For example, offset -30 with size 20 gives 0, and offset 8
        // with size 20 gives 28.
        this.offset = offset + this.size >= 0 ? offset + this.size : 0;
        // contentType in the high half, size in the low half
        this.packedOffset = ((long) this.contentType << 32) | 0xffffffffL & this.size;
        this.packedPosition = 0L;
        this.lineIndex = -1;
        this.laneIndex = -1;
    }

    public final void place(PlacementScope scope) {
        // Only reports through Preconditions.check. The loop below still runs with whatever
        // packedPosition holds.
        if (this.mainAxisOffset == Integer.MIN_VALUE) {
            Preconditions.check("position() should be called first");
        }

        List placeables = this.placeables;
        int it = placeables.size();

        for (int i = 0; i < it; i++) {
            Placeable placeable = (Placeable) placeables.get(i);

            // The position is read again for every placeable, but it does not change inside the
            // loop, so all placeables land at the same point.
            long offset = this.packedPosition;
            this.placementAnimator.a(i, this.key);
            PlacementScope.placeItem(scope, placeable, OffsetUtils.addOffsets(offset, this.spacing));
        }

    }

    @Override
    public final int getPlaceablesCount() {
        return this.placeables.size();
    }

    @Override
    public final boolean isPlaceable() {
        return true;
    }

    @Override
    public final void markRelayout() {
        this.needsRelayout = true;
    }

    @Override
    public final void position(int mainAxisOffset, int crossAxisLayoutSize, int mainAxisLayoutSize) {
        setPosition(mainAxisOffset, 0, crossAxisLayoutSize, mainAxisLayoutSize, -1, -1);
    }

    @Override
    public final int getSize() {
        // Returns the clamped offset-plus-size value from the constructor, not the size field.
        return this.offset;
    }

    @Override
    public final long getOffset(int index) {
        // Ignores the index: every placeable shares one packed position.
        return this.packedPosition;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    /**
     * Returns afterContentPadding as given to the constructor.
     */
    @Override
    public final int getCrossAxisSize() {
        return this.afterContentPadding;
    }

    @Override
    public final Object getParentData(int index) {
        return ((Placeable) this.placeables.get(index)).getParentData();
    }

    /**
     * Returns beforeContentPadding as given to the constructor.
     */
    @Override
    public final int getMainAxisSize() {
        return this.beforeContentPadding;
    }

    public final void setPosition(int mainAxisOffset, int crossAxisOffset, int crossAxisLayoutSize, int mainAxisLayoutSize, int lineIndex, int laneIndex) {
        // The stored field takes mainAxisLayoutSize, while the packed low half takes
        // mainAxisOffset. For RTL, the cross position is mirrored: with layout size 300, cross
        // offset 40 and contentType 100, RTL packs 160 and LTR packs 40. position() always passes
        // a cross offset of 0 and line and lane values of -1.
        this.mainAxisOffset = mainAxisLayoutSize;
        // cross axis position in the high half, main axis position in the low half
        this.packedPosition = ((long) (this.layoutDirection == LayoutDirection.Rtl
                ? crossAxisLayoutSize - crossAxisOffset - this.contentType
                : crossAxisOffset) << 32) | (0xffffffffL & mainAxisOffset);
        this.lineIndex = lineIndex;
        this.laneIndex = laneIndex;
    }
}
