/*
 * Captures every argument of PlayerControls.VideoPlayer so the call can be repeated later with a
 * composer, forwarding url, title, start position, playback settings, modifier, controls and the
 * four callbacks unchanged.
 */
package app.player;

import la.a_2;
import la.c_2;
import la.e_2;
import y1.b_2;
import y1.n_2;
import y9.o_2;

public final class VideoPlayerContent implements e_2 {
    public final String url;
    public final String title;
    public final int startPosition;
    public final boolean autoPlay;
    public final float volume;
    public final boolean muted;
    public final c_2 modifier;
    public final e_2 controls;
    public final e_2 onNext;
    public final a_2 onPrevious;
    public final a_2 onSeek;
    public final a_2 onRetry;
    /**
     * flags and changedFlags are separate bit sets: only flags is altered on each replay, while
     * changedFlags is passed through as captured.
     */
    public final int flags;
    public final int changedFlags;

    public VideoPlayerContent(String url, String title, int startPosition, boolean autoPlay, float volume, boolean muted, c_2 modifier, e_2 controls, e_2 onNext, a_2 onPrevious, a_2 onSeek, a_2 onRetry, int flags, int changedFlags) {
        this.url = url;
        this.title = title;
        this.startPosition = startPosition;
        this.autoPlay = autoPlay;
        this.volume = volume;
        this.muted = muted;
        this.modifier = modifier;
        this.controls = controls;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onSeek = onSeek;
        this.onRetry = onRetry;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object composer, Object e) {
        n_2 c = (n_2) composer;
        ((Integer) e).getClass();

        // The second argument is cast to Integer, which throws on any other type, and its value is
        // otherwise unused; flags then has bit 0 forced on, so 6 becomes 7, before b_2.D.
        int flags = b_2.D(this.flags | 1);
        PlayerControls.VideoPlayer(
                this.url,
                this.title,
                this.startPosition,
                this.autoPlay,
                this.volume,
                this.muted,
                this.modifier,
                this.controls,
                this.onNext,
                this.onPrevious,
                this.onSeek,
                this.onRetry,
                c,
                flags,
                this.changedFlags);

        return o_2.a;
    }
}
