/*
 * Suspendable block that loads a file's full contents as a byte array when run in a coroutine
 * scope. invoke builds a fresh copy through k, bound to the given completion, and runs it at once
 * with Unit; invokeSuspend first rethrows any failure carried in the incoming value, then reads
 * the file.
 */
package app.account.api;

import java.io.File;

import app.core2.ResultChecks;
import ca.Continuation;
import ea.SuspendLambda;
import ja.FilesKt;
import la.Function2;
import wa.CoroutineScope;
import y9.Unit;

// Reads the whole file; the variants selected by kind share the same body.
public final class ReadFileCoroutine extends SuspendLambda implements Function2 {

   /**
    * Chooses the branch in all three methods; k copies it into each new instance, so a copy runs
    * the same branch, and any value other than 0 and 1 takes the default.
    */
   public final int kind;
   public final File file;


   public ReadFileCoroutine(File file, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.file = file;
   }

   /**
    * The scope reaches k as its value argument, but k does not use it; only the completion is kept
    * by the new instance.
    */
   @Override
   public Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      CoroutineScope scope = (CoroutineScope)p1;
      Continuation completion = (Continuation)p2;
      switch(kind) {
      case 0:
         return ((ReadFileCoroutine)this.k(completion, scope)).invokeSuspend(Unit.INSTANCE);
      case 1:
         return ((ReadFileCoroutine)this.k(completion, scope)).invokeSuspend(Unit.INSTANCE);
      default:
         return ((ReadFileCoroutine)this.k(completion, scope)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Continuation k(Continuation completion, Object value) {
      switch(this.kind) {
      case 0:
         return (Continuation)(new ReadFileCoroutine(this.file, completion, 0));
      case 1:
         return (Continuation)(new ReadFileCoroutine(this.file, completion, 1));
      default:
         return (Continuation)(new ReadFileCoroutine(this.file, completion, 2));
      }
   }

   @Override
   public final Object invokeSuspend(Object value) {
      int kind = this.kind;
      File file = this.file;
      switch(kind) {
      case 0:
         ResultChecks.throwOnFailure(value);
         return FilesKt.readBytes(file);
      case 1:
         ResultChecks.throwOnFailure(value);
         return FilesKt.readBytes(file);
      default:
         ResultChecks.throwOnFailure(value);
         return FilesKt.readBytes(file);
      }
   }
}
