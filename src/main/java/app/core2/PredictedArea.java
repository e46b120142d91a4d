/*
 * Axis-aligned box in normalized coordinates whose area counts only when it lies inside the unit
 * square with positive width and height.
 */
package app.core2;

public final class PredictedArea {
  public final float xMin;
  public final float yMin;
  public final float xMax;
  public final float yMax;

  public PredictedArea(float xMin, float yMin, float xMax, float yMax) {
    this.xMin = xMin;
    this.yMin = yMin;
    this.xMax = xMax;
    this.yMax = yMax;
  }

  public final float getArea() {
    // For example, (0.1, 0.2, 0.5, 0.7) gives 0.4 × 0.5 = 0.2, while a box with xMin equal to xMax
    // is invalid and gives 0.
    return isValid() ? (this.xMax - this.xMin) * (this.yMax - this.yMin) : 0.0f;
  }

  public final boolean isValid() {
    return this.xMin >= 0.0f && this.xMin < this.xMax && this.xMax <= 1.0f && this.yMin >= 0.0f && this.yMin < this.yMax && this.yMax <= 1.0f;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof PredictedArea)) {
      return false;
    }
    PredictedArea boundingBox = (PredictedArea) obj;
    
    // Fields are compared by bit pattern, so 0.0 and -0.0 differ and NaN equals NaN; the last term
    // compares two constants and always holds.
    return Float.floatToIntBits(this.xMin) == Float.floatToIntBits(boundingBox.xMin) &&
           Float.floatToIntBits(this.yMin) == Float.floatToIntBits(boundingBox.yMin) &&
           Float.floatToIntBits(this.xMax) == Float.floatToIntBits(boundingBox.xMax) &&
           Float.floatToIntBits(this.yMax) == Float.floatToIntBits(boundingBox.yMax) &&
           Float.floatToIntBits(0.0f) == Float.floatToIntBits(0.0f);
  }

  @Override
  public final int hashCode() {
    // Folds the four field bit patterns together with multiplier 1000003; the final XOR with the
    // bits of 0.0f, which are zero, leaves the hash unchanged.
    return ((((Float.floatToIntBits(this.xMin) ^ 1000003) * 1000003 ^
           Float.floatToIntBits(this.yMin)) * 1000003 ^
           Float.floatToIntBits(this.xMax)) * 1000003 ^
           Float.floatToIntBits(this.yMax)) * 1000003 ^
           Float.floatToIntBits(0.0f);
  }

  @Override
  public final String toString() {
    return "PredictedArea{xMin=" + this.xMin + ", yMin=" + this.yMin + ", xMax=" + this.xMax + ", yMax=" + this.yMax + ", confidenceScore=0.0}";
  }
}
