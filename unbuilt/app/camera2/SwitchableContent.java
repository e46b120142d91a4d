/*
 * Renders one of three composable bodies, picked by the variant field and driven by the active
 * flag and the two untyped payloads first and second, whose expected types change with the
 * variant. Variant 0 draws a padded column with an optional two-stop gradient and passes the
 * column to a caller-supplied content lambda. Variant 1 draws a replay, play or pause icon with a
 * label, chosen from two state holders. Any other variant draws a row holding a weighted
 * title/subtitle column and, when active, a badge icon. Every node is emitted the same way:
 * capture composer.P and composer.m(), call b0(), call l(factory) or l0(), write policy, locals,
 * key hash and modifier, emit children, then call composer.p(true).
 */
package app.camera2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.core2.ComposerOutlines;
import app.core2.LocalizedStrings;

import app.icons.BadgeIcon;
import app.icons.PauseIcon;
import app.icons.PlayIcon;
import app.icons.ReplayIcon;

import app.player.PlayerControls;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import b1.r1;
import b1.t1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import u1.s1;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.g1_2;
import y1.i2_2;
import y1.j2_2;

/**
 * Implements Function2, so a caller invokes it with a composer and an int flags value. All
 * behaviour is fixed by the four final fields set in the constructor.
 */
public final class SwitchableContent implements Function2 {
    /**
     * Selects the branch in invoke. Only 0 and 1 have their own cases; every other value,
     * negatives included, draws the title row.
     */
    public final int variant;
    /**
     * Means something different in each branch. In 0 it forces the gradient even with no tint. In
     * 1 it enlarges the icon from 26 to 32. In the default branch it switches the title to the
     * accent colour and adds the badge.
     */
    public final boolean active;
    /**
     * Variant 0 expects an r2.q_2 tint or null, variant 1 a y1.u0_2 replay state, and the default
     * branch a String title. A payload of the wrong type fails with ClassCastException inside
     * invoke.
     */
    public final Object first;
    /**
     * Variant 0 expects a Function3 content lambda, variant 1 a y1.u0_2 whose Boolean value is
     * read as isFinished, and the default branch a String subtitle.
     */
    public final Object second;

    /**
     * Arguments are stored by position whatever the variant: the boolean becomes active, the two
     * objects become first and second, and the int becomes variant.
     */
    public SwitchableContent(boolean switchingEnabled, Object centerIsPlaceholder, Object onExpandCustomText, int variant) {
        this.variant = variant;
        this.active = switchingEnabled;
        this.first = centerIsPlaceholder;
        this.second = onExpandCustomText;
    }

