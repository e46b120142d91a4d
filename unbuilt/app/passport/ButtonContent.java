/*
 * Renders a themed clickable button whose click handler is built once from three shared mutable
 * states and then reused. The composer drives each call: it can skip the body, and it keeps the
 * remembered handler in its slot table so recompositions reuse the same instance. The two classIds
 * share identical layout and colours and differ only in the tag given to AbsUrlResolver and in the
 * inner content lambda.
 */
package app.passport;

import app.core2.PaddingUtils;
import app.feed.ComposableLambdas;
import app.style.ResourceColorUtils;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final int classId;
    /**
     * These three states are never read here; they are handed on to AbsUrlResolver, which is built
     * when the click handler is first remembered.
     */
    public final y1.u0_2 title;
    public final y1.u0_2 content;
    public final y1.u0_2 state;

    public ButtonContent(y1.u0_2 mutableState, y1.u0_2 mutableState2, y1.u0_2 mutableState3, int i) {
        this.classId = i;
        this.title = mutableState;
        this.content = mutableState2;
        this.state = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.classId) {
            case 0:
                changed = ((Number) obj2).intValue();
                y1.n_2 composer = (y1.n_2) obj;
                // When the changed flags report no change and composer.B() allows skipping,
                // composer.R() skips the body, so the colours and modifier are not rebuilt.
                if ((3 & changed) == 2 && composer.B()) {
                    composer.R();
                } else {
                    j1.d_2 elevationUtils = j1.e_2.a();
                    // The background is accentSoft in the dark theme and panelHighAlt in the light
                    // theme; the value given to ResourceColorUtils.resolve with width argument 1
                    // uses the accent colour of the current theme.
                    long mutedText = ThemeChecks.isDark() ? DarkColors.accentSoft : LightColors.panelHighAlt;
                    v0.n_2 brushHolderValue = ResourceColorUtils.resolve(1, ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent);
                    k2.p_2 modifierPaddingActionButtonModifier = PaddingUtils.applyDefaults(androidx.compose.foundation.layout.a_2.p(k2.m_2.a, 0.0f, 0.0f, 10, 0.0f, 11), j1.e_2.a());
                    composer.X(-1746271574);
                    // Between X and p(false) the slot value is read. Only when it equals the
                    // y1.k_2.a sentinel is a new AbsUrlResolver built and stored with i0, so its
                    // captured states stay fixed for the life of this slot.
                    Object rememberedValue = composer.L();
                    if (rememberedValue == y1.k_2.a) {
                        rememberedValue = new AbsUrlResolver(this.title, this.content, this.state, 3);
                        composer.i0(rememberedValue);
                    }
                    composer.p(false);
                    // The remembered handler is attached to the padded modifier as its click
                    // action, and ComposableSingletons2.contentLambda supplies the label inside
                    // the button.
                    u1.q5_2.a(androidx.compose.foundation.a_2.f(modifierPaddingActionButtonModifier, false, null, (Function0) rememberedValue, 7), elevationUtils, mutedText, 0L, 0.0f, 0.0f, brushHolderValue, ComposableSingletons2.contentLambda, composer, 12582912, 56);
                }
                return Unit.INSTANCE;
            // Same as case 0 except that AbsUrlResolver gets tag 10 and the inner content is
            // ComposableLambdas.DEFAULT_LAMBDA.
            default:
                changed = ((Number) obj2).intValue();
                y1.n_2 composer2 = (y1.n_2) obj;
                if ((3 & changed) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    j1.d_2 elevationUtils2 = j1.e_2.a();
                    long mutedText2 = ThemeChecks.isDark() ? DarkColors.accentSoft : LightColors.panelHighAlt;
                    v0.n_2 brushHolderValue2 = ResourceColorUtils.resolve(1, ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent);
                    k2.p_2 modifierPaddingActionButtonModifier2 = PaddingUtils.applyDefaults(androidx.compose.foundation.layout.a_2.p(k2.m_2.a, 0.0f, 0.0f, 10, 0.0f, 11), j1.e_2.a());
                    composer2.X(-1746271574);
                    Object rememberedValue2 = composer2.L();
                    if (rememberedValue2 == y1.k_2.a) {
                        rememberedValue2 = new AbsUrlResolver(this.title, this.content, this.state, 10);
                        composer2.i0(rememberedValue2);
                    }
                    composer2.p(false);
                    u1.q5_2.a(androidx.compose.foundation.a_2.f(modifierPaddingActionButtonModifier2, false, null, (Function0) rememberedValue2, 7), elevationUtils2, mutedText2, 0L, 0.0f, 0.0f, brushHolderValue2, ComposableLambdas.DEFAULT_LAMBDA, composer2, 12582912, 56);
                }
                return Unit.INSTANCE;
        }
    }
}
