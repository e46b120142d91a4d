/*
 * Parcelable pair of latitude and longitude doubles, created through the shared ListItem creator
 * given 1.
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class CoordinateParcelable extends ParcelableBase {
   public static final Parcelable.Creator<CoordinateParcelable> CREATOR = new ListItem(1);
   public double latitude;
   public double longitude;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // begin returns the position that end needs to close the block. Each value follows a header
      // carrying its field number, 2 and then 3.
      int start = ParcelWriter.begin(parcel, 20293);
      double value = this.latitude;
      ParcelWriter.writeHeader(parcel, 2, 8);
      parcel.writeDouble(value);
      value = this.longitude;
      ParcelWriter.writeHeader(parcel, 3, 8);
      parcel.writeDouble(value);
      ParcelWriter.end(parcel, start);
   }
}
