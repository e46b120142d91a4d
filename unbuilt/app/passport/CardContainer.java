/*
 * Renders a themed card in two stages chosen by kind. The default kind picks the card color from
 * ThemeState and calls q5_2.a with a modifier chain, a shape from j1.e_2.b(20) and that color. As
 * content it passes a new kind-0 instance around the same lambda. Kind 0 then emits a layout node
 * with its own modifier and measure policy and composes the wrapped lambda inside it.
 */
package app.passport;

import app.core2.CanvasUtils;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeState;

import u1.q5_2;

public final class CardContainer implements la.e_2 {
   public final int kind;
   public final g2.e_2 composableLambda;

   public CardContainer(g2.e_2 composableLambda, int kind) {
      this.kind = kind;
      this.composableLambda = composableLambda;
   }

   @Override
   public final Object e(Object arg1, Object arg2) {
      switch(this.kind) {
      case 0: {
         y1.n_2 composer = (y1.n_2)arg1;
         // Both branches call composer.R() and emit nothing when the low two bits of the flag
         // argument equal 2 and composer.B() holds.
         if((((Number)arg2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
         } else {
            k2.p_2 modifier = androidx.compose.foundation.layout.a_2.p(k2.m_2.a, 0.0F, 20, 0.0F, 0.0F, 13);
            h3.j0_2 measurePolicy = b1.q_2.d(k2.c_2.K, false);
            int compositeKeyHash = composer.P;
            y1.g1_2 localMap = composer.m();
            modifier = k2.a_2.c(modifier, composer);
            j3.i_2 constructor = j3.j_2.b;
            composer.b0();
            // composer.O chooses between creating the node through the constructor and reusing the
            // existing one; the property writes below run either way.
            if(composer.O) {
               composer.l(constructor);
            } else {
               composer.l0();
            }

            y1.b_2.A(measurePolicy, j3.j_2.f, composer);
            y1.b_2.A(localMap, j3.j_2.e, composer);
            j3.h keyHashSetter = j3.j_2.g;
            // The key hash is written only for a new node or when the stored value differs from
            // compositeKeyHash.
            if(composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(compositeKeyHash))) {
               CanvasUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, keyHashSetter);
            }

            y1.b_2.A(modifier, j3.j_2.d, composer);
            // The content runs between the node's start and the p(true) call that closes it, so it
            // becomes that node's child.
            this.composableLambda.e(composer, Integer.valueOf(6));
            composer.p(true);
         }

         return y9.o_2.a;
      }
      default: {
         y1.n_2 composer = (y1.n_2)arg1;
         if((((Number)arg2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
         } else {
            boolean dark;
            if(ThemeState.isDark()) {
               dark = true;
            } else {
               dark = false;
            }

            long color;
            if(dark) {
               color = DarkColors.card;
            } else {
               color = LightColors.card;
            }

            g2.e_2 content = this.composableLambda;
            // Wrapping the same lambda in a kind-0 CardContainer makes q5_2.a compose it inside
            // the node built by case 0.
            q5_2.a(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.l(k2.m_2.a, 16), 1.0F), j1.e_2.b(20), color, 0L, 0.0F, 0.0F, null, g2.k_2.d(-1967333608, new CardContainer(content, 0), composer), composer, 12582918, 120);
         }

         return y9.o_2.a;
      }
      }
   }
}
