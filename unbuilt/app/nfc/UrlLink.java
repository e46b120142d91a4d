/*
 * Holds a URL string, accepts it when it has a scheme followed by content, and writes the trimmed
 * string as a URI record.
 */
package app.nfc;

import java.util.regex.Pattern;

import app.core2.LocalizedStrings;
import app.util2.Checks;
import text.StringUtils;

public final class UrlLink implements NdefPayload {
    public final String url;

    public UrlLink(String url) {
        this.url = url;
    }

    @Override
    public NdefRecord toRecord() {
        byte[] bytes = NavigationHelper.reserved;
        String trimmed = StringUtils.trim(url).toString();
        return NavigationHelper.uriRecord(trimmed);
    }

    @Override
    public boolean isValid() {
        Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:.+");
        Checks.checkValue(pattern, "compile(...)");
        CharSequence input = StringUtils.trim(url).toString();
        Checks.checkParam(input, "input");
        if (!pattern.matcher(input).matches()) return false;
        CharSequence trimmed = StringUtils.trim(url).toString();
        if (Checks.areEqual(trimmed, "https://")) return false;
        return true;
    }

    @Override
    public String getLabel() {
        return LocalizedStrings.pick("\u7f51\u5740", "Link");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UrlLink)) return false;
        UrlLink that = (UrlLink) other;
        if (!Checks.areEqual(url, that.url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "Url(url=" + url + ")";
    }
}
