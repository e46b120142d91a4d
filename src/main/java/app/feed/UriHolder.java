/*
 * Holds one Uri that must be non-null, checked when the object is built.
 */
package app.feed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class UriHolder {

    public final Uri uri;

    public UriHolder(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }
}
