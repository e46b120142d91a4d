/*
 * Click action with two behaviours chosen by the constructor: given a state holder it toggles
 * which index is selected, and given a list it removes the element at index.
 */
package app.feed;

import java.util.List;

public final class ToggleSelectionAction implements la.a_2 {
    public final int mode;
    public final Object target;
    public final int index;

    public ToggleSelectionAction(int index, List list) {
        this.mode = 1;
        this.target = list;
        this.index = index;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                {
                    y1.u0_2 selectedIndex = (y1.u0_2) target;
                    Integer value = (Integer) selectedIndex.getValue();
                    int current = index;
                    // Choosing the current index again clears the selection to null, and any other
                    // value, null included, becomes index; value 2 with index 2 gives null, value
                    // 1 gives 2.
                    selectedIndex.setValue(value == null || value.intValue() != current ? Integer.valueOf(current) : null);
                    break;
                }
            default:
                {
                    ((List) target).remove(index);
                    break;
                }
        }
        return y9.o_2.a;
    }

    public ToggleSelectionAction(int index, y1.u0_2 selectedIndex) {
        this.mode = 0;
        this.index = index;
        this.target = selectedIndex;
    }
}
