/*
 * Carries an integer code and a message across a Parcel, written as field 1 and field 2 between an
 * opening header and its closing call.
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.c3_2;

public final class ParcelableResult extends d8.a_2 {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelableResultCreator(23);

    public final int code;
    public final String message;

    public ParcelableResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = c3_2.g(parcel, 20293);
        c3_2.i(parcel, 1, 4);
        parcel.writeInt(this.code);
        c3_2.c(parcel, 2, this.message);
        // The header returned by c3_2.g must be passed back to c3_2.h after every field is
        // written.
        c3_2.h(parcel, header);
    }
}
