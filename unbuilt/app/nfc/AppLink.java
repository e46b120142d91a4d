/*
 * Turns an app package name into a tag record, and checks that the name looks like a dotted
 * package identifier.
 */
package app.nfc;

import java.util.regex.Pattern;

import app.core2.LocalizedStrings;
import app.util2.Checks;
import text.StringUtils;
import text.TextCharsets;

public final class AppLink implements NdefPayload {
    public final String packageName;

    public AppLink(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public NdefRecord toRecord() {
        byte[] bytes = NavigationHelper.reserved;
        // The package name is trimmed before encoding, so surrounding spaces never reach the
        // record.
        String pkg = StringUtils.trim(packageName).toString();
        Checks.checkParam(pkg, "pkg");
        // The record type is the fixed ASCII string android.com:pkg. The trimmed package bytes are
        // passed as the third constructor argument and an empty array as the fourth.
        byte[] tnfBody = "android.com:pkg".getBytes(TextCharsets.US_ASCII);
        Checks.checkValue(tnfBody, "getBytes(...)");
        byte[] idBody = pkg.getBytes(TextCharsets.US_ASCII);
        Checks.checkValue(idBody, "getBytes(...)");
        byte[] payloadBody = new byte[0];
        return new NdefRecord(4, tnfBody, idBody, payloadBody);
    }

    @Override
    public boolean isValid() {
        // Requires at least two dot-separated segments, each starting with a letter followed by
        // word characters: com.example.app matches, while app and com.1x fail.
        Pattern pattern = Pattern.compile("^[a-zA-Z][\\w]*(\\.[a-zA-Z][\\w]*)+$");
        Checks.checkValue(pattern, "compile(...)");
        CharSequence input = StringUtils.trim(packageName).toString();
        Checks.checkParam(input, "input");
        return pattern.matcher(input).matches();
    }

    @Override
    public String getLabel() {
        // LocalizedStrings chooses between the localized label and the English one.
        return LocalizedStrings.pick("\u6253\u5f00\u5e94\u7528", "Open app");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppLink)) return false;
        AppLink that = (AppLink) other;
        if (!Checks.areEqual(packageName, that.packageName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    @Override
    public String toString() {
        return "App(pkg=" + packageName + ")";
    }
}