    /**
     * obj must be a y1.n_2 and obj2 a Number, and every branch returns Unit.INSTANCE. When the low
     * two bits of the flags equal 2 and composer.B() returns true, the branch only calls
     * composer.R() and emits nothing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    y1.n_2 composer = (y1.n_2) obj;
                    int intValue = ((Number) obj2).intValue();
                    r2.q_2 tint = (r2.q_2) this.first;
                    // Example: flags 2 gives 2 & 3 == 2, so B() is consulted. Flags 0, 1 or 3
                    // always take the drawing path.
                    if ((intValue & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        boolean active = this.active;
                        k2.p_2 modifier = k2.m_2.a;
                        // With active false and no tint, the unmodified base modifier is kept and
                        // no gradient is added.
                        if (active || tint != null) {
                            // A non-null tint wins over the theme primary, and it is honoured even
                            // when active is false.
                            long baseColor = tint != null ? tint.a
                                    : ThemeChecks.isDarkTheme() ? DarkColors.primary : LightColors.primary;
                            r2.q_2[] colors = new r2.q_2[2];
                            // The first stop is baseColor passed through r2.q_2.c with 0.1F. The
                            // second stop is r2.q_2.f. The two stops become the list given to
                            // r2.y_2.
                            long faded = r2.q_2.c(0.1F, baseColor);
                            colors[0] = new r2.q_2(faded);
                            long transparent = r2.q_2.f;
                            colors[1] = new r2.q_2(transparent);
                            List colorList = z9.n_2.f(colors);
                            modifier = androidx.compose.foundation.a_2.a(modifier,
                                    new r2.y_2(colorList, 0L, 9187343241974906880L));
                        }
                        k2.p_2 padded = androidx.compose.foundation.layout.a_2.l(modifier, 16);
                        b1.g_2 spacing = b1.j_2.h(8);
                        Function3 content = (Function3) this.second;
                        // keyHash and localMap are read before composer.b0() and written into the
                        // node after it, so this order must be kept.
                        b1.z_2 columnPolicy = b1.x_2.a(spacing, k2.c_2.V, composer, 6);
                        int keyHash = composer.P;
                        g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(padded, composer);
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        // composer.O picks between l(factory) and l0(). The same flag also forces
                        // the key-hash write below.
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        // The key hash is written only when composer.O is set or composer.L()
                        // holds a different value, so an unchanged hash causes no write.
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            ComposerOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        // The column's children come entirely from the lambda, called with
                        // b1.a0_2.a and flags 6. A null second throws NullPointerException here.
                        content.invoke(b1.a0_2.a, composer, 6);
                        // Pairs with the b0() above. Each emitted node in this class ends with
                        // exactly one p(true).
                        composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    y1.n_2 composer = (y1.n_2) obj;
                    int intValue = ((Number) obj2).intValue();
                    // Both holders must hold non-null Boolean values, because getValue() is cast
                    // and unboxed without a check.
                    i2_2 isFinished = (y1.u0_2) this.second;
                    y1.u0_2 replayState = (y1.u0_2) this.first;
                    if ((intValue & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Priority order: replay when PlayerControls.isReplay(replayState) is
                        // true, else play when isFinished holds true, else pause. Example: not
                        // replay and isFinished true gives PlayIcon.
                        x2.f_2 imageVector = PlayerControls.isReplay(replayState) ? ReplayIcon.get()
                                : ((Boolean) isFinished.getValue()).booleanValue() ? PlayIcon.get() : PauseIcon.get();
                        // Reads replayState's Boolean directly and passes a Chinese and an English
                        // text to LocalizedStrings.of. Replay, play and pause are chosen in the
                        // same priority as the icon.
                        String string = ((Boolean) replayState.getValue()).booleanValue() ? LocalizedStrings.of("重播", "Replay")
                                : ((Boolean) isFinished.getValue()).booleanValue() ? LocalizedStrings.of("播放", "Play")
                                : LocalizedStrings.of("暂停", "Pause");
                        long color = r2.q_2.c;
                        // The chosen size is applied to the base modifier through
                        // androidx.compose.foundation.layout.d_2.k. The tint is always r2.q_2.c.
                        float size = this.active ? 32 : 26;
                        s1.b(imageVector, string, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, size), color,
                                composer, 3072, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    y1.n_2 composer = (y1.n_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Row padding is 14 horizontally and 13 vertically. The row policy uses
                        // b1.j_2.a with alignment k2.c_2.U.
                        float horizontal = 14;
                        float vertical = 13;
                        k2.m_2 base = k2.m_2.a;
                        k2.p_2 padded = androidx.compose.foundation.layout.a_2.m(base, horizontal, vertical);
                        k2.g_2 alignment = k2.c_2.U;
                        String title = (String) this.first;
                        String subtitle = (String) this.second;
                        // Two nested nodes follow: the row, then the text column inside it. Each
                        // captures its own key hash and local map before its own b0().
                        t1_2 rowPolicy = r1.a(b1.j_2.a, alignment, composer, 48);
                        int keyHash = composer.P;
                        g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(padded, composer);
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        j3.h setMeasurePolicy = j3.j_2.f;
                        y1.b_2.A(rowPolicy, setMeasurePolicy, composer);
                        j3.h setLocalMap = j3.j_2.e;
                        y1.b_2.A(localMap, setLocalMap, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            ComposerOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        j3.h setModifier = j3.j_2.d;
                        y1.b_2.A(materialized, setModifier, composer);
                        // The text column takes the remaining row width.
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Fill is set to true, so the column claims its whole weighted share
                        // rather than only what it measures.
                        LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
                        // Title and subtitle are stacked with spacing 3 and alignment k2.c_2.V.
                        b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(3), k2.c_2.V, composer, 6);
                        int columnKeyHash = composer.P;
                        g1_2 columnLocalMap = composer.m();
                        k2.p_2 columnModifier = k2.a_2.c(element, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, setMeasurePolicy, composer);
                        y1.b_2.A(columnLocalMap, setLocalMap, composer);
                        // The column reuses the row's setters for measure policy, local map, key
                        // hash and modifier. Only the captured values differ.
                        if (composer.O || !Intrinsics.areEqual(composer.L(), columnKeyHash)) {
                            ComposerOutlines.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        y1.b_2.A(columnModifier, setModifier, composer);
                        j2_2 localTypography = y5_2.a;
                        // Title and subtitle both read the value returned by
                        // composer.k(localTypography), using its fields i and l respectively.
                        u3.l0_2 titleStyle = ((x5_2) composer.k(localTypography)).i;
                        boolean active = this.active;
                        // The title uses accent when active and onSurface otherwise, each taken
                        // from the dark or light palette by ThemeChecks.isDarkTheme(). The
                        // subtitle always uses onSurfaceVariant.
                        w5_2.b(title, null, active ? ThemeChecks.isDarkTheme() ? DarkColors.accent : LightColors.accent
                                : ThemeChecks.isDarkTheme() ? DarkColors.onSurface : LightColors.onSurface, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                        u3.l0_2 subtitleStyle = ((x5_2) composer.k(localTypography)).l;
                        w5_2.b(subtitle, null, ThemeChecks.isDarkTheme() ? DarkColors.onSurfaceVariant : LightColors.onSurfaceVariant,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530);
                        // This p(true) ends the text column. The last p(true) in the branch ends
                        // the row.
                        composer.p(true);
                        // The badge sits between X(561874653) and p(false), so this pair runs
                        // whether or not active is set.
                        composer.X(561874653);
                        if (active) {
                            // The badge is size 18, tinted with the theme accent, and has a null
                            // content description.
                            x2.f_2 imageVector = BadgeIcon.get();
                            long badgeTint = ThemeChecks.isDarkTheme() ? DarkColors.accent : LightColors.accent;
                            s1.b(imageVector, null, androidx.compose.foundation.layout.d_2.k(base, 18), badgeTint, composer, 432, 0);
                        }
                        composer.p(false);
                        composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
