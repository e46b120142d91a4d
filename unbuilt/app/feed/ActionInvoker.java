/*
 * Function2 that takes a Composer as its first argument and hands it, together with the stored
 * Play binding, three booleans and two Function0 callbacks, to PlayViews.playControls; the second
 * argument is not read.
 */
package app.feed;

import app.account.api.Play;
import app.core2.PlayViews;
import la.Function0;
import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class ActionInvoker implements Function2 {
    public final Play binding;
    public final boolean shuffle;
    public final boolean repeat;
    public final boolean mute;
    public final Function0 onPlay;
    public final Function0 onStop;

    public ActionInvoker(Play play, boolean mute, boolean lock, boolean repeat, Function0 onShuffle, Function0 onRepeat, int i) {
        this.binding = play;
        this.shuffle = mute;
        this.repeat = lock;
        this.mute = repeat;
        this.onPlay = onShuffle;
        this.onStop = onRepeat;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) obj;
        PlayViews.playControls(this.binding, this.shuffle, this.repeat, this.mute, this.onPlay, this.onStop, composer, b_2.D(1));
        return Unit.a;
    }
}
