/*
 * Builds a DisplayScale from the context's display density and font scale. The converter is a
 * cached one from FontScaleConverters when one exists for that scale, otherwise a
 * LinearFontScaleConverter built from the same scale, so it is never null.
 */
package app.core2;

import android.content.Context;

import app.fontscaling.FontScaleConverter;
import app.fontscaling.FontScaleConverters;
import app.units.DisplayScale;
import app.units.LinearFontScaleConverter;

public abstract class DisplayScaleFactory {
    public static final DisplayScale createDisplayScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        float density = context.getResources().getDisplayMetrics().density;
        FontScaleConverter cache = FontScaleConverters.forScale(fontScale);
        return new DisplayScale(density, fontScale, cache == null ? new LinearFontScaleConverter(fontScale) : cache);
    }
}
