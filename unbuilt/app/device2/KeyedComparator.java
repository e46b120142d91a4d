/*
 * One Comparator class whose kind selects among several orderings, with context supplying what
 * each needs. That is a JSON object, a delegate comparator, a previous KeyedComparator, a target
 * Rational, or a CoroutineScopeHolder resolving numeric keys. Kinds 1 and 2 chain a primary
 * ordering with a tie-breaker.
 */
package app.device2;

import android.util.Rational;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.ProgressCallback;

import entries.CreatorEntry;

import posts.CreatorPost;

import scopes.CoroutineScopeHolder;

public final class KeyedComparator implements java.util.Comparator {
    public final int kind;
    public final Object context;

    public KeyedComparator(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            // Elements are keys of sub-objects in context, and swapping the arguments reverses the
            // order. A missing updatedAt reads as 0 and sorts last; a missing key makes
            // getJSONObject throw, and that exception is rethrown unchecked.
            case 0:
                // Newest "updatedAt" first.
                try {
                    JSONObject json = (JSONObject) this.context;
                    JSONObject second = json.getJSONObject((String) obj2);
                    String key = "updatedAt";
                    long secondUpdatedAt = second.optLong(key);
                    JSONObject first = json.getJSONObject((String) obj);
                    long firstUpdatedAt = first.optLong(key);
                    return ProgressCallback.compareValues(secondUpdatedAt, firstUpdatedAt);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            // Delegate first; only ties fall through to CreatorPost.COMPARATOR on the entries'
            // posts.
            case 1:
                int iCompare = ((Comparator) this.context).compare(obj, obj2);
                return iCompare == 0 ? CreatorPost.COMPARATOR.compare(((CreatorEntry) obj).post, ((CreatorEntry) obj2).post) : iCompare;
            // Ties under the previous comparator are broken by ascending rank.
            case 2:
                KeyedComparator previous = (KeyedComparator) this.context;
                int iCompare2 = previous.compare(obj, obj2);
                return iCompare2 == 0 ? ProgressCallback.compareValues(Integer.valueOf(((CreatorEntry) obj).rank), Integer.valueOf(((CreatorEntry) obj2).rank)) : iCompare2;
            case 3:
                // Ratios closest to the target come first.
                Rational first = (Rational) obj;
                Rational second = (Rational) obj2;
                Rational target = (Rational) this.context;
                float firstValue = first.floatValue();
                float targetValue = target.floatValue();
                // Closeness is the smaller value over the larger, so it is at most 1. For target
                // 16/9 (about 1.78), 2/1 scores 0.89 and 4/3 scores 0.75, so 2/1 sorts first.
                float firstCloseness = firstValue > targetValue ? targetValue / firstValue : firstValue / targetValue;
                float secondValue = second.floatValue();
                float targetValue2 = target.floatValue();
                return Float.compare(secondValue > targetValue2 ? targetValue2 / secondValue
                        : secondValue / targetValue2, firstCloseness);
            default:
                // Default kind compares the values the holder resolves for each numeric key.
                long firstKey = ((Number) obj).longValue();
                CoroutineScopeHolder holder = (CoroutineScopeHolder) this.context;
                return ProgressCallback.compareValues(holder.resolve(firstKey), holder.resolve(((Number) obj2).longValue()));
        }
    }

    public KeyedComparator(Comparator comparator) {
        this.kind = 1;
        this.context = comparator;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
