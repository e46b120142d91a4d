/*
 * Marks the node focusable only while K.X holds and its embedded view has focusable content.
 */
package app.focus;

import k2.o_2;
import p2.k_2;
import p2.n_2;

public final class FocusableNode extends o_2 implements n_2 {
    @Override
    public final void E(k_2 focusProperties) {
        focusProperties.c(this.K.X && FocusHostHelper.getEmbeddedView(this).hasFocusable());
    }
}
