/*
 * Serializes the item's four public fields into a parcel as one object of numbered fields.
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.SafeParcelBase;

public final class ParcelableItem extends SafeParcelBase {
  public static final Parcelable.Creator<ParcelableItem> CREATOR = new ListItem(0);
  public String name;
  public int status;
  public String description;
  public String url;
  @Override 
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginObject(parcel,20293);
    int status =this.status;
    // status goes out as field 2 with a 4-byte size header, then name, description and url as
    // fields 3, 4 and 5; endObject needs the offset returned by beginObject.
    ParcelWriter.writeHeader(parcel,2,4);
    parcel.writeInt(status);
    ParcelWriter.writeString(parcel,3,name);
    ParcelWriter.writeString(parcel,4,description);
    ParcelWriter.writeString(parcel,5,url);
    ParcelWriter.endObject(parcel,start);
    return;
  }
}
