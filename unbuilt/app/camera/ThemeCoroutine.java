/*
 * Holds three resumable steps in one class, and the constructor overload sets kind: kind 0 updates
 * a PreviewController's a, kind 1 rewrites a ProvisionController's WirelessState, kind 2 hands
 * MainActivity a pair of j0_2 values through q_2.a. e calls k to make a new instance bound to the
 * given continuation, then runs m on it at once with y9.o_2.a, so m does all the work. k carries
 * enabled over to the new instance, except for kind 1, where the value comes from k's second
 * argument.
 */
package app.camera;

import android.graphics.Color;

import app.device.ProvisionController;
import app.device.WirelessState;

import b.i0_2;
import b.j0_2;
import b.q_2;

import cn.dradarex.aipassport.MainActivity;

import app.core2.a2_2;

import wa.y_2;

import za.k0_2;

public final class ThemeCoroutine extends ea.j_2 implements la.e_2 {
    public final int kind;

    public final Object host;
    public boolean enabled;

    public ThemeCoroutine(boolean enabled, MainActivity activity, ca.c_2 completion) {
        super(2, completion);
        this.kind = 2;
        this.enabled = enabled;
        this.host = activity;
    }

    public ThemeCoroutine(ProvisionController controller, ca.c_2 completion) {
        super(2, completion);
        this.kind = 1;
        this.host = controller;
    }

    public ThemeCoroutine(PreviewController callback, boolean enabled, ca.c_2 completion) {
        super(2, completion);
        this.kind = 0;
        this.host = callback;
        this.enabled = enabled;
    }

    @Override
    public final ca.c_2 k(ca.c_2 continuation, Object object) {
        switch (this.kind) {
            case 0: {
                PreviewController thisbox = (PreviewController) this.host;
                boolean enabled = this.enabled;

                ThemeCoroutine themeEffect = new ThemeCoroutine(thisbox, enabled, continuation);

                return themeEffect;
            }
            case 1: {
                ProvisionController controller = (ProvisionController) this.host;

                ThemeCoroutine resumeEffect = new ThemeCoroutine(controller, continuation);

                // The Boolean argument reaches m through the new instance's enabled, and a null
                // value would fail when unboxed.
                Boolean value = (Boolean) object;

                resumeEffect.enabled = value;

                return resumeEffect;
            }
            default: {
                boolean enabled = this.enabled;
                MainActivity activity = (MainActivity) this.host;

                ThemeCoroutine statusBarEffect = new ThemeCoroutine(enabled, activity, continuation);

                return statusBarEffect;
            }
        }
    }

    @Override
    public final Object e(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                y_2 scope = (y_2) first;
                ThemeCoroutine themeEffect = (ThemeCoroutine) k((ca.c_2) second, scope);

                y9.o_2 unit = y9.o_2.a;
                themeEffect.m(unit);

                return unit;
            }
            case 1: {
                Boolean value = (Boolean) first;
                boolean _boolean = value.booleanValue();
                ThemeCoroutine resumeEffect = (ThemeCoroutine) k((ca.c_2) second, Boolean.valueOf(_boolean));

                y9.o_2 unit = y9.o_2.a;
                resumeEffect.m(unit);

                return unit;
            }
            default: {
                y_2 scope = (y_2) first;
                ThemeCoroutine statusBarEffect = (ThemeCoroutine) k((ca.c_2) second, scope);

                y9.o_2 unit = y9.o_2.a;
                statusBarEffect.m(unit);

                return unit;
            }
        }
    }

    @Override
    public final Object m(Object result) {
        switch (this.kind) {
            case 0: {
                a2_2.c(result);
                PreviewController box = (PreviewController) this.host;
                boolean enabled = this.enabled;

                // Work is cancelled only when a goes from true to false while the controller is
                // not resumed; turning it on, or off after d() has run, cancels nothing.
                if (!enabled && !box.resumed && box.a) {
                    ImageReaderHolder current = box.session;
                    if (current != null) {
                        current.cancelPendingWork();
                    }
                }

                box.a = enabled;

                // The callback in c, when set, runs only after a holds the new value.
                ma.i_2 callback = box.c;
                if (callback != null) {
                    ((la.a_2) callback).b();
                }

                return y9.o_2.a;
            }
            case 1: {
                a2_2.c(result);
                boolean value = this.enabled;
                ProvisionController controller = (ProvisionController) this.host;

                // A true value leaves the state untouched; only false rewrites it.
                if (!value) {
                    k0_2 stateFlow = (k0_2) controller.stateFlow;
                    // Repeats until h accepts the value just read together with its copy, so each
                    // attempt copies from a fresh read of the flow.
                    while (true) {
                        Object it = stateFlow.getValue();
                        WirelessState oldState = (WirelessState) it;
                        WirelessState state = WirelessState.copy(oldState, false, null, null, null, false, null, null, null, null, null, 0, null, 32755);
                        if (stateFlow.h(it, state)) {
                            break;
                        }
                    }
                }

                return y9.o_2.a;
            }
            default: {
                i0_2 light = i0_2.N;
                i0_2 dark = i0_2.M;

                a2_2.c(result);
                MainActivity activity = (MainActivity) this.host;
                boolean useDark = this.enabled;

                // Both branches pass two j0_2 values to q_2.a: with useDark they use i0_2.M, 2 and
                // the parsed #080809 for both colours of the second value, and otherwise i0_2.N,
                // 1, white and #EAEFED.
                if (useDark) {
                    j0_2 light2 = new j0_2(0, 0, 2, dark);
                    int color = Color.parseColor("#080809");
                    j0_2 dark2 = new j0_2(color, color, 2, dark);
                    q_2.a(activity, light2, dark2);
                }
                else {
                    j0_2 light2 = new j0_2(0, 0, 1, light);
                    int color = Color.parseColor("#FFFFFF");
                    int color2 = Color.parseColor("#EAEFED");
                    j0_2 dark2 = new j0_2(color, color2, 1, light);
                    q_2.a(activity, light2, dark2);
                }

                return y9.o_2.a;
            }
        }
    }
}
