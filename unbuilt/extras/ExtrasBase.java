/*
 * store is chosen once by kind and never replaced. getValue casts it to HashMap, which holds for
 * kind 1 and for the LinkedHashMap of the default branch, and fills it lazily through create, so a
 * subclass that uses getValue must override create. Every other member throws AbstractMethodError
 * unless a subclass overrides it.
 */
package extras;

import java.util.HashMap;
import java.util.LinkedHashMap;

import u0.o1_2;

// Backing store selected by kind: a hash map, a boolean state, or an ordered map.
public abstract class ExtrasBase {
    public final Object store;

    public ExtrasBase(int kind) {
        switch (kind) {
            case 1:
                store = new HashMap<>();
                return;
            case 2:
                store = y1.b_2.w(Boolean.FALSE);
                return;
            default:
                store = new LinkedHashMap<>();
                return;
        }
    }

    // Returns the cached value for the key, creating and storing it on first use.
    public Object getValue(Object key) {
        Object value;
        // The lock covers the check, create and put together, so a missing key runs create only
        // once even with several threads; create runs while the lock is held.
        synchronized ((HashMap) store) {
            if (!((HashMap) store).containsKey(key)) {
                Object created = create(key);
                ((HashMap) store).put(key, created);
                return created;
            }
            value = ((HashMap) store).get(key);
        }
        return value;
    }

    // The members below are implemented only by the subclasses that use them.
    public Object create(Object key) {
        throw new AbstractMethodError();
    }

    public Object read() {
        throw new AbstractMethodError();
    }

    public Object peek() {
        throw new AbstractMethodError();
    }

    public void setValue(Object value) {
        throw new AbstractMethodError();
    }

    public void addListener(o1_2 listener) {
        throw new AbstractMethodError();
    }

    public void clear() {
        throw new AbstractMethodError();
    }
}
