/*
 * Presents a Map view over one MapBackedMultimap, keyed like backingMap, whose values are the
 * multimap's per-key lists. Lookups wrap the stored list in a view bound to owner and key.
 * Removals hand back a detached copy and keep owner.totalSize in step. keySet comes from owner
 * rather than backingMap. The entry and value views are built on first request and then reused
 * from the two transient fields.
 */
package app.core2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;

public final class WrappedMultimapMap extends AbstractMap {
   public transient EntrySetView entrySetCache;
   public transient ValuesView valuesCache;
   public final MapBackedMultimap owner;
   public final transient Map backingMap;

   public WrappedMultimapMap(MapBackedMultimap owner, Map backingMap) {
      super();
      this.owner = owner;
      this.backingMap = backingMap;
   }

   @Override
   public final WrappedListView get(Object key) {
      Map map = this.backingMap;
      Objects.requireNonNull(map);
      Object found = null;
      try {
         found = map.get(key);
      } catch (ClassCastException | NullPointerException e) {
         // keys the map cannot handle count as absent
      }
      Collection collection = (Collection) found;
      if (collection == null) {
         return null;
      }
      MapBackedMultimap multimap = this.owner;
      List list = (List) collection;
      // RandomAccess lists get a FocusHost and other lists a WrappedListView. Both receive the
      // owner, the key and the stored list itself.
      return list instanceof RandomAccess ? new FocusHost(multimap, key, list, null) : new WrappedListView(multimap, key, list, null);
   }

   @Override
   public final void clear() {
      // When this view covers the owner's whole map, owner.clear() does the work in one call.
      // Otherwise each entry is removed through EntryIterator, so every removal takes that
      // iterator's path.
      if (this.backingMap == this.owner.map) {
         this.owner.clear();
      } else {
         EntryIterator iterator = new EntryIterator(this);

         while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
         }
      }

   }

   @Override
   public final boolean containsKey(Object key) {
      Map map = this.backingMap;
      Objects.requireNonNull(map);
      try {
         return map.containsKey(key);
      } catch (ClassCastException | NullPointerException e) {
         // Like get, a key that the backing map rejects with either exception reads as absent
         // instead of propagating.
         return false;
      }
   }

   @Override
   public final Set entrySet() {
      EntrySetView entries = this.entrySetCache;
      if (entries == null) {
         entries = new EntrySetView(this);
         this.entrySetCache = entries;
      }

      return entries;
   }

   @Override
   public final boolean equals(Object other) {
      // Equality and hashCode both defer to backingMap, so this view equals any map that equals
      // its backing map.
      return this == other || this.backingMap.equals(other);
   }

   @Override
   public final int hashCode() {
      return this.backingMap.hashCode();
   }

   @Override
   public final Set keySet() {
      return this.owner.keySet();
   }

   @Override
   public final Object remove(Object key) {
      Collection removed = (Collection) this.backingMap.remove(key);
      if (removed == null) {
         return null;
      } else {
         MapBackedMultimap multimap = this.owner;
         // The values are copied out before clear() empties the stored collection, and totalSize
         // drops by the old size. A key holding 4 values with totalSize 10 leaves 6 and returns a
         // 4-element list.
         ArrayList copy = new ArrayList<>(3);
         copy.addAll(removed);
         multimap.totalSize -= removed.size();
         removed.clear();
         return copy;
      }
   }

   @Override
   public final int size() {
      return this.backingMap.size();
   }

   @Override
   public final String toString() {
      return this.backingMap.toString();
   }

   @Override
   public final Collection values() {
      ValuesView values = this.valuesCache;
      if (values == null) {
         values = new ValuesView(this);
         this.valuesCache = values;
      }

      return values;
   }
}
