/*
 * A single Function1 whose body is chosen by kind, with delay read differently by each body. Kind
 * 0 is a predicate that compares a j_2 field against delay. Kind 1 draws onto a DrawScope using
 * delay and q_2.f. Any other kind pulses the DTR and RTS lines of a serial connection and waits
 * delay milliseconds at the end. Checked failures leave through rethrow, because invoke cannot
 * declare them.
 */
package app.bluetooth;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import config.Constants;

import app.values.j_2;

import firmware.SerialPortConnection;

import gatt.GattWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import o8.u_2;

import q2.e_2;

import r2.q_2;

import t2.g_2;

import z9.n_2;

public final class ActionFunction implements Function1 {
    // Selects which of the bundled bodies invoke runs.
    public final int kind;
    /**
     * For kind 0 this is an inclusive upper bound, for kind 1 the first q_2 value, and otherwise
     * the last pause in milliseconds.
     */
    public final long delay;

    public ActionFunction(int kind, long delay) {
        this.kind = kind;
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                j_2 it = (j_2) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                long limit = delay;
                // The bound is inclusive: with delay 500, a c of 500 gives true and a c of 501
                // gives false.
                boolean notAfter = it.c > limit ? false : true;
                return Boolean.valueOf(notAfter);
            }
            case 1: {
                DrawScope $this$Canvas = (DrawScope) p1;
                Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
                long start = delay;
                long end = q_2.f;
                Unit unit = Unit.INSTANCE;
                // Both ends go in as a two-element q_2 array in the order delay and then q_2.f.
                $this$Canvas.v(u_2.k(n_2.f(new q_2[]{new q_2(start), new q_2(end)}),
                        $this$Canvas.U(), e_2.c($this$Canvas.d()) * 0.5f, 8),
                        e_2.c($this$Canvas.d()) / 2.0f, $this$Canvas.U(), g_2.a);
                return unit;
            }
            // Every kind other than 0 and 1 lands here.
            default: {
                SerialPortConnection p = (SerialPortConnection) p1;
                Intrinsics.checkNotNullParameter(p, "p");
                // Toggles the two control lines with pauses in between.
                try {
                    p.setDtrEnabled(false);
                    Object shared = Constants.SHARED;
                    GattWriter.setRts(p, true);
                    // Holds for a fixed 100 ms with DTR low and RTS high before both are flipped.
                    Thread.sleep(100L);
                    p.setDtrEnabled(true);
                    GattWriter.setRts(p, false);
                    long pause = delay;
                    Thread.sleep(pause);
                    // The sequence ends with DTR low, the same state it set at the start.
                    p.setDtrEnabled(false);
                } catch (Throwable thrown) {
                    // Thread.sleep throws the checked InterruptedException, which invoke cannot
                    // declare, so it escapes unwrapped along with any other failure.
                    throw rethrow(thrown);
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
