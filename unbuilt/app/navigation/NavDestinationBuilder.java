/*
 * Applies one of three setups, chosen by kind, to the argument of g. Kind 0 fills a navigation
 * options builder. Kind 1 adds three items to a lazy row. Any other kind treats the argument as a
 * Long id and opens the route built from creator/ and that id.
 */
package app.navigation;

import app.passport.ContentSlotLambda;
import app.util.ApiPaths;
import la.c_2;
import o5.e0_2;
import o5.i0_2;
import y9.o_2;

public final class NavDestinationBuilder implements c_2 {
    public final int kind;
    public final e0_2 navigator;

    public NavDestinationBuilder(e0_2 controller, int i) {
        this.kind = i;
        this.navigator = controller;
    }

    @Override
    public final Object g(Object arg2) {
        int i = this.kind;
        e0_2 scope = this.navigator;
        o_2 unit = o_2.a;
        switch (i) {
            case 0:
                i0_2 navOptionsBuilder = (i0_2) arg2;
                ma.k_2.f(navOptionsBuilder, "$this$navigate");
                int ignored = o5.b0_2.X;
                navOptionsBuilder.d = o5.f_2.a(scope.g()).P;
                f0.a_2 popUpToOptions = new f0.a_2();
                popUpToOptions.a = true;
                // Only the a flag of the new f0.a_2 is copied, and it was just set, so e always
                // becomes true.
                navOptionsBuilder.e = popUpToOptions.a;
                navOptionsBuilder.b = true;
                navOptionsBuilder.c = true;
                break;
            case 1:
                d1.i_2 lazyListScope = (d1.i_2) arg2;
                ma.k_2.f(lazyListScope, "$this$LazyRow");
                // The three items are added in this order, each with its own ContentSlotLambda
                // variant (0, 1, 2) and a distinct constant.
                d1.i_2.n(lazyListScope, null, new g2.e_2(new ContentSlotLambda(scope, 0), true, -1285150337), 3);
                d1.i_2.n(lazyListScope, null, new g2.e_2(new ContentSlotLambda(scope, 1), true, 1987755446), 3);
                d1.i_2.n(lazyListScope, null, new g2.e_2(new ContentSlotLambda(scope, 2), true, 123538615), 3);
                break;
            default:
                long longValue = ((Long) arg2).longValue();
                // Zero and negative ids navigate nowhere, while an id of 42 opens the route that
                // ApiPaths.concat builds from creator/ and 42.
                if (longValue > 0) {
                    e0_2.l(scope, ApiPaths.concat("creator/", longValue), null, 6);
                    break;
                }
                break;
        }
        return unit;
    }
}
