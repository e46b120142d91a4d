/*
 * Packs two floats into one long, the first in the high 32 bits and the second in the low 32 bits,
 * and interpolates such pairs component by component.
 */
package app.core2;

public abstract class PackedFloats {
    public static final long packFloats(float f, float f2) {
        // Masking with 0xFFFFFFFFL stops a negative low value's sign extension from overwriting
        // the high half.
        return (((long) Float.floatToRawIntBits(f)) << 32) | (((long) Float.floatToRawIntBits(f2)) & 0xFFFFFFFFL);
    }

    public static final long lerpPacked(long v1, long v2, float f) {
        float x = MathUtils.lerp(Float.intBitsToFloat((int) (v1 >> 32)), Float.intBitsToFloat((int) (v2 >> 32)), f);
        float y = MathUtils.lerp(Float.intBitsToFloat((int) (v1 & 0xFFFFFFFFL)), Float.intBitsToFloat((int) (v2 & 0xFFFFFFFFL)), f);
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 0xFFFFFFFFL);
    }
}
