/*
 * Supplies the bodies of small composable slots, one per index, through a single invoke that takes
 * the Composer and its changed mask. Every branch first checks whether the composer may skip the
 * group, and if so it skips. Otherwise it draws a button with an icon, an optional localized label
 * and a tint that follows the theme or is fixed. Index 5 builds its back-arrow vector on first use
 * and caches it in CachedIcons. The instances are shared constants that are wrapped elsewhere as
 * composable lambdas.
 */
package app.camera2;

import app.core2.ArrowIcons;
import app.core2.CachedIcons;
import app.core2.KeyboardIcons;
import app.core2.LocalizedStrings;

import app.values.PathBuilder;

import la.ComposeFunction2;

import q6.DarkColors;
import q6.LightColors;
import q6.ThemeChecks;

import q8.InfoIcons;

import r2.BorderUtils;
import r2.SolidColorBrush;

import u1.ButtonRow;

import x2.ImageVector;
import x2.ImageVectorBuilder;

import y1.Composer;

import y9.Unit;

import k2.Dimens;

public final class ScreenContent implements ComposeFunction2 {
   /**
    * Each constant fixes the branch taken in invoke; indexes 0 and 4 draw nothing.
    */
   public static final ScreenContent PlaceholderContent = new ScreenContent(0);
   public static final ScreenContent BackButtonContent = new ScreenContent(1);
   public static final ScreenContent NavigationContent = new ScreenContent(2);
   public static final ScreenContent AboutContent = new ScreenContent(3);
   public static final ScreenContent EmptyContent = new ScreenContent(4);
   public static final ScreenContent BackIconContent = new ScreenContent(5);
   /**
    * Any index other than 0 to 4 takes the default branch, the cached back arrow.
    */
   public final int index;

   @Override
   public final Object invoke(Object first, Object second) {
      int index = this.index;
      Unit done = Unit.INSTANCE;
      int changed;
      Composer composer;
      switch(index) {
      case 0:
         composer = (Composer)first;
         changed = ((Number)second).intValue();
         // With the low two bits equal to 2 and a skipping composer, the group is skipped and
         // nothing is emitted.
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         }

         return done;
      case 1:
         composer = (Composer)first;
         changed = ((Number)second).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The back button's tint follows the current dark or light theme on every
            // recomposition.
            long tint = ThemeChecks.isDarkTheme() ? DarkColors.tint : LightColors.tint;
            ButtonRow.Button(ArrowIcons.getArrowBack(), LocalizedStrings.localized("返回", "Back"), null, tint, composer, 0, 4);
         }

         return done;
      case 2:
         composer = (Composer)first;
         changed = ((Number)second).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            long accent = ThemeChecks.isDarkTheme() ? DarkColors.accent : LightColors.accent;
            // Passes no label, so the button shows only the arrow in the accent colour.
            ButtonRow.Button(KeyboardIcons.getKeyboardArrowRight(), null, null, accent, composer, 48, 4);
         }

         return done;
      case 3:
         composer = (Composer)first;
         changed = ((Number)second).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ImageVector icon = InfoIcons.getInfo();
            String label = LocalizedStrings.localized("说明", "About");
            long accent = ThemeChecks.isDarkTheme() ? DarkColors.accent : LightColors.accent;
            // Unlike the other buttons, this one gets a modifier built from Dimens.DEFAULT and 19.
            ButtonRow.Button(icon, label, androidx.compose.foundation.layout.d_2.k(Dimens.DEFAULT, 19), accent, composer, 384, 0);
         }

         return done;
      case 4:
         composer = (Composer)first;
         changed = ((Number)second).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         }

         return done;
      default:
         composer = (Composer)first;
         changed = ((Number)second).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The static cache means the vector is built once, on the first call that finds it
            // null.
            ImageVector icon = CachedIcons.arrowBack;
            if (icon == null) {
               // Build the back arrow vector once and cache it
               ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
               SolidColorBrush fill = new SolidColorBrush(BorderUtils.FILL_COLOR);
               PathBuilder path = new PathBuilder(1);
               // The path traces a left-pointing arrow. From (20,11) it runs left to 7.83, then by
               // (5.59,-5.59) to (13.42,5.41), to (12,4), by (-8,8) to the tip at (4,12), by (8,8)
               // to (12,20), by (1.41,-1.41) to (13.41,18.59), to (7.83,13), right to 20 and up 2,
               // closing at (20,11).
               path.moveTo(20.0F, 11.0F);
               path.horizontalLineTo(7.83F);
               path.relativeLineTo(5.59F, -5.59F);
               path.lineTo(12.0F, 4.0F);
               path.relativeLineTo(-8.0F, 8.0F);
               path.relativeLineTo(8.0F, 8.0F);
               path.relativeLineTo(1.41F, -1.41F);
               path.lineTo(7.83F, 13.0F);
               path.horizontalLineTo(20.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.close();
               // Adds the recorded path nodes as one filled path with full fill alpha, using the
               // solid brush made above.
               ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 1.0F, 0, 2, 1.0F);
               icon = builder.build();
               CachedIcons.arrowBack = icon;
            }

            // This branch uses the fixed BorderUtils tint rather than a theme-dependent colour.
            ButtonRow.Button(icon, LocalizedStrings.localized("返回", "Back"), null, BorderUtils.TINT_COLOR, composer, 3072, 4);
         }

         return done;
      }
   }

   public ScreenContent(int index) {
      this.index = index;
   }
}
