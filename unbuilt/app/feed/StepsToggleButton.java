/*
 * Content lambda for a text button that draws one of two labels chosen through
 * LocalizedStrings.pick: kind 0 draws the steps label and any other kind the hide label.
 * SHOW_STEPS and HIDE_STEPS are the only instances created here, and ComposableLambdas wraps both
 * as composable content. In both branches the text colour is the primary colour of the dark or
 * light palette, as ThemeChecks.isDark decides. When nothing relevant has changed and the composer
 * is skipping, no button is drawn.
 */
package app.feed;

import app.core2.LocalizedStrings;
import app.util2.Intrinsics;
import functions.ComposeFunction3;
import lang.Unit;
import layout.TextButtonScope;
import material.TextButtonFactory;
import runtime.Composer;
import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

/** Label of the text button that shows or hides the steps. */
public final class StepsToggleButton implements ComposeFunction3 {

    public static final StepsToggleButton SHOW_STEPS = new StepsToggleButton(0);

    public static final StepsToggleButton HIDE_STEPS = new StepsToggleButton(1);

    public final int kind;

    public StepsToggleButton(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                TextButtonScope textButtonScope = (TextButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
                // The button is drawn unless the changed flags show no relevant change and the
                // composer is skipping. In that case it jumps to the group end, so the earlier
                // output stays.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    // The theme check runs on every draw, so the colour follows the current theme
                    // whenever this branch recomposes.
                    TextButtonFactory.button(LocalizedStrings.pick("\u67e5\u770b\u6b65\u9aa4", "Steps"), null, ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                TextButtonScope hideScope = (TextButtonScope) scopeArg;
                Composer hideComposer = (Composer) composerArg;
                int hideChanged = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(hideScope, "$this$TextButton");
                // Same skip rule as the show branch; only the label differs.
                if ((hideChanged & 17) != 16 || !hideComposer.getSkipping()) {
                    TextButtonFactory.button(LocalizedStrings.pick("\u6536\u8d77", "Hide"), null, ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, hideComposer, 0, 0, 131066);
                    break;
                } else {
                    hideComposer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
