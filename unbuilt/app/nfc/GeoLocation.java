/*
 * Represents a latitude and longitude kept as the user's strings. They are validated numerically
 * and written as a geo: URI record.
 */
package app.nfc;

import app.core2.LocalizedStrings;
import app.util2.Checks;
import text.NumberUtils;
import text.StringUtils;

public final class GeoLocation implements NdefPayload {
    public final String lat;
    public final String lng;

    public GeoLocation(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    // 掩码中置位的参数改取 source 的原值
    public static GeoLocation copy(GeoLocation source, String lat, String lng, int mask) {
        // For example, mask 2 keeps source.lng and uses the given lat.
        if ((mask & 1) != 0) lat = source.lat;
        if ((mask & 2) != 0) lng = source.lng;
        Checks.checkParam(lat, "lat");
        Checks.checkParam(lng, "lng");
        return new GeoLocation(lat, lng);
    }

    @Override
    public NdefRecord toRecord() {
        byte[] bytes = NavigationHelper.reserved;
        String trimmedLat = StringUtils.trim(lat).toString();
        String trimmedLng = StringUtils.trim(lng).toString();
        // Trims each part and joins them with a comma: lat " 31.2 " and lng "121.5" give
        // geo:31.2,121.5. toRecord does no range check of its own; that check lives only in
        // isValid.
        return NavigationHelper.uriRecord("geo:" + trimmedLat + "," + trimmedLng);
    }

    @Override
    public boolean isValid() {
        // A null result from NumberUtils.parse is treated as unparseable input and makes the
        // location invalid.
        Number latNumber = NumberUtils.parse(lat);
        if (!(latNumber != null)) return false;
        double latValue = latNumber.doubleValue();
        // The bounds are inclusive: 90 and -180 pass, while 90.01 fails.
        if (!(-90.0 <= latValue && latValue <= 90.0)) return false;
        Number lngNumber = NumberUtils.parse(lng);
        if (!(lngNumber != null)) return false;
        double lngValue = lngNumber.doubleValue();
        if (!(-180.0 <= lngValue && lngValue <= 180.0)) return false;
        return true;
    }

    @Override
    public String getLabel() {
        return LocalizedStrings.pick("\u4f4d\u7f6e", "Location");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeoLocation)) return false;
        GeoLocation that = (GeoLocation) other;
        if (!Checks.areEqual(lat, that.lat)) return false;
        if (!Checks.areEqual(lng, that.lng)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = lat.hashCode();
        result = 31 * result + lng.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Geo(lat=" + lat + ", lng=" + lng + ")";
    }
}
