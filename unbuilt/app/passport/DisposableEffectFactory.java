/*
 * Ignores its scope argument and returns a new ItemKt over the settings and state. Kind 0 maps to
 * ItemKt kind 0, and every other kind maps to 1.
 */
package app.passport;

import app.settings.AppSettings;

public final class DisposableEffectFactory implements la.c_2 {
   public final int kind;
   public final AppSettings settings;
   public final y1.u0_2 mutableState;

   public DisposableEffectFactory(AppSettings settings, y1.u0_2 mutableState, int kind) {
      this.kind = kind;
      this.settings = settings;
      this.mutableState = mutableState;
   }

   @Override
   public final Object g(Object scope) {
      int kind = this.kind;
      y1.u0_2 state = this.mutableState;
      AppSettings settings = this.settings;
      switch(kind) {
      case 0:
         return new ItemKt(settings, state, 0);
      default:
         return new ItemKt(settings, state, 1);
      }
   }
}
