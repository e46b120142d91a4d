/*
 * Reads the main-axis size from a packed size: for example, packed (100 << 32) | 200 gives 200
 * when vertical and 100 when horizontal.
 */
package app.core2;

import gestures.Scope;
import lazy.MeasuredItem;

public abstract class PackedSizeUtils {
  public static final int getMainAxisSize(MeasuredItem layout) {
    long packedSize = layout.packedSize();
    // Vertical items take the low 32 bits, horizontal ones the high 32 bits.
    return (int) (layout.orientation == Scope.Vertical ? packedSize & 0xFFFFFFFFL : packedSize >> 32);
  }
}
