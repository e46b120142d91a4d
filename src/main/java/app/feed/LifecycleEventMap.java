/*
 * Array indexed by Lifecycle.Event ordinal that turns an event into a small case number for switch
 * statements. Events other than stop and start keep the default 0.
 */
package app.feed;

import androidx.lifecycle.Lifecycle;

/** Switch table for lifecycle events: stop is 1, start is 2. */
public abstract class LifecycleEventMap {

    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // Each entry gets its own try, so a constant missing at runtime leaves only its own slot
        // at 0 and the other entry is still filled.
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
