/*
 * Parcelable holder of seven string fields, created through a ListItem creator given 2.
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class AddressParcelable extends ParcelableBase {
   public static final Parcelable.Creator<AddressParcelable> CREATOR = new ListItem(2);
   public String title;
   public String subtitle;
   public String author;
   public String url;
   public String language;
   public String region;
   public String code;

   public AddressParcelable() {
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = ParcelWriter.begin(parcel, 20293);
      // Field numbers run from 2 through 8 in declaration order, inside the block that begin opens
      // and end closes with its returned position. Renumbering the fields changes the written
      // layout.
      ParcelWriter.writeString(parcel, 2, this.title);
      ParcelWriter.writeString(parcel, 3, this.subtitle);
      ParcelWriter.writeString(parcel, 4, this.author);
      ParcelWriter.writeString(parcel, 5, this.url);
      ParcelWriter.writeString(parcel, 6, this.language);
      ParcelWriter.writeString(parcel, 7, this.region);
      ParcelWriter.writeString(parcel, 8, this.code);
      ParcelWriter.end(parcel, start);
   }
}
