/*
 * Reports whether a StyledText carries a LinkSpan that intersects its text from 0 to its length.
 */
package app.core2;

import java.util.List;

import u3.LinkSpan;
import u3.SpanRange;
import u3.Spans;
import u3.StyledText;

public abstract class SpanUtils {
   public static final boolean containsLinkSpan(StyledText text) {
      int length = text.text.length();
      List spans = text.spans;
      boolean found = false;
      // Null spans mean no links. The scan stops at the first intersecting LinkSpan and passes
      // over spans of other types.
      if (spans != null) {
         int size = spans.size();
         int index = 0;

         while (true) {
            if (index >= size) {
               break;
            }

            SpanRange span = (SpanRange) spans.get(index);
            if (span.item instanceof LinkSpan) {
               if (Spans.intersects(0, length, span.start, span.end)) {
                  found = true;
                  break;
               }
            }

            ++index;
         }
      }

      return found;
   }
}
