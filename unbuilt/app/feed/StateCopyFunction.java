/*
 * Callback that returns a copy of each PlayComment it receives, filled with the long and boolean
 * fixed at construction.
 */
package app.feed;

import app.account.api.PlayComment;
import la.Callback;

/** Copies the given {@link PlayComment} with {@link #scrollOffset} and {@link #enabled}. */
public final class StateCopyFunction implements Callback {
    public final long scrollOffset;
    public final boolean enabled;

    public StateCopyFunction(long j, boolean z) {
        this.scrollOffset = j;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a PlayComment fails the cast before any copy is made.
        return PlayComment.copy$default((PlayComment) obj, this.scrollOffset, this.enabled, null, 53247);
    }
}
