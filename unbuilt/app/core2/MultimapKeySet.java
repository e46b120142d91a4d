/*
 * A live key-set view of a MapBasedMultimap's backing map. Queries delegate to the map, while
 * iteration and clear use MultimapIterator over its entries. Removal also empties the key's value
 * collection and lowers owner.O.
 */
package app.core2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapKeySet extends AbstractSetBase {
    public final MapBasedMultimap owner;

    public MultimapKeySet(MapBasedMultimap multimap, Map map) {
        this.owner = multimap;
        this.map = map;
    }
    public final Map map;

    @Override
    public final void clear() {
        Iterator iterator = iterator();
        while (true) {
            MultimapIterator iterator2 = (MultimapIterator) iterator;
            if (!iterator2.hasNext()) {
                return;
            }
            iterator2.next();
            iterator2.remove();
        }
    }

    @Override
    public final boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal to any set holding the same keys, since the check is delegated to the map's key
        // set.
        return this == other || map.keySet().equals(other);
    }

    @Override
    public final int hashCode() {
        return map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MultimapIterator(this, map.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object key) {
        // Size is read before clear so that the count can be subtracted. A key mapped to three
        // values lowers owner.O by 3 and returns true; a key mapped to an empty collection is
        // still removed but returns false.
        Collection collection = (Collection) map.remove(key);
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            this.owner.O -= size;
            if (size > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return map.size();
    }
}
