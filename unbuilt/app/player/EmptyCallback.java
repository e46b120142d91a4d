/*
 * Satisfies d0_2 with an a() whose body is empty, holding no fields or state.
 */
package app.player;

import y1.d0_2;

/**
 * Implementation whose single callback does nothing.
 */
public final class EmptyCallback implements d0_2 {
    @Override
    public final void a() {}
}
