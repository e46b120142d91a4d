/*
 * Adapts a Callback to a LiveData Observer by forwarding every emitted value to it. Equality and
 * hashing are delegated to the wrapped callback.
 */
package app.camera2;

import androidx.lifecycle.Observer;

import app.util2.FunctionAdapter;

import la.Callback;

import y9.FunctionType;

public final class LiveDataObserver implements Observer, FunctionAdapter {
   public final Callback target;

   public LiveDataObserver(Callback target) {
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      this.target.call(value);
   }

   @Override
   public final FunctionType getSource() {
      return this.target;
   }

   @Override
   public final boolean equals(Object other) {
      // Two wrappers around equal callbacks compare equal, so lookups that rely on equals treat
      // them as one observer; hashCode below keeps hashing consistent with this.
      boolean isObserver = other instanceof Observer;
      boolean same = false;
      if (isObserver && other instanceof FunctionAdapter) {
         same = this.target.equals(((FunctionAdapter)other).getSource());
      }

      return same;
   }

   @Override
   public final int hashCode() {
      return this.target.hashCode();
   }
}
