/*
 * Function2 whose kind field picks the renderer: kind 0 draws the label and click action with
 * CommentViews.renderLinkButton, and any other kind draws them with TextButtonViews.linkRow, both
 * with the Composer given as the first argument.
 */
package app.feed;

import app.core2.CommentViews;
import app.core2.TextButtonViews;
import la.Function0;
import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class TextActionInvoker implements Function2 {
    public final int kind;
    public final String label;
    public final Function0 onClick;

    /**
     * kind comes from the last constructor argument, not the third.
     */
    public TextActionInvoker(String str, Function0 action, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                CommentViews.renderLinkButton(this.label, this.onClick, composer, b_2.D(49));
                break;
            default:
                TextButtonViews.linkRow(this.label, this.onClick, composer, b_2.D(1));
                break;
        }
        return Unit.a;
    }
}
