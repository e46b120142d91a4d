/*
 * Adapts a three-argument call into a single resumable step whose effect depends on kind: kind 0
 * sets K to true on its ma.r_2 target, and any other kind calls b() on the U field of its x4_2
 * target. d only casts its first two arguments. It then runs m with y9.o_2.a on a new instance and
 * returns y9.o_2.a.
 */
package app.camera;

import app.core2.a2_2;

import u1.x4_2;

import wa.y_2;

public final class ResumeAction extends ea.j_2 implements la.f_2 {
    public final int kind;

    public final Object target;

    public ResumeAction(Object target, ca.c_2 completion, int kind) {
        super(3, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object d(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0: {
                za.f_2 collector = (za.f_2) first;
                Throwable cause = (Throwable) second;
                ca.c_2 completion = (ca.c_2) third;
                // A fresh instance is built so that m runs bound to the completion given to this
                // call, not the one stored when this object was made.
                ResumeAction resumeEffect = new ResumeAction((ma.r_2) this.target, completion, 0);
                y9.o_2 unit = y9.o_2.a;
                resumeEffect.m(unit);
                return unit;
            }
            default: {
                y_2 scope = (y_2) first;
                float value = ((Number) second).floatValue();
                ca.c_2 completion = (ca.c_2) third;
                ResumeAction resumeEffect = new ResumeAction((x4_2) this.target, completion, 1);
                y9.o_2 unit = y9.o_2.a;
                resumeEffect.m(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object m(Object result) {
        switch (this.kind) {
            case 0: {
                a2_2.c(result);
                ma.r_2 flag = (ma.r_2) this.target;

                flag.K = true;

                return y9.o_2.a;
            }
            default: {
                a2_2.c(result);
                x4_2 host = (x4_2) this.target;

                host.U.b();

                return y9.o_2.a;
            }
        }
    }
}
