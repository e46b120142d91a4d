/*
 * Acts as a set that always reports exactly one element: membership is answered by looking the
 * value up in map, while copying and iteration go through list, with iteration starting at
 * position zero.
 */
package app.core2;

import java.util.Iterator;

public final class ImmutableSingletonSet extends CreatorPlaysPage {
   public final transient FollowsContinuation map;
   public final transient SingleEntryView list;

   public ImmutableSingletonSet(FollowsContinuation map, SingleEntryView list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final int copyIntoArray(int offset, Object[] target) {
      return this.list.copyIntoArray(offset, target);
   }

   @Override
   public final boolean contains(Object value) {
      boolean found;
      // A key that map holds with a null value counts as absent.
      if (this.map.get(value) != null) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final Iterator iterator() {
      return this.list.listIterator(0);
   }

   @Override
   public final int size() {
      return 1;
   }
}
