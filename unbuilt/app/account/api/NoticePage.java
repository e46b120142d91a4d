/*
 * Immutable page of notices: the items on this page, an unread count, and whether more pages
 * follow. Equality and hashing cover all three fields.
 */
package app.account.api;

import java.util.ArrayList;

import app.core2.CanvasUtils;

public final class NoticePage {

   public final ArrayList items;
   public final int unread;
   public final boolean hasMore;


   public NoticePage(int unread, ArrayList items, boolean hasMore) {
      this.items = items;
      this.unread = unread;
      this.hasMore = hasMore;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof NoticePage)) {
         return false;
      } else {
         NoticePage that = (NoticePage)other;
         // items must be non-null on this object; the lists are compared with ArrayList.equals, so
         // order matters.
         return this.items.equals(that.items) && this.unread == that.unread && this.hasMore == that.hasMore;
      }
   }

   public int hashCode() {
      // Starts from the items hash times 31, folds in unread with the multiplier 31, then adds the
      // hasMore hash.
      return Boolean.hashCode(this.hasMore) + CanvasUtils.hashInt(this.unread, this.items.hashCode() * 31, 31);
   }

   public String toString() {
      StringBuilder b = new StringBuilder("NoticePage(items=");
      b.append(this.items);
      b.append(", unread=");
      b.append(this.unread);
      b.append(", hasMore=");
      b.append(this.hasMore);
      b.append(")");
      return b.toString();
   }
}
