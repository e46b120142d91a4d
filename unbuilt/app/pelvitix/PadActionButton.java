/*
 * Renders one of three pad-screen labels, chosen by the integer variant fixed at construction.
 * Only the three shared instances below are created here, and PadComposables wraps them. Each
 * branch casts the second argument to the n_2 composer and the third to an int change mask. It
 * then either draws its content or, when nothing needs redrawing, calls R() on the composer. Text
 * and icon colors come from the dark or light palette according to ThemeChecks.isDarkTheme() on
 * every call.
 */
package app.pelvitix;

import androidx.compose.foundation.layout.d_2;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import app.ui.LocalizedStrings;
import app.core2.MenuBookIcons;

import k2.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import u1.s1;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import u3.l0_2;

import y1.n_2;

public final class PadActionButton implements Function3 {
    public static final PadActionButton ADD_PAD_BUTTON = new PadActionButton(0);
    public static final PadActionButton DISCONNECT_BUTTON = new PadActionButton(1);
    public static final PadActionButton GUIDE_BUTTON = new PadActionButton(2);
    /**
     * Selects the switch branch in invoke: 0 and 1 draw text only, and every other value,
     * including 2, falls through to the default branch.
     */
    public final int variant;

    public PadActionButton(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        switch (variant) {
            case 0:
            n_2 $composer = (n_2) obj2;
            int $changed = ((Number) obj3).intValue();
            // Skipping is possible only when bits 0 and 4 of the mask read exactly 16 and B() is
            // true. A mask of 16 gives 16 & 17 = 16 and may skip, while 17 gives 17 and always
            // draws.
            if (($changed & 17) != 16 || !$composer.B()) {
                w5_2.b(LocalizedStrings.localize("添加另一只手柄", "Add Another Pad"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) $composer.k(y5_2.a)).m, $composer, 0, 0, 65534);
            } else {
                $composer.R();
            }
            return Unit.INSTANCE;
            case 1:
            n_2 $composer2 = (n_2) obj2;
            int $changed2 = ((Number) obj3).intValue();
            if (($changed2 & 17) != 16 || !$composer2.B()) {
                String disconnectText = LocalizedStrings.localize("断开", "Disconnect");
                // Each branch reads a different text style field from the x5_2 value found through
                // y5_2.a: m for the add label, o here, and n for the guide label.
                l0_2 disconnectStyle = ((x5_2) $composer2.k(y5_2.a)).o;
                w5_2.b(disconnectText, null, ThemeChecks.isDarkTheme() ? DarkColors.disconnectColor : LightColors.disconnectColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, disconnectStyle, $composer2, 0, 0, 65530);
            } else {
                $composer2.R();
            }
            return Unit.INSTANCE;
            default:
            n_2 $composer3 = (n_2) obj2;
            int $changed3 = ((Number) obj3).intValue();
            if (($changed3 & 17) != 16 || !$composer3.B()) {
                // The default branch draws the book icon before the guide label, with c_2.d called
                // between them, and picks the icon tint from the same dark or light palette as the
                // text.
                s1.b(MenuBookIcons.getMenuBook(), null, d_2.k(m_2.a, 15), ThemeChecks.isDarkTheme() ? DarkColors.iconTint : LightColors.iconTint, $composer3, 432, 0);
                b1.c_2.d(d_2.o(m_2.a, 6), $composer3);
                String guideText = LocalizedStrings.localize("连接教程", "Guide");
                l0_2 guideStyle = ((x5_2) $composer3.k(y5_2.a)).n;
                w5_2.b(guideText, null, ThemeChecks.isDarkTheme() ? DarkColors.guideColor : LightColors.guideColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, guideStyle, $composer3, 0, 0, 65530);
            } else {
                $composer3.R();
            }
            return Unit.INSTANCE;
        }
    }
}
