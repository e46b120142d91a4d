/*
 * Immutable wrapper that keeps a single Function0 so it can be passed around as one value.
 */
package app.feed;

import la.Function0;

public final class ActionHolder {
    public final Function0 action;

    public ActionHolder(Function0 action) {
        this.action = action;
    }
}
