/*
 * Function2 that draws a text with a boolean state and a click action and picks the renderer by
 * kind: kind 0 uses DetailViews.textToggle and any other value uses TextButtonViews.textToggle,
 * both with the Composer given as the first argument.
 */
package app.feed;

import app.core2.DetailViews;
import app.core2.TextButtonViews;
import la.Function0;
import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class StringActionInvoker implements Function2 {
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Function0 onClick;

    /**
     * kind is taken from the last constructor argument, so for example (text, true, action, 5, 0)
     * selects DetailViews.
     */
    public StringActionInvoker(String str, boolean z, Function0 action, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.flag = z;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                DetailViews.textToggle(this.text, this.flag, this.onClick, composer, b_2.D(1));
                return Unit.a;
            default:
                TextButtonViews.textToggle(this.text, this.flag, this.onClick, composer, b_2.D(1));
                return Unit.a;
        }
    }
}
