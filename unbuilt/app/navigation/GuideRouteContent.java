/*
 * Supplies the body for a navigation destination: it fills the size with the theme background,
 * opens one layout node, and composes the stored content inside it with the navigation entry. It
 * has no skip check, so content.d runs on every call.
 */
package app.navigation;

import b1.q_2;

import h3.j0_2;

import k2.p_2;

import app.core2.CanvasUtils;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import r2.f0_2;

import y1.g1_2;

public final class GuideRouteContent implements la.g_2 {
    public final g2.e_2 content;

    public GuideRouteContent(g2.e_2 content) {
        this.content = content;
    }

    @Override
    public final Object i(Object scopeVal1, Object entryVal2, Object composerVal3, Object changedVal4) {
        t0.g_2 scope = (t0.g_2) scopeVal1;
        o5.l_2 entry = (o5.l_2) entryVal2;
        y1.n_2 composer = (y1.n_2) composerVal3;
        int intValue = ((Number) changedVal4).intValue();
        ma.k_2.f(scope, "$this$composable");
        ma.k_2.f(entry, "entry");
        // The background colour is picked from ThemeChecks.isDark() each time, so a theme change
        // shows on the next composition.
        p_2 backgroundModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d_2.c, 
                ThemeChecks.isDark() ? DarkColors.background : LightColors.background, 
                f0_2.a
                );
        j0_2 g = q_2.d(k2.c_2.K, false);
        int i = composer.P;
        g1_2 m = composer.m();
        p_2 h = k2.a_2.c(backgroundModifier, composer);
        j3.k_2.f.getClass();
        j3.i_2 factory = j3.j_2.b;
        
        composer.b0();
        if (composer.O) {
            composer.l(factory);
        } else {
            composer.l0();
        }
        
        y1.b_2.A(g, j3.j_2.f, composer);
        y1.b_2.A(m, j3.j_2.e, composer);
        j3.h setBreakthrough = j3.j_2.g;
        // Refresh the node's composite key hash when inserting or when it changed
        if (composer.O || !ma.k_2.a(composer.L(), i)) {
            CanvasUtils.updateKeyHash(i, composer, i, setBreakthrough);
        }
        y1.b_2.A(h, j3.j_2.d, composer);
        g2.e_2 content = this.content;
        // Keeps bits 4–6 of intValue, shifted down to bits 1–3. For example, 48 >> 3 is 6, and 6 &
        // 14 is 6; 112 gives 14.
        Integer valueInt = (intValue >> 3) & 14;
        content.d(entry, composer, valueInt); 
        // Closes the node opened by b0 after content has composed inside it.
        composer.p(true);
        return y9.o_2.a;
    }
}
