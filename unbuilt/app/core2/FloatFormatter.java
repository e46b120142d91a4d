/*
 * Formats a float rounded half-up to one decimal place, giving NaN and the infinities their usual
 * names.
 */
package app.core2;

public abstract class FloatFormatter {
    public static final String formatFloat(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0.0f ? "-Infinity" : "Infinity";
        }
        // digits is always 1, so factor is 10. For example, 2.46 shifts to 24.6, truncates to 24,
        // rounds up to 25 and divides back to 2.5.
        int digits = Math.max(1, 0);
        float factor = (float) Math.pow(10.0f, digits);
        float shifted = value * factor;
        int truncated = (int) shifted;
        float rounded = (Math.abs(shifted - truncated) >= 0.5f ? truncated + (shifted < 0.0f ? -1 : 1) : truncated) / factor;
        return digits > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
    }
}
