/*
 * Wraps a one-argument function whose behaviour is picked by switchIndex, which is fixed at
 * construction. g casts its argument and the object in the inherited L field to the types each
 * case expects. Cases 0 to 15 pass a string to a request method, case 16 turns a key event into a
 * text commit or a looked-up command, case 17 adds a callback to a collection, case 18 searches
 * for the next focusable Android view, case 19 appends a log line, case 20 reacts to a Boolean,
 * and any other index hands a Throwable to L. Pairing an index with the wrong argument or L type
 * fails with ClassCastException.
 */
package app.account.api;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

import app.bluetooth.ApiClient;

import firmware.FirmwareManager;

import k1.h2_2;

public final class FunctionRefAdapter extends ma.i_2 implements la.c_2 {
    /**
     * Selects the branch of g; values outside 0 to 20 fall to the default branch, which expects a
     * Throwable.
     */
    public final int switchIndex;

    public FunctionRefAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int switchIndex) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.switchIndex = switchIndex;
    }

    /** Dispatches to the bound receiver selected by {@link #switchIndex}. */
    @Override
    public final Object g(Object obj) {
        boolean handled = false;
        switch (this.switchIndex) {
            case 0:
                // Cases 0 to 15 differ only in the cast applied to L and in which client they
                // reach: AuthRepository.api, ApiClient directly, ContentRepository.api or
                // PlayRepository.http. Each returns the request result unchanged.
                String seq = (String) obj;
                ma.k_2.f(seq, "p0");
                return ((AuthRepository) this.L).api.request(seq);
            case 1:
                String seq2 = (String) obj;
                ma.k_2.f(seq2, "p0");
                return ((AuthRepository) this.L).api.request(seq2);
            case 2:
                String seq3 = (String) obj;
                ma.k_2.f(seq3, "p0");
                return ((ApiClient) this.L).request(seq3);
            case 3:
                String seq4 = (String) obj;
                ma.k_2.f(seq4, "p0");
                return ((ApiClient) this.L).request(seq4);
            case 4:
                String seq5 = (String) obj;
                ma.k_2.f(seq5, "p0");
                return ((ContentRepository) this.L).api.request(seq5);
            case 5:
                String seq6 = (String) obj;
                ma.k_2.f(seq6, "p0");
                return ((PlayRepository) this.L).http.request(seq6);
            case 6:
                String seq7 = (String) obj;
                ma.k_2.f(seq7, "p0");
                return ((PlayRepository) this.L).http.request(seq7);
            case 7:
                String seq8 = (String) obj;
                ma.k_2.f(seq8, "p0");
                return ((PlayRepository) this.L).http.request(seq8);
            case 8:
                String seq9 = (String) obj;
                ma.k_2.f(seq9, "p0");
                return ((PlayRepository) this.L).http.request(seq9);
            case 9:
                String seq10 = (String) obj;
                ma.k_2.f(seq10, "p0");
                return ((PlayRepository) this.L).http.request(seq10);
            case 10:
                String seq11 = (String) obj;
                ma.k_2.f(seq11, "p0");
                return ((PlayRepository) this.L).http.request(seq11);
            case 11:
                String seq12 = (String) obj;
                ma.k_2.f(seq12, "p0");
                return ((PlayRepository) this.L).http.request(seq12);
            case 12:
                String seq13 = (String) obj;
                ma.k_2.f(seq13, "p0");
                return ((PlayRepository) this.L).http.request(seq13);
            case 13:
                String seq14 = (String) obj;
                ma.k_2.f(seq14, "p0");
                return ((PlayRepository) this.L).http.request(seq14);
            case 14:
                String seq15 = (String) obj;
                ma.k_2.f(seq15, "p0");
                return ((PlayRepository) this.L).http.request(seq15);
            case 15:
                String seq16 = (String) obj;
                ma.k_2.f(seq16, "p0");
                return ((PlayRepository) this.L).http.request(seq16);
            case 16:
                // Case 16 first tries to turn a key-down event carrying a printable character into
                // a text commit. Only when no commit is built does it look the event up as a key
                // command.
                KeyEvent keyEvent = ((b3.b_2) obj).a;
                k1.q1 input = (k1.q1) this.L;
                o1.q1 selectionState = input.f;
                boolean editable = input.d;
                z3.a_2 commitCommand;
                // getAction() == 0 is ACTION_DOWN. getUnicodeChar() returns 0 for keys without a
                // character, and 0 is an ISO control character, so those keys and key-up events
                // skip the commit path.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    k1.p0_2 deadKeyCombiner = input.i;
                    deadKeyCombiner.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // The sign bit is KeyCharacterMap's combining-accent flag. A flagged value is
                    // negative, so it passes the isISOControl check above.
                    if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                        // A dead key: keep it to combine with the next key press.
                        deadKeyCombiner.a = unicodeChar & Integer.MAX_VALUE;
                        codePoint = null;
                    } else {
                        // A stored accent is consumed once, on the next key press. getDeadChar
                        // combines it with this character; when the result is 0, meaning no
                        // combination exists, the plain character is used and the accent is
                        // dropped.
                        Integer pendingDeadChar = deadKeyCombiner.a;
                        if (pendingDeadChar != null) {
                            deadKeyCombiner.a = null;
                            int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar);
                            codePoint = deadChar;
                            if (deadChar == 0) {
                                codePoint = null;
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar;
                            }
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        String typed = new StringBuilder().appendCodePoint(codePoint).toString();
                        commitCommand = new z3.a_2(typed, 1);
                    } else {
                        commitCommand = null;
                    }
                } else {
                    commitCommand = null;
                }
                if (commitCommand != null) {
                    // A commit only happens when the field is editable. On a read-only field the
                    // printable key stays unhandled, and no command lookup is attempted.
                    if (editable) {
                        input.a(p8.u2_2.b(commitCommand));
                        selectionState.a = null;
                        handled = true;
                    }
                } else if (b3.c_2.e(keyEvent) == 2) {
                    k1.u0_2 keyCommand = input.j.a(keyEvent);
                    if (keyCommand != null && (!keyCommand.K || editable)) {
                        // consumed starts true, and whatever its K holds after commandAction.g
                        // runs becomes the result.
                        ma.r_2 consumed = new ma.r_2(0);
                        consumed.K = true;
                        b1.h1_2 commandAction = new b1.h1_2(keyCommand, input, consumed, 10);
                        z3.w_2 currentValue = input.c;
                        o1.h1_2 inputSession = new o1.h1_2(currentValue, input.g, input.a.d(), selectionState);
                        commandAction.g(inputSession);
                        // The new value is pushed through input.k only when the selection or the
                        // text differs from currentValue, so a command that changes nothing sends
                        // no update.
                        boolean sameSelection = u3.k0_2.a(inputSession.f, currentValue.b);
                        u3.g_2 newText = inputSession.g;
                        if (!sameSelection || !ma.k_2.a(newText, currentValue.a)) {
                            input.k.g(z3.w_2.a(currentValue, newText, inputSession.f, 4));
                        }
                        // undoState may be null. When it is present, its e flag is set after every
                        // command that runs, whether or not anything changed.
                        h2_2 undoState = input.h;
                        if (undoState != null) {
                            undoState.e = true;
                        }
                        handled = consumed.K;
                    }
                }
                return Boolean.valueOf(handled);
            case 17:
                // Adds the callback only when pending.f(callback) is negative, the usual index-of
                // result for an absent element, so repeated calls do not add it twice.
                la.a_2 callback = (la.a_2) obj;
                r0.e0_2 pending = ((k3.w_2) this.L).e1;
                if (pending.f(callback) < 0) {
                    pending.a(callback);
                }
                return y9.o_2.a;
            case 18:
                int direction = ((p2.d_2) obj).a;
                k3.w_2 focusOwnerProvider = (k3.w_2) this.L;
                focusOwnerProvider.getClass();
                // Directions 7 and 8 skip the search entirely and return false.
                if (direction != 7 && direction != 8) {
                    Number androidDirection = p2.f_2.D(direction);
                    if (androidDirection == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    int focusDirection = androidDirection.intValue();
                    Rect rect = null;
                    q2.c_2 bounds = focusOwnerProvider.w();
                    if (bounds != null) {
                        rect = r2.f0_2.y(bounds);
                    }
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    View next;
                    // Without bounds, the search starts from the view currently focused inside
                    // focusOwnerProvider. With bounds, it starts from that rectangle, which is
                    // also passed to p2.f_2.z.
                    if (rect == null) {
                        next = focusFinder.findNextFocus(focusOwnerProvider, focusOwnerProvider.findFocus(), focusDirection);
                    } else {
                        next = focusFinder.findNextFocusFromRect(focusOwnerProvider, rect, focusDirection);
                    }
                    if (next != null) {
                        handled = p2.f_2.z(next, focusDirection, rect);
                    }
                }
                return Boolean.valueOf(handled);
            case 19:
                String str = (String) obj;
                ma.k_2.f(str, "p0");
                ((FirmwareManager) this.L).appendLog(str);
                return y9.o_2.a;
            case 20:
                // A true argument only calls S0. A false argument processes entries and then
                // always calls entries.a() and T0, even when a0 is null.
                boolean enabled = ((Boolean) obj).booleanValue();
                v0.d_2 node = (v0.d_2) this.L;
                r0.a0_2 entries = node.l0;
                if (enabled) {
                    node.S0();
                } else {
                    if (node.a0 != null) {
                        Object[] elements = entries.c;
                        long[] metadata = entries.a;
                        // Scanning ends at index length - 2; an array with fewer than two words
                        // skips the loop.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // Only groups with at least one occupied slot are visited.
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Every group before lastGroup has eight slots and lastGroup
                                    // has seven. For example, group 0 with lastGroup 3 gives ~(-3)
                                    // = 2, which shifts to 0, so 8 slots; group 3 gives ~0 = -1,
                                    // which shifts to 1, so 7 slots.
                                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A low byte under 128 marks an occupied slot, whose
                                        // element sits at index group * 8 + slot.
                                        if ((255 & word) < 128) {
                                            z0.k_2 item = (z0.k_2) elements[(group << 3) + slot];
                                            wa.a0_2.r(node.A0(), null, new v0.b_2(node, item, null, 0), 3);
                                        }
                                        word >>= 8;
                                    }
                                    // A short group can only be lastGroup, so this break ends the
                                    // scan there.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    entries.a();
                    node.T0();
                }
                return y9.o_2.a;
            default:
                // Any switchIndex outside 0 to 20 lands here and passes the Throwable to l on L.
                Throwable cause = (Throwable) obj;
                ((wa.c1_2) this.L).l(cause);
                return y9.o_2.a;
        }
    }
}
