/*
 * Resumes playback through PlayerControls.restorePlayback, passing the paused holder, the
 * MediaPlayer read from player and the stored speed. k makes a fresh copy carrying the same four
 * values and the given continuation, and e builds that copy from its two arguments and runs its m
 * with o_2.a straight away.
 */
package app.player;

import android.media.MediaPlayer;

import java.util.List;

import ca.c_2;

import ea.j_2;

import la.e_2;

import app.core2.a2_2;

import wa.y_2;

import y1.u0_2;

import y9.o_2;

/**
 * Coroutine that restores playback at the given speed unless either of the two state flags is set.
 */
public final class PlayerSync extends j_2 implements e_2 {

    public final float speed;

    public final u0_2 paused;

    public final u0_2 buffering;

    public final u0_2 player;

    public PlayerSync(float fps, u0_2 pause, u0_2 buffer, u0_2 current, final c_2 continuation) {
        super(2, continuation);
        speed = fps;
        paused = pause;
        buffering = buffer;
        player = current;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((PlayerSync) k((c_2) obj2, (y_2) obj)).m(o_2.a);
    }

    @Override
    public final c_2 k(c_2 continuation, Object obj) {
        return new PlayerSync(speed, paused, buffering, player, continuation);
    }

    @Override
    public final Object m(Object obj) {
        a2_2.c(obj);
        List list = PlayerControls.list;
        final boolean visible = (Boolean) paused.getValue();
        // Playback is restored only when paused and buffering both read false; if either is true
        // nothing happens, and o_2.a is returned either way.
        if (!visible && !((Boolean) buffering.getValue())) {
            PlayerControls.restorePlayback(paused, (MediaPlayer) player.getValue(), speed);
        }
        return o_2.a;
    }

}
