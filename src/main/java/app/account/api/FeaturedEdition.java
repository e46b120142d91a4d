/*
 * Immutable value for one featured edition: its id, a volume number, status and start and end
 * text, an intro and its list of items. Equality, hashing and the text form all cover every field,
 * so two editions with the same field values compare equal and hash alike.
 */
package app.account.api;

import java.util.ArrayList;

public final class FeaturedEdition {

   public final long editionId;
   public final ArrayList items;
   public final String status;
   public final String startsAt;
   public final String endsAt;
   public final String intro;
   public final int volume;

   public FeaturedEdition(long editionId, int volume, String status, String startsAt, String endsAt, String intro, ArrayList items) {
      this.editionId = editionId;
      this.volume = volume;
      this.status = status;
      this.startsAt = startsAt;
      this.endsAt = endsAt;
      this.intro = intro;
      this.items = items;
   }

   /**
    * Expects status, startsAt, endsAt, intro and items to be non-null on this object, since each
    * is compared through its own equals; items uses ArrayList.equals, so the same items in a
    * different order do not match.
    */
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FeaturedEdition)) {
         return false;
      } else {
         FeaturedEdition that = (FeaturedEdition)other;
         return this.editionId == that.editionId && this.volume == that.volume && this.status.equals(that.status) && this.startsAt.equals(that.startsAt) && this.endsAt.equals(that.endsAt) && this.intro.equals(that.intro) && this.items.equals(that.items);
      }
   }

   public int hashCode() {
      // Starts from the id's hash times 31, folds in volume and then the four strings each step
      // multiplying by 31, and adds the item list's hash last; it needs
      // the same non-null fields as equals.
      return this.items.hashCode() + (((((((Long)this.editionId).hashCode() * 31 + Integer.hashCode(this.volume)) * 31 + this.status.hashCode()) * 31 + this.startsAt.hashCode()) * 31 + this.endsAt.hashCode()) * 31 + this.intro.hashCode()) * 31;
   }

   /**
    * Produces text such as FeaturedEdition(id=7, volume=2, status=…, items=[…]), with the fields
    * in declaration order.
    */
   public String toString() {
      StringBuilder b = new StringBuilder("FeaturedEdition(id=");
      b.append(this.editionId);
      b.append(", volume=");
      b.append(this.volume);
      b.append(", status=").append(this.status).append(", startsAt=").append(this.startsAt);
      b.append(", endsAt=").append(this.endsAt).append(", intro=").append(this.intro);
      b.append(", items=");
      b.append(this.items);
      b.append(")");
      return b.toString();
   }
}
