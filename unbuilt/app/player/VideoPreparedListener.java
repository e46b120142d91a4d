/*
 * Finishes setup once the MediaPlayer is prepared: it publishes the player and its duration to
 * shared state, seeks to the start position and then pauses or starts the VideoView. preparedState
 * is a guard checked first, and the error and completion listeners built alongside it read the
 * same holder. Every player call is wrapped in a catch of Throwable, so a failure in one step goes
 * to a2_2.a and the later steps still run.
 */
package app.player;

import android.media.MediaPlayer;
import android.widget.VideoView;
import app.core2.a2_2;
import y1.a1_2;
import y1.u0_2;
import y9.j_2;
import y9.o_2;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int startPosition;
    public final VideoView videoView;
    public final boolean autoPlay;
    public final float volume;
    public final u0_2 preparedState;
    public final u0_2 bufferingState;
    public final u0_2 flagA;
    public final u0_2 pausedState;
    public final a1_2 positionState;
    public final u0_2 playerState;

    public VideoPreparedListener(int startPosition, VideoView videoView, boolean autoPlay,
                                 float volume, u0_2 preparedState, u0_2 bufferingState,
                                 u0_2 flagA, u0_2 pausedState,
                                 a1_2 positionState, u0_2 playerState) {
        this.startPosition = startPosition;
        this.videoView = videoView;
        this.autoPlay = autoPlay;
        this.volume = volume;
        this.preparedState = preparedState;
        this.bufferingState = bufferingState;
        this.flagA = flagA;
        this.pausedState = pausedState;
        this.positionState = positionState;
        this.playerState = playerState;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        u0_2 state1 = this.preparedState;

        if ((Boolean) state1.getValue()) {
            return;
        }

        u0_2 state2 = this.bufferingState;
        // The holder named bufferingState receives the MediaPlayer object itself, and the next two
        // holders are reset to FALSE.
        state2.setValue(mediaPlayer);

        Boolean falseValue = Boolean.FALSE;

        u0_2 state3 = this.flagA;
        state3.setValue(falseValue);

        u0_2 state4 = this.pausedState;
        state4.setValue(falseValue);

        int duration = mediaPlayer.getDuration();
        // getDuration can be negative when no duration is known, so -1 becomes 0 before it is
        // stored through positionState.h.
        if (duration < 0)
            duration = 0;

        a1_2 durationState = this.positionState;
        durationState.h(duration);

        int startPosition = this.startPosition;
        VideoView videoView = this.videoView;
        // A start position of 0 or less skips seeking, so startPosition 0 does no seek, while
        // 45000 tries the precise seek and then the view's seek if that fails.
        if (startPosition > 0) {

            long pos = startPosition;
            Object result;

            try {
                // 3 = MediaPlayer.SEEK_CLOSEST
                mediaPlayer.seekTo(pos, 3);
                result = o_2.a;
            } catch (Throwable error) {
                result = a2_2.a(error);
            }

            // Falls back to the view's own seek when the precise seek failed
            if (j_2.a(result) != null) {
                try {
                    videoView.seekTo(startPosition);
                } catch (Throwable error2) {
                    a2_2.a(error2);
                }
            }
        }

        boolean autoPlay = this.autoPlay;

        u0_2 state5 = this.playerState;

        // Only the branch that starts the view passes the player and the volume to applyVolume;
        // the other branch stores TRUE in playerState and leaves volume as it is.
        if (!autoPlay) {
            try {
                videoView.pause();
            } catch (Throwable error) {
                a2_2.a(error);
            }

            Boolean trueValue = Boolean.TRUE;

            state5.setValue(trueValue);

        } else {
            try {
                videoView.start();
            } catch (Throwable error2) {
                a2_2.a(error2);
            }

            Boolean falseValue2 = Boolean.FALSE;

            state5.setValue(falseValue2);

            u0_2 state6 = this.preparedState;

            PlayerControls.applyVolume(
                state6,
                mediaPlayer,
                this.volume);
        }
    }
}
