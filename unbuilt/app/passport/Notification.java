/*
 * Captures the arguments of one ChipButtonKt.ChipButton call so that the call can be replayed as a
 * two-argument function.
 */
package app.passport;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts ChipButton with the captured arguments when it is recomposed.
public final class Notification implements Function2 {
    public final String text;
    public final float size;
    public final boolean loading;
    public final long color;
    public final g2.e_2 content;
    public final int changed;

    public Notification(String text, float size, boolean loading, long color, g2.e_2 content, int changed) {
        this.text = text;
        this.size = size;
        this.loading = loading;
        this.color = color;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        y1.n_2 composer = (y1.n_2) o1;
        ((Integer) o2).getClass();
        // The first argument is used as the composer. The second must be an Integer, or the cast
        // throws, and is otherwise ignored. changed is passed on with its low bit set, through
        // y1.b_2.D.
        int flags = y1.b_2.D(changed | 1);
        ChipButtonKt.ChipButton(text, size, loading, color, content, composer, flags);
        return Unit.INSTANCE;
    }
}
