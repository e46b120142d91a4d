/*
 * Builds one of three UI pieces selected by mode: for 0, an icon with a label that reflects the
 * busy and playing states; for 1 and any other value, a TextInputs.Input field showing the text
 * value. Each field gets a FieldResetHandler over text and playing as its callback. The handler is
 * created only when L() yields the y1.k_2.a marker and is then stored through i0, so later calls
 * reuse it.
 */
package app.player;

import app.camera2.FieldResetHandler;

import app.core2.LocalizedStrings;
import app.core2.TextInputs;

import la.c_2;
import la.e_2;

import q8.h7_2;
import q8.j7_2;
import q8.q7;

import u1.s1;

import y1.q0_2;
import y1.u0_2;

/**
 * Composable content chosen by {@link #mode}: the play/pause icon (0) or one of two text inputs.
 */
public final class ControlPanel implements e_2 {

    public final int mode;

    public final u0_2 text;

    public final u0_2 playing;

    public ControlPanel(u0_2 state, u0_2 state2, int mode) {
        this.mode = mode;
        text = state;
        playing = state2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        x2.f_2 icon;
        String label;
        String label2;
        switch (mode) {
            case 0:
                y1.n_2 composer = (y1.n_2) obj;
                // Every branch starts with this check: when the low two bits of obj2 equal 2 and
                // B() returns true, only R() is called and nothing is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                    break;
                } else {
                    // The busy check comes first, so q7.a() is shown whenever
                    // PlayerControls.isBusy reports true for text, even while playing is true.
                    if (PlayerControls.isBusy(text)) {
                        icon = q7.a();
                    } else if ((Boolean) playing.getValue()) {
                        icon = j7_2.a();
                    } else {
                        icon = h7_2.a();
                    }
                    // The label follows playing alone and ignores the busy state, so a busy,
                    // playing panel shows the q7.a() icon with the Play string pair.
                    if ((Boolean) playing.getValue()) {
                        label = "\u64ad\u653e";
                        label2 = "Play";
                    }
                    else {
                        label = "\u6682\u505c";
                        label2 = "Pause";
                    }
                    k2.p_2 modifierK = androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 20);
                    s1.b(icon, LocalizedStrings.select(label, label2), modifierK, r2.q_2.c, composer, 3456, 0);
                    break;
                }
            case 1:
                y1.n_2 composer2 = (y1.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                    break;
                } else {
                    String text3 = (String) text.getValue();
                    composer2.X(-1633490746);
                    Object next = composer2.L();
                    q0_2 companion2 = y1.k_2.a;
                    // This is an identity comparison with the marker; any other stored value is
                    // reused unchanged inside the X(-1633490746) group that p(false) closes.
                    if (next == companion2) {
                        u0_2 state6 = text;
                        u0_2 state7 = playing;
                        next = new FieldResetHandler(state6, state7, 8);
                        composer2.i0(next);
                    }
                    composer2.p(false);
                    TextInputs.Input(text3, (c_2) next, "", 0, true, composer2, 25008, 8);
                    break;
                }
            default:
                y1.n_2 composer3 = (y1.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                    break;
                } else {
                    String text4 = (String) text.getValue();
                    composer3.X(-1633490746);
                    Object next2 = composer3.L();
                    q0_2 companion3 = y1.k_2.a;
                    if (next2 == companion3) {
                        u0_2 state8 = text;
                        u0_2 state9 = playing;
                        // Type code 9 here instead of 8 is the only difference in the handler; the
                        // field also gets a non-empty hint, 6 and false in place of an empty hint,
                        // 0 and true.
                        next2 = new FieldResetHandler(state8, state9, 9);
                        composer3.i0(next2);
                    }
                    composer3.p(false);
                    TextInputs.Input(text4, (c_2) next2, "name@example.com", 6, false, composer3, 3504, 16);
                    break;
                }
        }
        return y9.o_2.a;
    }
}
