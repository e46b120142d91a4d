/*
 * Immutable holder for six ints, a boolean and a label that writes itself into a Parcel as
 * numbered fields, ids 1 to 8 in declaration order.
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelBase;

public final class VersionInfo extends SafeParcelBase {

    /**
     * Android expects a public static field named CREATOR on Parcelable classes. Whatever reads
     * the parcel back must match the field ids written below.
     */
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ListItem(16);

    public final int first;

    public final int second;

    public final int third;

    public final int fourth;

    public final int fifth;

    public final int sixth;

    public final boolean flag;

    public final String label;

    public VersionInfo(int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, String label) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flag = flag;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns a value that finishObject takes back, so every field write must come
        // between these two calls.
        int header = ParcelWriter.beginObject(parcel, 20293);
        // Each int field gets a header with its id and a size of 4 bytes just before the value.
        // The boolean is stored as the int 1 or 0, and the label is written by writeString under
        // id 8.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.second);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.third);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fourth);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.fifth);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.sixth);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeString(parcel, 8, this.label);
        ParcelWriter.finishObject(parcel, header);
    }
}
