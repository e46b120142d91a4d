/*
 * A one-argument callback whose branch is fixed by unit, so the three shared instances below each
 * stand for one behaviour. Branch 0 ignores its placement scope and returns the unit value. Branch
 * 1 builds a GridState from a two-number list. Any other unit reads its argument as a Number and
 * returns the empty item list.
 */
package app.lazy;

import java.util.List;

import base.UnitValue;
import collections.EmptyItems;
import functions.Callback;
import layout.PlacementScope;
import app.util2.LambdaBase;

public final class ItemMapper extends LambdaBase implements Callback {
    public static final ItemMapper UNIT = new ItemMapper(1, 0);
    public static final ItemMapper SCREEN = new ItemMapper(1, 1);
    public static final ItemMapper EMPTY = new ItemMapper(1, 2);

    @Override
    public final Object invoke(Object p1) {
        switch (unit) {
        case 0: {
                PlacementScope scope = (PlacementScope) p1;
                return UnitValue.INSTANCE;
            }
        case 1: {
                List list = (List) p1;
                // The list needs at least two Number elements. For example, [3, 120] gives
                // GridState(3, 120), and a shorter list throws IndexOutOfBoundsException.
                return new GridState(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            }
        default: {
                ((Number) p1).intValue();
                return EmptyItems.INSTANCE;
            }
        }
    }

    public ItemMapper(int arity, int unit) {
        super(arity);
        this.unit = unit;
    }

    public final int unit;
}
