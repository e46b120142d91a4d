/*
 * Tests whether a packed position lies within a node's laid-out rectangle. It returns false unless
 * both layoutNode.K.X and the coordinator's v0.X are true.
 */
package app.core2;

public abstract class BoundsChecker {
    // True when the position lies inside the attached node's bounds in window coordinates
    public static final boolean containsPoint(n2.d_2 layoutNode, long position) {
        if (layoutNode.K.X) {
            j3.u_2 coordinator = j3.f_2.x(layoutNode).p0.b;
            if (!coordinator.v0.X) {
                return false;
            }
            // Origin and position pack two floats, with x in the high 32 bits and y in the low 32
            // bits. Size packs an int width and an int height the same way. Edges are inclusive:
            // origin (10, 20) with size 100×50 accepts x from 10 to 110 and y from 20 to 70.
            long origin = coordinator.Z(0L);
            float left = Float.intBitsToFloat((int) (origin >> 32));
            float top = Float.intBitsToFloat((int) (origin & 0xffffffffL));
            long size = layoutNode.a0;
            float bottom = ((int) (size & 0xffffffffL)) + top;
            float x = Float.intBitsToFloat((int) (position >> 32));
            if (left <= x && x <= left + ((int) (size >> 32))) {
                float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
                if (top <= y && y <= bottom) {
                    return true;
                }
            }
        }
        return false;
    }
}
