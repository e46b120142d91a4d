/*
 * Parcelable carrying an int count and a String label, created through a ListItem creator given 3.
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class CountedLabelParcelable extends ParcelableBase {
   public static final Parcelable.Creator<CountedLabelParcelable> CREATOR = new ListItem(3);
   public int count;
   public String label;

   public CountedLabelParcelable() {
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = ParcelWriter.begin(parcel, 20293);
      int value = this.count;
      // The count goes out as field 2 behind an explicit header, and the label goes out as field 3
      // through writeString.
      ParcelWriter.writeHeader(parcel, 2, 4);
      parcel.writeInt(value);
      ParcelWriter.writeString(parcel, 3, this.label);
      ParcelWriter.end(parcel, start);
   }
}
