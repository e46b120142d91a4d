/*
 * Mirrors busy and idle callbacks into two holders. Going busy sets the loading flag true and
 * stores a true BooleanState, while going idle restores the shared false state.
 */
package app.text;

import compat.BaseStateListener;

import holders.ValueHolder;

import runtime.Density;

public final class PlaybackStateListener extends BaseStateListener {

    public final Density loadingFlag;

    public final ValueHolder stateHolder;

    public PlaybackStateListener(Density stateFlow, ValueHolder persistentItem) {
        super();
        loadingFlag = stateFlow;
        stateHolder = persistentItem;
    }

    @Override
    public final void onBusy() {
        loadingFlag.setValue(Boolean.TRUE);
        stateHolder.value = new BooleanState(true);
    }

    @Override
    public final void onIdle() {
        // The loading flag is not reset here, so it stays true after the first busy call.
        stateHolder.value = TextPaintUtils.defaultPaint;
    }
}
