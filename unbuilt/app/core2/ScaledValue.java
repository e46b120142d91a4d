/*
 * Holds an AutoZoom value and a float scale in two final fields.
 */
package app.core2;

public final class ScaledValue {
    public final AutoZoom value;
    public final float scale;

    public ScaledValue(AutoZoom value, float scale) {
        this.value = value;
        this.scale = scale;
    }
}
