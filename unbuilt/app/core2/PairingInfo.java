/*
 * A parcelable record of five strings and two VersionInfo values. It writes them to a Parcel as
 * numbered fields, and its CREATOR comes from ListItem(17).
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

public final class PairingInfo extends d8.a_2 {
    public static final Parcelable.Creator<PairingInfo> CREATOR = new ListItem(17);
    public final String address;
    public final String key;
    public final String label;
    public final String name;
    public final VersionInfo primary;
    public final VersionInfo secondary;
    public final String token;

    public PairingInfo(String str, String str2, String str3, String str4, String str5, VersionInfo versionInfo, VersionInfo versionInfo2) {
        this.name = str;
        this.address = str2;
        this.key = str3;
        this.token = str4;
        this.label = str5;
        this.primary = versionInfo;
        this.secondary = versionInfo2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are tagged 1 to 7 in constructor order, and the header handle from beginHeader is
        // closed by endHeader after the last field.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeString(parcel, 2, this.address);
        ParcelWriter.writeString(parcel, 3, this.key);
        ParcelWriter.writeString(parcel, 4, this.token);
        ParcelWriter.writeString(parcel, 5, this.label);
        // The flags argument i is passed on unchanged to both nested VersionInfo writes.
        ParcelWriter.writeParcelable(parcel, 6, this.primary, i);
        ParcelWriter.writeParcelable(parcel, 7, this.secondary, i);
        ParcelWriter.endHeader(parcel, header);
    }
}
