/*
 * A one-argument callback whose kind picks one of three jobs, each using index and payload. Kind 0
 * restores the current snapshot, then registers the two consecutive item indices starting at
 * index. Kind 1 inserts the payload collection into the argument list at index. Any other kind
 * asks the scroll state whether index can be reached, and stores that answer in the BooleanHolder
 * payload as well as returning it.
 */
package app.lazy;

import java.util.Collection;
import java.util.List;

import base.UnitValue;

import functions.Callback;

import items.ItemRegistrar;

import runtime.BooleanHolder;
import app.util2.LambdaBase;

import scroll.Frame;

import scrolling.LazyScrollState;

import snapshots.Snapshot;
import snapshots.SnapshotKt;

public final class ListFunction extends LambdaBase implements Callback {
    /**
     * This form always selects kind 1.
     */
    public ListFunction(int index, Collection collection) {
        super(1);

        kind = 1;
        this.index = index;
        payload = collection;
    }

    @Override
    public final Object invoke(Object p1) {

        switch (kind) {
            case 0: {
                ItemRegistrar itemRegistrar = (ItemRegistrar) p1;
                Frame frame = ((GridState) payload).scrollPosition;
                Snapshot previousSnapshot = SnapshotKt.current();
                Callback readObserver = previousSnapshot != null ? previousSnapshot.getReadObserver() : null;
                SnapshotKt.restore(previousSnapshot, SnapshotKt.id(previousSnapshot), readObserver);
                // Throws NullPointerException when the grid state has no scroll position.
                frame.getClass();
                int j = 0;
                // Registers index and index + 1. For example, index 4 registers 4 and 5.
                while (j < 2) {
                    itemRegistrar.register(index + j);
                    ++j;
                }

                return UnitValue.INSTANCE;
            }
            case 1: {
                List list = (List) p1;
                Collection collection = (Collection) payload;
                // Uses List.addAll(int, Collection): index must lie in [0, size], and the result
                // is whether the list changed.
                return list.addAll(index, collection);
            }
            default: {
                LazyScrollState scrollState = (LazyScrollState) p1;
                BooleanHolder result = (BooleanHolder) payload;
                // The answer is written into the shared holder before it is returned, so the
                // caller can read it after the call as well.
                boolean canScroll = scrollState.canScrollTo(index);
                result.value = canScroll;
                return canScroll;
            }
        }
    }

    public final int index;
    public final Object payload;

    public final int kind;

    public ListFunction(int index, int type, Object payload) {
        super(1);
        this.kind = type;
        this.payload = payload;
        this.index = index;
    }
}
