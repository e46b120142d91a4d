/*
 * Draws one of sixteen prompt-related pieces of Compose UI, chosen by the index fixed at
 * construction, each showing or building on the prompt text. Every branch first checks the changed
 * flags and, when they allow it, only calls composer.R() instead of emitting anything. Most
 * indices draw the prompt as plain text, some tint it with the theme's primary color, and the
 * larger branches open a layout node, fill in its policy, locals, key hash and modifier, emit
 * children, then close the node. Index 14 nests a new instance with index 13 as its content, so
 * those two cases work as a header-plus-body pair.
 */
package app.camera2;

import app.core2.LocalizedStrings;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import b1.r1;
import b1.t1_2;

import app.core2.bd;
import app.core2.e7_2;

import q8.m7_2;

import u1.s1;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.g1_2;

public final class PromptContent implements la.e_2 {
    /**
     * Selects the branch in e; any value other than 0 to 14 falls through to the default
     * icon-and-text row.
     */
    public final int index;
    /**
     * Read by every branch, either shown as is or tested by ua.j_2.y in index 13.
     */
    public final String prompt;

    public PromptContent(String promptText, int indexValue) {
        this.index = indexValue;
        this.prompt = promptText;
    }

    /**
     * Returns the unit value from every branch; the output is the UI emitted into the composer,
     * never the return value.
     */
    @Override
    public final Object e(Object composerArg, Object changed) {
        int caseIndex = this.index;
        String promptText = this.prompt;
        k2.m_2 baseModifier = k2.m_2.a;
        y9.o_2 unit = y9.o_2.a;
        switch (caseIndex) {
            case 0: {
                y1.n_2 composer = (y1.n_2) composerArg;
                // The low two bits of changed are masked: with changed 6, 6 & 3 is 2, so if
                // composer.B() is also true only composer.R() runs and nothing is drawn; with
                // changed 3 the text is emitted.
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Text with every optional argument left at its default value.
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 3: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Indices 3, 8 and 12 differ from the plain cases only by passing the theme's
                    // primary color and the matching final mask 131066 instead of 131070.
                    long color = ThemeChecks.isDark() ? DarkColors.primaryColor : LightColors.primaryColor;
                    w5_2.b(promptText, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return unit;
            }
            case 4: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 5: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 6: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 7: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 8: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    long color = ThemeChecks.isDark() ? DarkColors.primaryColor : LightColors.primaryColor;
                    w5_2.b(promptText, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return unit;
            }
            case 9: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Index 9 passes 1 in the slot the plain cases leave at 0, with different
                    // trailing flag values; the text and color are the same as the plain cases.
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3456, 118782);
                }
                return unit;
            }
            case 10: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 11: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(promptText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 12: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    long color = ThemeChecks.isDark() ? DarkColors.primaryColor : LightColors.primaryColor;
                    w5_2.b(promptText, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return unit;
            }
            // Body shown under the header in index 14, built as a nested instance with index 13.
            case 13: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // When ua.j_2.y(promptText) holds, a localized fallback string replaces the
                    // prompt text.
                    String text = ua.j_2.y(promptText) ? LocalizedStrings.select("请先在上方输入想做的玩法名称", "Enter an idea to generate a prompt") : promptText;
                    // Style is copied from a style taken from the composition local y5_2.a, with
                    // one property overridden through bd.b(20); the same style is used for both
                    // texts.
                    u3.l0_2 style = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).l, 0L, 0L, null, null, 0L, bd.b(20), null, 16646143);
                    // The same test picks the color: primary for the fallback text and the theme
                    // text color for a real prompt, so the two read differently.
                    w5_2.b(text, null, ua.j_2.y(promptText) ? ThemeChecks.isDark() ? DarkColors.primaryColor : LightColors.primaryColor : ThemeChecks.isDark() ? DarkColors.textColor : LightColors.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                }
                return unit;
            }
            // Column-like block: a small header label followed by the index 13 body.
            case 14: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Padding modifier of 12 on the base modifier, later materialized against the
                    // composer.
                    k2.p_2 modifier = androidx.compose.foundation.layout.a_2.l(baseModifier, 12);
                    b1.z_2 measurePolicy = b1.x_2.a(b1.j_2.h(6), k2.c_2.V, composer, 6);
                    // Key hash read before the node opens, then compared with composer.L() further
                    // down.
                    int compositeKeyHash = composer.P;
                    g1_2 localMap = composer.m();
                    k2.p_2 materialized = k2.a_2.c(modifier, composer);
                    j3.k_2.f.getClass();
                    j3.i_2 constructor = j3.j_2.b;
                    // Opens the node; every call up to composer.p(true) below belongs to it, and
                    // the two must stay paired.
                    composer.b0();
                    // composer.O chooses between creating the node through the constructor and
                    // reusing the existing one.
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.l0();
                    }
                    // Sets the measure policy, then the local map, then the modifier on the open
                    // node.
                    y1.b_2.A(measurePolicy, j3.j_2.f, composer);
                    y1.b_2.A(localMap, j3.j_2.e, composer);
                    j3.h setCompositeKeyHash = j3.j_2.g;
                    // The key hash is written only while inserting or when it differs from
                    // composer.L(), which avoids rewriting an unchanged value.
                    if (composer.O || !ma.k_2.a(composer.L(), compositeKeyHash)) {
                        e7_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    y1.b_2.A(materialized, j3.j_2.d, composer);
                    String text = LocalizedStrings.select("PROMPT 预览", "PROMPT PREVIEW");
                    u3.l0_2 style = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).o, 0L, bd.b(10), null, null, 0L, 0L, null, 16777213);
                    // Header uses the accent color and a font weight, on a style copied from a
                    // second shared style with one size overridden.
                    w5_2.b(text, null, ThemeChecks.isDark() ? DarkColors.accentColor : LightColors.accentColor, 0L, null, y3.p_2.c, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65466);
                    // Body content is keyed with 582279996 and gets the same prompt text, so the
                    // preview always matches this instance's prompt.
                    o1.x0_2.b(null, g2.k_2.d(582279996, new PromptContent(promptText, 13), composer), composer, 48);
                    // Closes the node opened by composer.b0() above.
                    composer.p(true);
                }
                return unit;
            }
            // Row-like block: play icon followed by the prompt text, aligned by k2.c_2.U.
            default: {
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Padding of 9 and 7 on the base modifier; the row uses spacing 5 from
                    // b1.j_2.h.
                    k2.p_2 modifier = androidx.compose.foundation.layout.a_2.m(baseModifier, 9, 7);
                    k2.g_2 alignment = k2.c_2.U;
                    t1_2 measurePolicy = r1.a(b1.j_2.h(5), alignment, composer, 54);
                    int compositeKeyHash = composer.P;
                    g1_2 localMap = composer.m();
                    k2.p_2 materialized = k2.a_2.c(modifier, composer);
                    j3.k_2.f.getClass();
                    j3.i_2 constructor = j3.j_2.b;
                    composer.b0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.l0();
                    }
                    y1.b_2.A(measurePolicy, j3.j_2.f, composer);
                    y1.b_2.A(localMap, j3.j_2.e, composer);
                    j3.h setCompositeKeyHash = j3.j_2.g;
                    if (composer.O || !ma.k_2.a(composer.L(), compositeKeyHash)) {
                        e7_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    y1.b_2.A(materialized, j3.j_2.d, composer);
                    // Outlined.PlayCircle icon, built once and cached
                    x2.f_2 icon = m7_2.a;
                    // m7_2.a is static, so the first draw from any instance builds the icon and
                    // later draws, in any branch or instance, reuse it.
                    if (icon == null) {
                        // Icon viewport and size are 24 by 24, so the path coordinates below lie
                        // in a 24-unit square.
                        x2.e_2 builder = new x2.e_2("Outlined.PlayCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = x2.g0_2.a;
                        r2.l0_2 brush = new r2.l0_2(r2.q_2.b);
                        // Path starts at (12, 2) and adds an outer ring, an inner ring and a
                        // triangle, each closed with d().
                        fb.o_2 pathBuilder = e7_2.e(12.0f, 2.0f);
                        pathBuilder.f(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.p(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.p(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.o(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.d();
                        pathBuilder.m(12.0f, 20.0f);
                        pathBuilder.g(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                        pathBuilder.p(3.59f, -8.0f, 8.0f, -8.0f);
                        pathBuilder.p(8.0f, 3.59f, 8.0f, 8.0f);
                        pathBuilder.o(16.41f, 20.0f, 12.0f, 20.0f);
                        pathBuilder.d();
                        pathBuilder.m(9.5f, 16.5f);
                        pathBuilder.l(7.0f, -4.5f);
                        pathBuilder.l(-7.0f, -4.5f);
                        pathBuilder.s(16.5f);
                        pathBuilder.d();
                        // Adds the finished path data with the solid brush and full alpha before
                        // the vector is built.
                        x2.e_2.a(builder, pathBuilder.a, 0, brush, 1.0f, null, 1.0f, 0, 2, 1.0f);
                        icon = builder.b();
                        // Cached only after the build completes, so a failed build leaves the
                        // cache empty for the next try.
                        m7_2.a = icon;
                    }
                    long color = ThemeChecks.isDark() ? DarkColors.accentColor : LightColors.accentColor;
                    // Icon sized 14 and tinted with the same accent color as the header in index
                    // 14.
                    s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(baseModifier, 14), color, composer, 432, 0);
                    u3.l0_2 labelStyle = ((x5_2) composer.k(y5_2.a)).o;
                    long textColor = ThemeChecks.isDark() ? DarkColors.textColor : LightColors.textColor;
                    // Prompt text in the theme text color with the shared label style, passing 1
                    // in the slot that index 9 also sets.
                    w5_2.b(promptText, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, labelStyle, composer, 0, 3072, 57338);
                    // Closes the row node opened above, matching composer.b0().
                    composer.p(true);
                }
                return unit;
            }
        }
    }
}
