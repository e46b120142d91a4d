/*
 * Adapts two composable calls to a two-argument function. Variant 0 renders
 * PassportScreenKt.TextInputField from the text, callback, two strings and flag. Variant 1 renders
 * CommentViews.renderCommentSection from the text, flag, two actions and callback. The shared
 * fields first and second hold strings in one variant and actions in the other, so the casts in
 * invoke rely on the constructor that set variant.
 */
package app.passport;

import app.core2.CommentViews;
import lambdas.Action;
import lambdas.Callback;
import lambdas.ComposeFunction2;
import lang.Unit;
import runtime.Composer;
import runtime.ComposerUtils;

public final class TextActionPair implements ComposeFunction2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Callback callback;
    public final String text;

    /**
     * The variant is fixed by which constructor runs; the trailing int is not stored.
     */
    public TextActionPair(String str, Callback callback, String str2, String str3, boolean aBoolean, int defaultClass) {
        this.variant = 0;
        this.text = str;
        this.callback = callback;
        this.first = str2;
        this.second = str3;
        this.flag = aBoolean;
    }

    public TextActionPair(String str, boolean aBoolean, Action action, Action action2, Callback callback, int defaultClass) {
        this.variant = 1;
        this.text = str;
        this.flag = aBoolean;
        this.first = action;
        this.second = action2;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                final String str = (String) this.first;
                String str2 = (String) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming integer is unboxed but not used; both branches pass changed flags
                // built from the constant 1.
                int changed = ComposerUtils.updateChangedFlags(1);
                PassportScreenKt.TextInputField(this.text, this.callback, str, str2, this.flag, composer, changed);
                break;
            default:
                Action action = (Action) this.first;
                Action action2 = (Action) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = ComposerUtils.updateChangedFlags(1);
                CommentViews.renderCommentSection(this.text, this.flag, action, action2, this.callback, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
