/*
 * Handles a focus request around an embedded view inside a host, with kind picking one of two
 * paths through g. Kind 0 acts only when the embedded view holds no focus, and passes a direction
 * and rect to f_2.z. Any other kind acts only when the embedded view does hold focus: it uses
 * FocusFinder to move focus to a view inside the embedded view, or else back to the host view.
 * Both paths read the direction from the state's a field and may set its b field.
 */
package app.focus;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import k3.w_2;
import la.c_2;
import app.util2.l_2;
import p2.a_2;
import p2.f_2;
import p2.i_2;
import y9.o_2;

public final class FocusRequestLambda extends l_2 implements c_2 {
    /**
     * 0 selects the no-focus path in g, and every other value, negative ones included, selects the
     * default path.
     */
    public final int kind;
    public final FocusHost host;

    public FocusRequestLambda(FocusHost focusHost, int i) {
        super(1);
        this.kind = i;
        this.host = focusHost;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                a_2 focusState = (a_2) obj;
                FocusHost focusHost = this.host;
                View embeddedView = FocusHostHelper.getEmbeddedView(focusHost);
                if (!(embeddedView.isFocused() || embeddedView.hasFocus())) {
                    i_2 focusOwner = ((w_2) j3.f_2.y(focusHost)).getFocusOwner();
                    View hostView = j3.f_2.z(focusHost);
                    Integer direction = f_2.D(focusState.a);
                    Rect rect = FocusHostHelper.getFocusRect(focusOwner, hostView, embeddedView);
                    // A false result from f_2.z sets b, while a true result leaves b as it was.
                    if (!f_2.z(embeddedView, direction, rect)) {
                        focusState.b = true;
                    }
                    break;
                }
                break;
            default:
                a_2 focusState2 = (a_2) obj;
                FocusHost focusHost2 = this.host;
                View embeddedView2 = FocusHostHelper.getEmbeddedView(focusHost2);
                if (embeddedView2.hasFocus()) {
                    i_2 focusOwner2 = ((w_2) j3.f_2.y(focusHost2)).getFocusOwner();
                    View hostView2 = j3.f_2.z(focusHost2);
                    // A plain View has no children to search, so focus goes back to the host view,
                    // and a refusal there throws.
                    if (!(embeddedView2 instanceof ViewGroup)) {
                        if (!hostView2.requestFocus()) {
                            throw new IllegalStateException("host view did not take focus");
                        }
                    } else {
                        Rect rect2 = FocusHostHelper.getFocusRect(focusOwner2, hostView2, embeddedView2);
                        Integer direction2 = f_2.D(focusState2.a);
                        // 130 is View.FOCUS_DOWN, used when no direction is given
                        int intValue = direction2 != null ? direction2.intValue() : 130;
                        FocusFinder instance = FocusFinder.getInstance();
                        View focusedChild = focusHost2.focusedChild;
                        // The search starts from the host's focused child when one is set,
                        // otherwise from the rect computed above.
                        View findNextFocus = focusedChild != null ? instance.findNextFocus((ViewGroup) hostView2, focusedChild, intValue) : instance.findNextFocusFromRect((ViewGroup) hostView2, rect2, intValue);
                        // A found view outside the embedded view's subtree is not used, so focus
                        // returns to the host view and b stays unset.
                        if (findNextFocus == null || !FocusHostHelper.containsView(embeddedView2, findNextFocus)) {
                            if (!hostView2.requestFocus()) {
                                throw new IllegalStateException("host view did not take focus");
                            }
                        } else {
                            // The same direction and rect used for the search are handed to the
                            // target, and b is set only on this path.
                            findNextFocus.requestFocus(intValue, rect2);
                            focusState2.b = true;
                        }
                    }
                }
                break;
        }
        return o_2.a;
    }
}
