/*
 * Suspendable block that prepares a picked image, given as a content Uri, when run in a coroutine
 * scope. invoke builds a fresh copy through k bound to the completion and runs it with Unit;
 * invokeSuspend rethrows any failure in the delivered value, then either copies the image to a
 * cache file and returns that file with its MIME type, or returns ImageUtils.loadBitmap's result.
 */
package app.account.api;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.core2.CloseableUtils;
import app.core2.ResultChecks;
import app.core2.StreamUtils;
import app.device2.ImageUtils;
import ca.Continuation;
import ea.SuspendLambda;
import la.Function2;
import app.util2.Intrinsics;
import ua.StringsKt;
import wa.CoroutineScope;
import y9.Pair;
import y9.Unit;

// kind 0 copies the picked image into the cache for upload, other kinds load it scaled.
public final class AvatarUploadCoroutine extends SuspendLambda implements Function2 {

   /**
    * Selects the branch; k keeps 0 as 0 and maps every other value to 1, which takes the same
    * default branch.
    */
   public final int kind;
   public final Context context;
   public final Uri uri;


   public AvatarUploadCoroutine(Context context, Uri uri, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.context = context;
      this.uri = uri;
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      CoroutineScope scope = (CoroutineScope)p1;
      Continuation completion = (Continuation)p2;
      switch(kind) {
      case 0:
         return ((AvatarUploadCoroutine)this.k(completion, scope)).invokeSuspend(Unit.INSTANCE);
      default:
         return ((AvatarUploadCoroutine)this.k(completion, scope)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Continuation k(Continuation completion, Object value) {
      switch(this.kind) {
      case 0:
         Uri uri = this.uri;
         return (Continuation)(new AvatarUploadCoroutine(this.context, uri, completion, 0));
      default:
         Uri uri1 = this.uri;
         return (Continuation)(new AvatarUploadCoroutine(this.context, uri1, completion, 1));
      }
   }

   @Override
   public final Object invokeSuspend(Object value) {
      try {
         switch(this.kind) {
         case 0:
            ResultChecks.throwOnFailure(value);
            Context context = this.context;
            ContentResolver resolver = context.getContentResolver();
            Uri sourceUri = this.uri;
            // A null MIME type from the resolver becomes image/jpeg, and that text is also what
            // the returned Pair carries.
            String type = resolver.getType(sourceUri);
            if (type == null) {
               type = "image/jpeg";
            }

            // If StringsKt.o reports a match for png the extension stays png; otherwise a match
            // for webp gives webp and anything else gives jpg, so image/png maps to png.
            String uploadExtension = "png";
            boolean matches = StringsKt.o(type, "png", false);
            if (!matches) {
               matches = StringsKt.o(type, "webp", false);
               uploadExtension = "jpg";
               if (matches) {
                  uploadExtension = "webp";
               }
            }

            // The cache file name is fixed per extension, and FileOutputStream replaces an
            // existing file, so a later call with the same extension overwrites the earlier upload
            // file.
            File uploadFile = new File(context.getCacheDir(), "avatar-upload." + uploadExtension);
            ContentResolver resolver1 = this.context.getContentResolver();
            Uri sourceUrl = this.uri;
            InputStream input = resolver1.openInputStream(sourceUrl);
            // Stops with an exception here when the resolver returns no stream, before any file is
            // created.
            Intrinsics.checkNotNull(input);
            try {
               FileOutputStream output = new FileOutputStream(uploadFile);
               try {
                  // On a failed copy the output and then the input are each closed through
                  // closeFinally with the failure before it is rethrown; on success output is
                  // closed before input.
                  StreamUtils.copy(input, output);
               } catch (Throwable copyFailure) {
                  CloseableUtils.closeFinally(output, copyFailure);
                  throw copyFailure;
               }
               output.close();
            } catch (Throwable failure) {
               CloseableUtils.closeFinally(input, failure);
               throw failure;
            }
            input.close();
            // Returns the written file paired with the MIME type string, not with the chosen
            // extension.
            return new Pair(uploadFile, type);
         default:
            ResultChecks.throwOnFailure(value);
            Context avatarContext = this.context;
            return ImageUtils.loadBitmap(avatarContext, this.uri, 2048);
         }
      } catch (Throwable error) {
         // rethrows checked exceptions without declaring them
         throw sneakyThrow(error);
      }
   }

   /**
    * The cast to T is erased, so the throw rethrows the original Throwable as it is; the method
    * never returns, and its RuntimeException return type only lets callers write throw before it.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
