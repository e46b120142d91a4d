/*
 * Converts unit-typed values to pixels and applies foreground color, size and locale spans to a
 * range of a Spannable. Each span uses flag 33 (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), so text
 * inserted at either end of the range is not covered.
 */
package app.core2;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class SpanStyles {
    public static final float toPixels(long value, float fontSize, g4.c_2 density) {
        long type = g4.o_2.b(value);
        if (g4.p_2.a(type, 4294967296L)) {
            // For the first type, a density.k() of at most 1.05 uses density.j0 directly. Above
            // that, the value is scaled against fontSize: a ratio of 1.5 between g4.o_2.c of value
            // and of density.q0(fontSize) with fontSize 20 gives 30.
            if (!(density.k() > 1.05)) {
                return density.j0(value);
            }
            long fontSizeSp = density.q0(fontSize);
            return (g4.o_2.c(value) / g4.o_2.c(fontSizeSp)) * fontSize;
        } else if (g4.p_2.a(type, 8589934592L)) {
            // The second type multiplies by fontSize, so 0.5 with fontSize 16 gives 8; any other
            // type yields NaN.
            return g4.o_2.c(value) * fontSize;
        } else {
            return Float.NaN;
        }
    }

    public static final void applyForeground(Spannable spannable, long color, int start, int end) {
        if (color != 16L) {
            spannable.setSpan(new ForegroundColorSpan(r2.f0_2.A(color)), start, end, 33);
        }
    }

    public static final void applySize(Spannable spannable, long size, g4.c_2 density, int start, int end) {
        long type = g4.o_2.b(size);
        if (g4.p_2.a(type, 4294967296L)) {
            // AbsoluteSizeSpan with false takes the rounded size in pixels rather than dip, and a
            // size of any third type gets no span.
            spannable.setSpan(new AbsoluteSizeSpan(oa.a_2.d(density.j0(size)), false), start, end, 33);
        } else {
            if (g4.p_2.a(type, 8589934592L)) {
                spannable.setSpan(new RelativeSizeSpan(g4.o_2.c(size)), start, end, 33);
            }
        }
    }

    public static final void applyLocales(Spannable spannable, b4.b_2 localeList, int start, int end) {
        if (localeList != null) {
            ArrayList<Locale> arrayList = new ArrayList<>(z9.o_2.j(localeList, 10));
            for (b4.a_2 locale : (List<b4.a_2>) localeList.K) {
                arrayList.add(locale.a);
            }
            Locale[] locales = (Locale[]) arrayList.toArray(new Locale[0]);
            LocaleSpan localeSpan = new LocaleSpan(new LocaleList(Arrays.copyOf(locales, locales.length)));
            spannable.setSpan(localeSpan, start, end, 33);
        }
    }
}
