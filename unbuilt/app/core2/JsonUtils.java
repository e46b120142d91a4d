/*
 * Static helpers that read org.json values defensively and shift packed ranges. Absent or mistyped
 * JSON yields an empty list, null or an empty string instead of an exception, and clampRange
 * unpacks start and end with PackedRange, adjusts them case by case, and repacks them with
 * RangePacker.
 */
package app.core2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.collections.NoItemsList;
import app.collections.PrimitiveIntIterator;
import app.common.MathUtils;
import app.common.RangePacker;
import app.text.StringChecks;
import u3.PackedRange;

public abstract class JsonUtils {
   public static final List toObjectList(JSONArray array) {
      // A null array yields the shared NoItemsList instance rather than a new list.
      if (array == null) {
         return NoItemsList.INSTANCE;
      }
      Iterable indices = MathUtils.indexRange(0, array.length());
      ArrayList objects = new ArrayList<>();
      Iterator iterator = indices.iterator();

      while (iterator.hasNext()) {
         // The cast relies on the index range yielding a PrimitiveIntIterator. Entries that are
         // not JSON objects make optJSONObject return null and are skipped, so [{a:1}, "x", {b:2}]
         // gives two objects.
         JSONObject item = array.optJSONObject(((PrimitiveIntIterator) iterator).nextInt());
         if (item != null) {
            objects.add(item);
         }
      }

      return objects;
   }

   public static final String optNonEmptyString(JSONObject object, String key) {
      // A missing key or JSON null returns null. optString turns other values into text, so 5
      // becomes "5", and an empty result also returns null.
      if (!object.isNull(key)) {
         String value = object.optString(key);
         if (value.length() > 0) {
            return value;
         }
      }

      return null;
   }

   public static final String optLocalizedString(JSONObject object, String key) {
      Object value = object.opt(key);
      if (value instanceof String) {
         return (String) value;
      }
      if (value instanceof JSONObject) {
         boolean preferEnglish = LanguagePreference.preferEnglish;
         JSONObject localized = (JSONObject) value;
         String text;
         // The preferred key is tried first, and the other key is used only when that text is
         // blank. If both are blank, the fallback's possibly empty value is returned.
         if (preferEnglish) {
            text = localized.optString("en");
            if (StringChecks.isBlank(text)) {
               text = localized.optString("zh");
            }
         } else {
            text = localized.optString("zh");
            if (StringChecks.isBlank(text)) {
               text = localized.optString("en");
            }
         }
         return text;
      }
      return "";
   }

   // Moves the first packed range so that it stays consistent after the second packed range is cut out.
   public static final long clampRange(long range, long removed) {
      int start = PackedRange.start(range);
      int end = PackedRange.end(range);
      int removedStart = PackedRange.start(removed);
      int rangeEnd = PackedRange.end(range);
      int length;
      // Ranges that only touch do not overlap: range [2,5) with removed [5,8) fails both tests and
      // comes back unchanged.
      if (removedStart < rangeEnd & PackedRange.start(range) < PackedRange.end(removed)) {
         // A range lying wholly inside the removed span collapses to an empty range at the removed
         // start.
         if (PackedRange.start(removed) <= PackedRange.start(range) & PackedRange.end(range) <= PackedRange.end(removed)) {
            start = PackedRange.start(removed);
            end = start;
         } else if (PackedRange.start(range) <= PackedRange.start(removed) & PackedRange.end(removed) <= PackedRange.end(range)) {
            // A removed span inside the range only shortens it, so [2,10) minus [4,6) becomes
            // [2,8).
            length = PackedRange.length(removed);
            end -= length;
         } else {
            // Partial overlap: removed [5,12) over range [2,8) trims the range to [2,5), while
            // removed [2,6) over range [4,10) gives [2,6).
            int overlapStart = PackedRange.start(removed);
            if (start >= PackedRange.end(removed) || overlapStart > start) {
               end = PackedRange.start(removed);
            } else {
               start = PackedRange.start(removed);
               length = PackedRange.length(removed);
               end -= length;
            }
         }
      } else if (end > PackedRange.start(removed)) {
         // A range wholly after the removed span shifts left by its length, so [8,10) minus [2,5)
         // becomes [5,7).
         start -= PackedRange.length(removed);
         length = PackedRange.length(removed);
         end -= length;
      }

      return RangePacker.pack(start, end);
   }
}
