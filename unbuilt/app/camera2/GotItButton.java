/*
 * Emits a text button labelled "Got it", or its Chinese text, whose colour follows the current
 * theme; the scope argument is unused.
 */
package app.camera2;

import app.core2.LocalizedStrings;

import u1.TextButtonFactory;

import q6.DarkColors;
import q6.LightColors;
import q6.ThemeChecks;

import la.ComposeFunction3;

import y1.Composer;

import y9.Unit;

public final class GotItButton implements ComposeFunction3 {
   public static final GotItButton INSTANCE = new GotItButton();

   @Override
   public final Object invoke(Object scope, Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skips the group when the masked change bits equal 16 and the composer allows skipping, so
      // nothing is redrawn.
      if ((changed & 17) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The colour is read again on each recomposition, so a theme change recolours the label.
         long textColor = ThemeChecks.isDarkTheme() ? DarkColors.textColor : LightColors.textColor;
         TextButtonFactory.TextButton(LocalizedStrings.localized("知道了", "Got it"), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
      }

      return Unit.INSTANCE;
   }
}
