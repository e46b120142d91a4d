/*
 * Handles a MediaPlayer error by clearing two flags and calling listener, unless preparedState
 * already holds true.
 */
package app.player;

import android.media.MediaPlayer;
import la.a_2;
import y1.u0_2;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final u0_2 preparedState;
    public final u0_2 flagA;
    public final u0_2 flagB;
    public final a_2 listener;

    public VideoErrorListener(
            a_2 listener,
            u0_2 preparedState,
            u0_2 flagA,
            u0_2 flagB) {
        this.listener = listener;
        this.preparedState = preparedState;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int extra, int error) {
        u0_2 preparedFlag = this.preparedState;

        if ((Boolean) preparedFlag.getValue()) {
            // Both paths return true, which tells MediaPlayer the error was handled, so the
            // completion listener is not called after an error.
            return true;
        }

        Boolean falseValue = Boolean.FALSE;

        u0_2 flagA = this.flagA;
        flagA.setValue(falseValue);

        u0_2 flagB = this.flagB;
        flagB.setValue(falseValue);

        a_2 listener = this.listener;
        // The flags are cleared before listener runs, so it sees them as FALSE.
        listener.b();

        return true;
    }
}
