/*
 * Wraps a ComposeFunction2 in a ContentWrapper and returns it inside a new ValueHolder together
 * with the given callback.
 */
package app.core2;

import app.core.ValueHolder;
import app.defaults.ValueHolderDefaults;
import app.functions.Callback;
import app.functions.ComposeFunction2;
import app.layout.ContentWrapper;

public abstract class AnimationFactory {
   public static final ValueHolder create(ComposeFunction2 value, Callback epsilon) {
      ContentWrapper compute = new ContentWrapper(value);
      // reads the shared default instance
      ValueHolder defaultHolder = ValueHolderDefaults.DEFAULT;
      // The false and 16 arguments are fixed; only the wrapped function and the callback vary
      // between calls.
      return new ValueHolder(compute, false, epsilon, 16);
   }
}
