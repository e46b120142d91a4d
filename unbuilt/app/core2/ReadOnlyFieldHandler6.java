/*
 * A stateless BiOperation singleton whose apply always throws the exception that
 * ComposerHelper.exceptionFor builds for the value.
 */
package app.core2;

import app.encoding.BiOperation;
import app.shared.SharedCalls;

public final class ReadOnlyFieldHandler6 implements BiOperation {
   public static final ReadOnlyFieldHandler6 INSTANCE = new ReadOnlyFieldHandler6();

   // Builds the tagged field descriptors.
   static {
      // All six locals refer to FieldTag.class, so every layer below is annotated with the same
      // class.
      Class<FieldTag> tagType = FieldTag.class;
      Class<FieldTag> tagType2 = FieldTag.class;
      Class<FieldTag> tagType3 = FieldTag.class;
      Class<FieldTag> tagType4 = FieldTag.class;
      Class<FieldTag> tagType5 = FieldTag.class;
      Class<FieldTag> tagType6 = FieldTag.class;
      // The value is built inside out: FieldTagValue(1) is annotated and tagged 2, and each
      // further annotate and withTag pair adds the next tag up to 7. finish receives the outermost
      // annotation, and nothing is kept.
      SharedCalls.finish(SharedCalls.annotate(FieldTag.class,
            SharedCalls.withTag(SharedCalls.annotate(tagType6,
            SharedCalls.withTag(SharedCalls.annotate(tagType5,
            SharedCalls.withTag(SharedCalls.annotate(tagType4,
            SharedCalls.withTag(SharedCalls.annotate(tagType3, SharedCalls.withTag(SharedCalls.annotate(tagType2, SharedCalls.withTag(SharedCalls.annotate(tagType, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)),
            7)));
   }

   @Override
   public final void apply(Object value, Object output) {
      throw ComposerHelper.exceptionFor(value);
   }
}
