/*
 * Wraps one of two zero-argument calls behind b, chosen by mode. Modes 0 and 1 both call
 * ProfileActions.shareProfile with a graph, a context and a state holder. Mode 2 returns the
 * rectangle computed by h1.e_2.M0 from a node, its coordinates and a source. The three untyped
 * fields hold these arguments in order and are cast back in b, so their types must match the
 * constructor that set mode.
 */
package app.feed;

import android.content.Context;

import app.core2.ProfileActions;
import app.graph.AppGraph;

public final class ShareProfileAction extends ma.i_2 implements la.a_2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ShareProfileAction(h1.e_2 node, j3.e1_2 coordinates, d3.d_2 source) {
        super(0, ma.j_2.class, "localRect",
                "bringIntoView$localRect(Landroidx/compose/foundation/relocation/BringIntoViewResponderNode;Landroidx/compose/ui/layout/LayoutCoordinates;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/geometry/Rect;",
                0);
        // This constructor always sets mode 2, so b takes the default branch.
        mode = 2;
        first = node;
        second = coordinates;
        third = source;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                ProfileActions.shareProfile((AppGraph) first, (Context) second, (y1.u0_2) third);
                return y9.o_2.a;
            case 1:
                ProfileActions.shareProfile((AppGraph) first, (Context) second, (y1.u0_2) third);
                return y9.o_2.a;
            default:
                return h1.e_2.M0((h1.e_2) first, (j3.e1_2) second, (d3.d_2) third);
        }
    }

    public ShareProfileAction(AppGraph graph, Context context, y1.u0_2 state, int mode) {
        super(0, ma.j_2.class, "shareProfile",
                "CreatorProfileScreen$shareProfile(Lcn/dradarex/aipassport/AppGraph;Landroid/content/Context;Landroidx/compose/runtime/MutableState;)V",
                0);
        this.mode = mode;
        first = graph;
        second = context;
        third = state;
    }
}
