/*
 * Handles end of playback unless completeState already holds true: it sets three flags to TRUE,
 * saves the last position and reports it with TRUE to listener.
 */
package app.player;

import android.media.MediaPlayer;
import la.e_2;
import y1.a1_2;
import y1.u0_2;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final e_2 listener;
    public final u0_2 completeState;
    public final u0_2 flagA;
    public final u0_2 flagB;
    public final u0_2 flagC;
    public final a1_2 positionState;
    public final a1_2 durationState;

    public VideoCompletionListener(e_2 listener, u0_2 completeState,
                                   u0_2 flagA, u0_2 flagB,
                                   u0_2 flagC,
                                   a1_2 positionState, a1_2 durationState) {
        this.listener = listener;
        this.completeState = completeState;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.positionState = positionState;
        this.durationState = durationState;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        u0_2 check = this.completeState;
        if ((Boolean) check.getValue())
            return;

        Boolean trueValue = Boolean.TRUE;

        u0_2 state1 = this.flagA;
        state1.setValue(trueValue);

        u0_2 state2 = this.flagB;
        state2.setValue(trueValue);

        u0_2 state3 = this.flagC;
        state3.setValue(trueValue);

        a1_2 durationState = this.durationState;
        a1_2 positionState = this.positionState;

        int current = positionState.g();

        // Only a positive position replaces the stored value, so a completion at position 0 with
        // 80000 already stored reports 80000.
        if (current > 0) {
            int value = positionState.g();
            durationState.h(value);
        }

        Integer durationInt = Integer.valueOf(durationState.g());

        e_2 listener = this.listener;
        // listener receives an Integer then a Boolean, the argument shape that IntBoolSetterAction
        // and IntBoolTriSetterAction unbox.
        listener.e(durationInt, trueValue);
    }
}
