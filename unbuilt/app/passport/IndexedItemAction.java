/*
 * Wraps a list behind a one-argument callback that takes a numeric index. Every variant does the
 * same thing: it converts the argument with intValue, so 2.9 becomes 2, looks up that element,
 * discards it and returns null. An index outside the list makes get throw, as the List contract
 * requires.
 */
package app.passport;

import app.util2.LambdaBase;
import lambdas.Callback;

import java.util.List;

public final class IndexedItemAction extends LambdaBase implements Callback {
    public final int variant;
    public final List items;

    /**
     * The variant is stored but does not change behaviour, because all branches of apply are
     * identical.
     */
    public IndexedItemAction(int defaultClass, List list) {
        super(1);
        this.variant = defaultClass;
        this.items = list;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Number) obj).intValue();
        switch (this.variant) {
            case 0:
                this.items.get(intValue);
                return null;
            case 1:
                this.items.get(intValue);
                return null;
            case 2:
                this.items.get(intValue);
                return null;
            case 3:
                this.items.get(intValue);
                return null;
            case 4:
                this.items.get(intValue);
                return null;
            case 5:
                this.items.get(intValue);
                return null;
            case 6:
                this.items.get(intValue);
                return null;
            case 7:
                this.items.get(intValue);
                return null;
            case 8:
                this.items.get(intValue);
                return null;
            default:
                this.items.get(intValue);
                return null;
        }
    }
}
