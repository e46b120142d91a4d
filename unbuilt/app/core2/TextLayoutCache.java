/*
 * Returns a LayoutCacheEntry for the given direction, style, density and font resolver. It first
 * reuses the caller's entry, then the shared static LayoutCacheEntry.last, and only otherwise
 * builds a new entry, which replaces last.
 */
package app.core2;

import cache.LayoutCacheEntry;
import fonts.FontResolver;
import support.StyleDefaults;
import text.TextStyle;
import unit.LayoutDirection;
import unit.ScreenDensity;
import unit.ScreenDensityValue;

public abstract class TextLayoutCache {
  public static LayoutCacheEntry getOrCreateLayout(LayoutCacheEntry textCache, LayoutDirection text, TextStyle style, ScreenDensity constraints, FontResolver layoutDirection) {
    LayoutCacheEntry result;
    // An entry matches only when direction and fontResolver are the same references, the style
    // resolved against text is equal and the density is equal; fontScale is not compared, so an
    // entry with a different fontScale is still reused.
    if (textCache == null 
        || (text != textCache.direction 
        || !StyleDefaults.resolve(style, text).equals(textCache.style) 
        || constraints.density() != textCache.density.density 
        || layoutDirection != textCache.fontResolver)) {
      LayoutCacheEntry last = LayoutCacheEntry.last;
      if (last == null 
            || (text != last.direction 
            || !StyleDefaults.resolve(style, text).equals(last.style) 
            || constraints.density() != last.density.density 
            || layoutDirection != last.fontResolver)) {
          result = new LayoutCacheEntry(text, StyleDefaults.resolve(style, text), new ScreenDensityValue(constraints.density(), constraints.fontScale()), layoutDirection);
          LayoutCacheEntry.last = result;
      } else {
        result = last;
      }
    } else {
      result = textCache;
    }
    return result;
  }
}
