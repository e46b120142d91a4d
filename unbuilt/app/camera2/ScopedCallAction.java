/*
 * Replays one of three composable calls chosen by code. Each uses two untyped arguments, a boolean
 * and an int of bits that is ORed with 1 to form the flags. Code 0 draws a shortcut item, code 1 a
 * player toggle, and any other code a player caption.
 */
package app.camera2;

import app.player.PlayerControls;

import k2.p_2;
import la.Function0;
import la.Function2;
import o5.ControllerState;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class ScopedCallAction implements Function2 {
    public final Object arg0, arg1;
    public final boolean arg2;
    /**
     * arg3 is always ORed with 1 before updateChangedFlags, so 0 becomes 1 and 4 becomes 5; code
     * picks the branch in invoke.
     */
    public final int arg3, code;

    /**
     * The parameter order differs from the fields: the boolean a1 goes to arg2, and the object a2
     * goes to arg1.
     */
    public ScopedCallAction(final Object a0, final boolean a1, final Object a2, final int a3, final int id) {
        this.code = id;
        this.arg0 = a0;
        this.arg2 = a1;
        this.arg1 = a2;
        this.arg3 = a3;
    }

    @Override
    public final Object invoke(final Object outer, final Object rawChanged) {
        switch (code) {
            case 0: {
                // Only code 0 needs arg0 to be a ShortcutKind; codes 1 and above need a
                // ControllerState.
                final ShortcutKind kind = (ShortcutKind) arg0;
                final p_2 m = (p_2) arg1;
                final Composer action = (Composer) outer;
                ((Integer) rawChanged).intValue();
                ItemKt.ShortcutItem(kind, arg2, m, action, b_2.updateChangedFlags(1 | arg3));
                break;
            }
            case 1: {
                final ControllerState state = (ControllerState) arg0;
                final Function0 action2 = (Function0) arg1;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                PlayerControls.Toggle(state, arg2, action2, composer, b_2.updateChangedFlags(1 | arg3));
                break;
            }
            // Covers every code other than 0 and 1, and needs arg1 to be a String.
            default: {
                final ControllerState state = (ControllerState) arg0;
                final String s = (String) arg1;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                PlayerControls.Caption(state, arg2, s, composer, b_2.updateChangedFlags(1 | arg3));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
