/*
 * Two-argument callback whose body depends on kind: kind 0 calls j2_2.a with the stored content
 * function, the flag and the composer, and kind 1 draws on a t2.d_2 with a brush from k4_2. Both
 * always return y9.o_2.a.
 */
package app.camera;

import app.core2.j2_2;

import u1.k4_2;
import u1.p4_2;

public final class RenderCoroutine extends ma.l_2 implements la.e_2 {
    public final int kind;

    public final Object function;

    public final boolean flag;

    public RenderCoroutine(boolean flag, la.e_2 content, int dummy) {
        super(2);
        this.kind = 0;
        this.flag = flag;
        this.function = content;
    }

    public RenderCoroutine(k4_2 brushSource, boolean flag) {
        super(2);
        this.kind = 1;
        this.function = brushSource;
        this.flag = flag;
    }

    @Override
    public final Object e(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                y1.n_2 composer = (y1.n_2) first;
                int changed = ((Number) second).intValue();
                boolean flag = this.flag;
                la.e_2 content = (la.e_2) this.function;
                j2_2.a(y1.b_2.D(1), content, composer, flag);

                return y9.o_2.a;
            }
            default: {
                boolean alt = this.flag;

                t2.d_2 canvas = (t2.d_2) first;
                q2.b_2 center = (q2.b_2) second;
                long packedValue = center.a;
                Object it = this.function;
                k4_2 brushSource = (k4_2) it;

                // alt picks the brush through k4_2.a with true, half of canvas.A(p4_2.b) is the
                // size argument, and center's packed long a goes in as is.
                t2.d_2.Q(canvas, brushSource.a(alt, true), canvas.A(p4_2.b) / 2.0f, packedValue, null, 120);

                return y9.o_2.a;
            }
        }
    }
}
