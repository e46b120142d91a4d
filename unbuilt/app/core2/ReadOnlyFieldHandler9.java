/*
 * A stateless BiOperation singleton whose apply always throws the exception that
 * ComposerHelper.exceptionFor builds for the value.
 */
package app.core2;

import app.encoding.BiOperation;
import app.shared.SharedCalls;

public final class ReadOnlyFieldHandler9 implements BiOperation {
   public static final ReadOnlyFieldHandler9 INSTANCE = new ReadOnlyFieldHandler9();

   // Builds the tagged field descriptor.
   static {
      // There is only one layer: FieldTagValue(1) is annotated once with FieldTag.class and passed
      // to finish.
      SharedCalls.finish(SharedCalls.annotate(FieldTag.class, new FieldTagValue(1)));
   }

   @Override
   public final void apply(Object value, Object output) {
      throw ComposerHelper.exceptionFor(value);
   }
}
