/*
 * One iterator type serves three views of a map-backed multimap, chosen by kind: kind 0 yields
 * each key as a ContentSlot with a wrapped value collection, kind 1 yields keys, and kind 2 yields
 * one key's values. Every removal lowers the owning multimap's totalSize by the number of values
 * dropped. Kind 2 checks, before hasNext and next, that its wrapper still holds the collection it
 * started with.
 */
package app.core2;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class MultimapIterator implements Iterator {
  public final Object owner;
  public final Iterator delegate;
  /**
   * For kind 0 this is the last value collection, for kind 1 the last entry, and for kind 2 the
   * collection being walked; kinds 0 and 1 reset it to null after remove, so a second remove
   * without next fails checkState.
   */
  public Object current;
  // 0: map entries, 1: keys, 2: values of a single key
  public final int kind;

  public MultimapIterator(WrappedMultimapMap map) {
    this.kind = 0;
    this.owner = map;
    delegate = map.backingMap.entrySet().iterator();
  }

  public MultimapIterator(MultimapKeySet keys, Iterator iterator) {
    this.kind = 1;
    this.delegate = iterator;
    this.owner = keys;
  }

  public MultimapIterator(WrappedValueCollection wrapped) {
    this.kind = 2;
    this.owner = wrapped;
    Collection collection = wrapped.delegate;
    this.current = collection;
    if (collection instanceof List) {
      delegate = ((List) collection).listIterator();
    } else {
      delegate = collection.iterator();
    }
  }

  public MultimapIterator(WrappedValueCollection wrapped, ListIterator iterator) {
    this.kind = 2;
    this.owner = wrapped;
    this.current = wrapped.delegate;
    this.delegate = iterator;
  }

  @Override
  public final boolean hasNext() {
    switch (kind) {
      case 0:
        return delegate.hasNext();
      case 1:
        return delegate.hasNext();
      default:
        checkForComodification();
        return delegate.hasNext();
    }
  }

  @Override
  public final Object next() {
    switch (kind) {
      case 0:
        {
          Map.Entry entry = (Map.Entry) delegate.next();
          current = (Collection) entry.getValue();
          Object key = entry.getKey();
          Collection value = (Collection) entry.getValue();
          MapBasedMultimap backing = ((WrappedMultimapMap) this.owner).owner;
          // getClass() throws NullPointerException here if the wrapped map has no owner multimap.
          backing.getClass();
          List list = (List) value;
          // The value must be a List; RandomAccess lists get a FocusHost wrapper and others a
          // plain WrappedValueCollection.
          WrappedValueCollection wrapped = list instanceof RandomAccess ? new FocusHost(backing, key, list, null) : new WrappedValueCollection(backing, key, list, null);
          return new ContentSlot(key, wrapped);
        }
      case 1:
        {
          Map.Entry entry = (Map.Entry) delegate.next();
          current = entry;
          return entry.getKey();
        }
      default:
        checkForComodification();
        return delegate.next();
    }
  }

  @Override
  public final void remove() {
    switch (kind) {
      case 0:
        {
          Checks.checkState("no calls to next() since the last call to remove()", (Collection) current != null);
          // The size is subtracted before clear() empties the collection; for example, removing a
          // key holding 3 values takes totalSize from 10 to 7.
          delegate.remove();
          ((WrappedMultimapMap) owner).owner.totalSize -= ((Collection) current).size();
          ((Collection) current).clear();
          current = null;
          break;
        }
      case 1:
        {
          Checks.checkState("no calls to next() since the last call to remove()", (Map.Entry) current != null);
          // The value is captured before the entry is removed, so its size can still be subtracted
          // and the collection cleared.
          Collection value = (Collection) ((Map.Entry) current).getValue();
          delegate.remove();
          ((MultimapKeySet) owner).owner.totalSize -= value.size();
          value.clear();
          current = null;
          break;
        }
      default:
        {
          delegate.remove();
          WrappedValueCollection set = (WrappedValueCollection) owner;
          set.multimap.totalSize--;
          set.removeIfEmpty();
          break;
        }
    }
  }

  public void checkForComodification() {
    WrappedValueCollection set = (WrappedValueCollection) owner;
    // refreshIfEmpty runs before the identity check; if the wrapper now holds a different
    // collection than the one captured at construction, iteration stops.
    set.refreshIfEmpty();
    if (set.delegate != (Collection) current) {
      throw new ConcurrentModificationException();
    }
  }
}
