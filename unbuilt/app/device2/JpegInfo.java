/*
 * Immutable width and height pair with value-based equals, hashCode and toString.
 */
package app.device2;

public final class JpegInfo {
    public final int height;
    public final int width;

    /**
     * Arguments are width then height, the reverse of the field declaration order.
     */
    public JpegInfo(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JpegInfo)) {
            return false;
        }
        JpegInfo jpegInfo = (JpegInfo) obj;
        return this.width == jpegInfo.width && this.height == jpegInfo.height;
    }

    public final int hashCode() {
        // Standard 31-multiplier combination: for width 2 and height 3 it gives 2*31+3 = 65.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    public final String toString() {
        return "JpegInfo(width=" + this.width + ", height=" + this.height + ")";
    }
}
