/*
 * Provides small text slot bodies that all show the same text, with the variant choosing the
 * style. Each case checks the flags, then does one of three things: draws styled text through
 * w5_2.b, calls SignalComponentsKt.SignalLabel directly, or wraps that label in a padded box node.
 * The box node uses the same emit sequence as the rest of the package. Variants differ only in
 * typography field, font size, font weight, two integer slots of w5_2.b, and the BadgeTone given
 * to the label.
 */
package app.camera2;

import app.core2.ComposerOutlines;
import app.core2.TextSizes;

import b1.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.g1_2;

/**
 * Implements Function3. The first argument is ignored, the second must be a y1.n_2, and the third
 * a Number flags value.
 */
public final class ButtonSamples implements Function3 {
    /**
     * Values 0 to 9 have their own cases. Any other value reaches default and shows a GREEN-toned
     * label.
     */
    public final int variant;
    /**
     * Every variant passes this text unchanged. No case trims or checks it, so a null is forwarded
     * as is.
     */
    public final String text;

    public ButtonSamples(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    /**
     * Every case returns Unit.INSTANCE, and a wrong argument type fails at the cast before
     * anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    // The mask here is 0x11, not 3. B() is consulted only when bit 4 is set and
                    // bit 0 is clear. Example: flags 16 gives 16 & 0x11 == 16, while flags 17
                    // gives 17 and always draws.
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Uses typography field m, with every other text parameter left at the
                        // values shown.
                        u3.l0_2 style = ((x5_2) composer.k(y5_2.a)).m;
                        w5_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Box node padded by SignalComponentsKt.itemPadding, with policy built
                        // from k2.c_2.K and false. The label is its only child.
                        k2.p_2 padded = androidx.compose.foundation.layout.a_2.k(k2.m_2.a, SignalComponentsKt.itemPadding);
                        h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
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
                        y1.b_2.A(boxPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            ComposerOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        // Untoned label: tone and third argument are null, with flags 0 and 6.
                        SignalComponentsKt.SignalLabel(this.text, null, null, composer, 0, 6);
                        composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.p_2 padded = androidx.compose.foundation.layout.a_2.k(k2.m_2.a, SignalComponentsKt.itemPadding);
                        h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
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
                        y1.b_2.A(boxPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            ComposerOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        // Same padded box as variant 1, but with BadgeTone.CYAN. Whenever a tone
                        // is passed, the trailing ints become 48 and 4 instead of 0 and 6.
                        SignalComponentsKt.SignalLabel(this.text, BadgeTone.CYAN, null, composer, 48, 4);
                        composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Copies typography field m through u3.l0_2.a with the size replaced by
                        // TextSizes.sp(13). The draw call passes 2 and 1 in two integer slots that
                        // the other text cases leave at 0, with matching mask values.
                        u3.l0_2 style = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).m, 0L, TextSizes.sp(13), null, null, 0L, 0L, null,
                                16777213);
                        w5_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, style, composer, 0, 3120, 55294);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Like variant 3, but the size comes from TextSizes.spDouble(12.5), which
                        // takes a double so a fractional size can be given. The integer slots stay
                        // at 0.
                        u3.l0_2 style = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).m, 0L, TextSizes.spDouble(12.5), null, null, 0L, 0L,
                                null, 16777213);
                        w5_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Variants 5 and 6 are identical: an untoned label with no box or padding
                        // around it.
                        SignalComponentsKt.SignalLabel(this.text, null, null, composer, 0, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        SignalComponentsKt.SignalLabel(this.text, null, null, composer, 0, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.p_2 padded = androidx.compose.foundation.layout.a_2.k(k2.m_2.a, SignalComponentsKt.itemPadding);
                        h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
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
                        y1.b_2.A(boxPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            ComposerOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        // Padded box with a BadgeTone.WARN label, otherwise the same as variant 2.
                        SignalComponentsKt.SignalLabel(this.text, BadgeTone.WARN, null, composer, 48, 4);
                        composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Uses typography field o and passes font weight y3.j_2.P in the fifth
                        // slot, with 196608 as the first flag value.
                        u3.l0_2 style = ((x5_2) composer.k(y5_2.a)).o;
                        y3.j_2 fontWeight = y3.j_2.P;
                        w5_2.b(this.text, null, 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 196608, 0,
                                65502);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.p_2 padded = androidx.compose.foundation.layout.a_2.k(k2.m_2.a, SignalComponentsKt.itemPadding);
                        h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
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
                        y1.b_2.A(boxPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            ComposerOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        // Identical to variant 1: a padded box around an untoned label.
                        SignalComponentsKt.SignalLabel(this.text, null, null, composer, 0, 6);
                        composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // GREEN-toned label drawn directly, with no box or padding.
                        SignalComponentsKt.SignalLabel(this.text, BadgeTone.GREEN, null, composer, 48, 4);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
