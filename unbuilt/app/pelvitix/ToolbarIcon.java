/*
 * Draws one of two toolbar icons: a reload icon for variant 0 and a book icon for every other
 * variant, each with a localized description passed to s1.b. invoke casts its first argument to
 * the composer and its second to a change mask. It calls R() instead of drawing when the mask's
 * low two bits equal 2 and B() returns true.
 */
package app.pelvitix;

import androidx.compose.foundation.layout.d_2;

import app.icons.ShuffleIcons;

import app.ui.LocalizedStrings;
import app.core2.MenuBookIcons;

import k2.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.s1;

import y1.n_2;

public final class ToolbarIcon implements Function2 {
    public static final ToolbarIcon RELOAD_ICON = new ToolbarIcon(0);
    public static final ToolbarIcon GUIDE_ICON = new ToolbarIcon(1);
    public final int variant;

    public ToolbarIcon(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (variant) {
            case 0:
            n_2 $composer = (n_2) obj1;
            // Only masks whose low two bits are exactly 2 can skip: 2 or 6 may skip, while 0, 1
            // and 3 always draw.
            if ((((Number) obj2).intValue() & 3) != 2 || !$composer.B()) {
                s1.b(ShuffleIcons.getReload(), LocalizedStrings.localize("刷新", "Reload"), d_2.k(m_2.a, 16), 0L, $composer, 384, 8);
            } else {
                $composer.R();
            }
            return Unit.INSTANCE;
            default:
            n_2 $composer2 = (n_2) obj1;
            if ((((Number) obj2).intValue() & 3) != 2 || !$composer2.B()) {
                s1.b(MenuBookIcons.getMenuBook(), LocalizedStrings.localize("手柄教程", "Guide"), d_2.k(m_2.a, 16), 0L, $composer2, 384, 8);
            } else {
                $composer2.R();
            }
            return Unit.INSTANCE;
        }
    }
}
