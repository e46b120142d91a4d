/*
 * Keeps the holder bufferingState in step with MediaPlayer info events, setting it true when
 * buffering starts and false on rendering start or buffering end.
 */
package app.player;

import android.media.MediaPlayer;
import y1.u0_2;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final u0_2 bufferingState;

    public VideoInfoListener(u0_2 bufferingState) {
        this.bufferingState = bufferingState;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        u0_2 buffering = this.bufferingState;

        // 3: rendering started, 701: buffering started, 702: buffering ended
        switch (what) {
            case 3:
            case 702: {
                buffering.setValue(Boolean.FALSE);
            }
            break;

            case 701: {
                buffering.setValue(Boolean.TRUE);
            }
            break;
        }

        // Other info codes leave the holder untouched, and false is returned for every event.
        return false;
    }
}
