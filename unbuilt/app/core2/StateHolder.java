/*
 * Holds a FeaturedArchivePage taken from a Canvas2's value and compares holders by that page
 * alone.
 */
package app.core2;

import java.util.Arrays;

import app.graphics.Canvas2;

public final class StateHolder {
    public final FeaturedArchivePage state;

    public StateHolder(Canvas2 canvas2) {
        this.state = (FeaturedArchivePage) canvas2.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StateHolder)) {
            return false;
        }
        StateHolder stateHolder = (StateHolder) obj;
        return c8.s_2.h(this.state, stateHolder.state);
    }

    @Override
    public final int hashCode() {
        // For one element this equals 31 plus the page's hash code, or 31 when the page is null.
        return Arrays.hashCode(new Object[]{this.state});
    }
}
