/*
 * Shows the speed as small text in either a plain default look or a highlighted one. The default
 * look needs speed to be exactly 1.0f and fastMode to be false. Otherwise the text comes from
 * PlayerControls.formatSpeed and is drawn with weight y3.p_2.c and a SECONDARY colour from
 * DarkColors or LightColors, chosen by ThemeChecks.isDark.
 */
package app.player;

import app.core2.LocalizedStrings;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import app.core2.bd;

import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.u0_2;

/**
 * Text showing the playback speed, highlighted when it differs from the default.
 */
public final class SpeedLabel implements la.e_2 {

    public final float speed;

    public final u0_2 fastMode;

    public SpeedLabel(float fps, u0_2 stateFlag) {
        speed = fps;
        fastMode = stateFlag;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        y1.n_2 composer = (y1.n_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            // This is exact float equality: 1.0f with the flag clear gives the fixed label pair,
            // while 0.999f, or a true fastMode, goes through formatSpeed.
            boolean isNear = this.speed == 1.0f && !((Boolean) fastMode.getValue()).booleanValue();
            String label = isNear ? LocalizedStrings.select("\u500d\u901f", "1.0x") : PlayerControls.formatSpeed(this.speed);
            u3.l0_2 style = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).o, 0, bd.b(11), null, null, 0, 0, null, 0xFFFFFD);
            y3.p_2 weight = isNear ? y3.p_2.a : y3.p_2.c;
            long color = isNear ? r2.q_2.c : (ThemeChecks.isDark() ? DarkColors.SECONDARY : LightColors.SECONDARY);
            w5_2.b(label, androidx.compose.foundation.layout.a_2.m(k2.m_2.a, 9, 4), color, 0, null, weight, 0, null, 0, 0, false, 0, 0, null, style, composer, 0x30, 0, 0xFFB8);
        }
        return y9.o_2.a;
    }
}
