/*
 * A stateless BiOperation singleton whose apply always throws the exception that
 * ComposerHelper.exceptionFor builds for the value.
 */
package app.core2;

import app.encoding.BiOperation;
import app.shared.SharedCalls;

public final class ReadOnlyFieldHandler7 implements BiOperation {
   public static final ReadOnlyFieldHandler7 INSTANCE = new ReadOnlyFieldHandler7();

   // Builds the tagged field descriptors.
   static {
      Class<FieldTag> tagType = FieldTag.class;
      Class<FieldTag> tagType2 = FieldTag.class;
      Class<FieldTag> tagType3 = FieldTag.class;
      // The value is built inside out: FieldTagValue(1) is annotated with FieldTag.class and
      // tagged 2, then 3, then 4. finish receives the outermost layer, and nothing is kept.
      SharedCalls.finish(SharedCalls.annotate(FieldTag.class,
            SharedCalls.withTag(SharedCalls.annotate(tagType3, SharedCalls.withTag(SharedCalls.annotate(tagType2, SharedCalls.withTag(SharedCalls.annotate(tagType, new FieldTagValue(1)), 2)), 3)), 4)));
   }

   @Override
   public final void apply(Object value, Object output) {
      throw ComposerHelper.exceptionFor(value);
   }
}
