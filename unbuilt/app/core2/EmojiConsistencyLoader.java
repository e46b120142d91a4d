/*
 * Reads the platform emoji consistency set by reflection, returning an empty set when the class or
 * method is absent, when the call fails or returns null, or when any element is not an int[].
 */
package app.core2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiConsistencyLoader {
  public static Set loadEmojiConsistencySet() {
    try {
      // The static method is called with a null receiver and no arguments.
      Object invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", null).invoke(null, null);
      if (invoke == null) {
        return Collections.EMPTY_SET;
      }
      Set<int[]> set = (Set<int[]>) invoke;
      Iterator<int[]> it = set.iterator();
      // The set is only used when every element is an int[] code point sequence.
      while (it.hasNext()) {
        if (it.next() instanceof int[]) {
        } else {
          return Collections.EMPTY_SET;
        }
      }
      return set;
    } catch (Throwable e) {
      return Collections.EMPTY_SET;
    }
  }
}
