/*
 * Composes the player screen from ten held values. It first calls y1.b_2.c, keyed on the current
 * View and host, with a LambdaDispatcher, and passes a StateUpdateAction over playing to
 * p8.i2_2.a. It then opens a box over a full-size background and calls PlayerControls.ControlBar
 * with values read from state, volume and progress plus six callbacks. Each callback is built only
 * when L() yields the y1.k_2.a marker or one of the holders it captures reports a change, so
 * callbacks are kept while their inputs stay the same.
 */
package app.player;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.camera2.StateUpdateAction;
import app.camera2.ZoomObserver;
import app.navigation.LambdaDispatcher;
import app.ui.TripleStateAction;

import y1.a1_2;
import y1.g1_2;
import y1.q0_2;
import y1.u0_2;
import y1.z0_2;

/**
 * Player screen content: registers an effect for the view and host, handles back presses and shows the
 * control bar on a full-size black background.
 */
public final class PlayerSurface implements la.e_2 {

    public final b.n_2 host;

    public final u0_2 playing;

    public final String title;

    public final String subtitle;

    public final z0_2 progress;

    public final a1_2 state;

    public final u0_2 volume;

    public final u0_2 controlsVisible;

    public final u0_2 onTap;

    public final u0_2 onLongPress;

    public PlayerSurface(b.n_2 host, u0_2 playing, String title, String subtitle, z0_2 progress, a1_2 state, u0_2 volume, u0_2 controlsVisible, u0_2 onTap, u0_2 onLongPress) {
        this.host = host;
        this.playing = playing;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.state = state;
        this.volume = volume;
        this.controlsVisible = controlsVisible;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        y1.n_2 composer = (y1.n_2) obj;
        // When the low two bits of obj2 equal 2 and B() returns true, only R() runs and nothing is
        // emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
            composer.X(-1633490746);
            // Both view and host go through i, and the results are OR-ed, so a change in either
            // one rebuilds the dispatcher with the new pair.
            boolean changed = composer.i(view);
            b.n_2 hostContext = this.host;
            boolean changed2 = changed | composer.i(hostContext);
            Object state2 = composer.L();
            q0_2 companion = y1.k_2.a;
            if (changed2 || state2 == companion) {
                LambdaDispatcher dispatcher = new LambdaDispatcher(4, view, hostContext);
                composer.i0(dispatcher);
                state2 = dispatcher;
            }
            la.c_2 dispatcher2 = (la.c_2) state2;
            composer.p(false);
            // The same view and host are passed as keys alongside the dispatcher, matching the
            // inputs captured in LambdaDispatcher type 4.
            y1.b_2.c(view, hostContext, dispatcher2, composer);
            composer.X(5004770);
            u0_2 playing = this.playing;
            boolean changedPlaying = composer.g(playing);
            Object state4 = composer.L();
            if (changedPlaying || state4 == companion) {
                StateUpdateAction action = new StateUpdateAction(14, playing);
                composer.i0(action);
                state4 = action;
            }
            la.a_2 action2 = (la.a_2) state4;
            composer.p(false);
            // false and the flags 0 and 1 are passed with the action, which captures playing under
            // type code 14.
            p8.i2_2.a(false, action2, composer, 0, 1);
            k2.p_2 background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c, r2.q_2.b, r2.f0_2.a);
            h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
            int groupKey = composer.P;
            g1_2 localMap = composer.m();
            k2.p_2 materializedModifier = k2.a_2.c(background, composer);
            j3.k_2.f.getClass();
            j3.i_2 factory = j3.j_2.b;
            // The box node opened here stays open until the final p(true), and ControlBar is its
            // only content.
            composer.b0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.l0();
            }
            y1.b_2.A(boxPolicy, j3.j_2.f, composer);
            y1.b_2.A(localMap, j3.j_2.e, composer);
            j3.h setter = j3.j_2.g;
            if (composer.O || !ma.k_2.a(composer.L(), groupKey)) {
                p8.e7_2.p(groupKey, composer, groupKey, setter);
            }
            j3.h modifierSetter = j3.j_2.d;
            y1.b_2.A(materializedModifier, modifierSetter, composer);
            // State, the muted flag and progress are read once here and passed to ControlBar as
            // plain values, while the callbacks below receive the holders themselves.
            int currentState = this.state.g();
            u0_2 volume = this.volume;
            boolean isMuted = ((Boolean) volume.getValue());
            z0_2 progress = this.progress;
            float progressVal = progress.g();
            composer.X(5004770);
            boolean changedProg = composer.g(progress);
            Object state5 = composer.L();
            if (changedProg || state5 == companion) {
                // ZoomObserver type 2 captures progress and is rebuilt when g(progress) reports a
                // change.
                ZoomObserver hint = new ZoomObserver(progress, 2);
                composer.i0(hint);
                state5 = hint;
            }
            la.c_2 hint2 = (la.c_2) state5;
            composer.p(false);
            composer.X(-1633490746);
            boolean changedState = composer.g(this.state);
            // The volume setter is keyed on state and volume only; IntBoolSetterAction gets type
            // code 1.
            boolean changedVol = composer.g(volume) | changedState;
            Object state6 = composer.L();
            if (changedVol || state6 == companion) {
                IntBoolSetterAction volumeSetter = new IntBoolSetterAction(this.state, volume, 1);
                composer.i0(volumeSetter);
                state6 = volumeSetter;
            }
            la.e_2 volumeSetter2 = (la.e_2) state6;
            composer.p(false);
            composer.X(-1746271574);
            boolean changedState2 = composer.g(this.state);
            boolean changedVol2 = composer.g(volume);
            // The tri-setter adds playing to the keys because it captures all three holders.
            boolean changedState3 = changedVol2 | changedState2 | composer.g(playing);
            Object state7 = composer.L();
            if (changedState3 || state7 == companion) {
                IntBoolTriSetterAction stateSetter = new IntBoolTriSetterAction(this.state, volume, playing, 1);
                composer.i0(stateSetter);
                state7 = stateSetter;
            }
            la.e_2 stateSetter2 = (la.e_2) state7;
            composer.p(false);
            composer.X(5004770);
            u0_2 controlsVisible = this.controlsVisible;
            boolean changedControls = composer.g(controlsVisible);
            Object state8 = composer.L();
            if (changedControls || state8 == companion) {
                StateUpdateAction action3 = new StateUpdateAction(15, controlsVisible);
                composer.i0(action3);
                state8 = action3;
            }
            la.a_2 action4 = (la.a_2) state8;
            composer.p(false);
            composer.X(-1224400529);
            // The tap action captures four holders, so the key check covers playing, onTap, state
            // and volume; a change in any one of them rebuilds ResetStateAction.
            boolean changedPlayTap = composer.g(playing) | composer.g(this.onTap);
            boolean changedTapSet = changedPlayTap | composer.g(this.state);
            boolean changedVolSet = changedTapSet | composer.g(volume);
            Object state9 = composer.L();
            if (changedVolSet || state9 == companion) {
                ResetStateAction tapAction = new ResetStateAction(playing, onTap, this.state, volume, 2);
                composer.i0(tapAction);
                state9 = tapAction;
            }
            la.a_2 tapAction2 = (la.a_2) state9;
            composer.p(false);
            composer.X(-1746271574);
            boolean changedPlaySet2 = composer.g(playing) | composer.g(this.onTap);
            // The long-press action is keyed on playing, onTap and onLongPress, the three holders
            // TripleStateAction captures under type code 8.
            boolean changedLongSet2 = changedPlaySet2 | composer.g(onLongPress);
            Object state10 = composer.L();
            if (changedLongSet2 || state10 == companion) {
                TripleStateAction longAction = new TripleStateAction(playing, onTap, onLongPress, 8);
                composer.i0(longAction);
                state10 = longAction;
            }
            la.a_2 longAction2 = (la.a_2) state10;
            composer.p(false);
            // The sixth argument is fixed to true, and the flags 196608 and 0 are passed as is.
            // The callbacks follow in this order: hint, volume setter, tri-setter, controls
            // action, tap action, long-press action.
            PlayerControls.ControlBar(title, subtitle, currentState, isMuted, progressVal, true, hint2, volumeSetter2, stateSetter2, action4, tapAction2, longAction2, composer, 196608, 0);
            // This pairs with the b0() that opened the box above.
            composer.p(true);
        }
        return y9.o_2.a;
    }
}
