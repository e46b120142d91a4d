/*
 * Holds a phone number string, checks its shape with a pattern, and writes it as a tel: URI record
 * that contains only digits and plus signs.
 */
package app.nfc;

import java.io.IOException;
import java.util.regex.Pattern;

import app.core2.LocalizedStrings;
import app.util2.Checks;
import text.StringUtils;

public final class PhoneNumber implements NdefPayload {
    public final String number;

    public PhoneNumber(String number) {
        Checks.checkParam(number, "number");
        this.number = number;
    }

    @Override
    public NdefRecord toRecord() throws IOException {
        byte[] bytes = NavigationHelper.reserved;
        StringBuilder digits = new StringBuilder();
        int i = 0;
        String s = number;
        int length = s.length();
        // Drops every character other than digits and '+', so "+86 138-0000" becomes
        // tel:+861380000. Character.isDigit also accepts non-ASCII digits, which pass through
        // unchanged.
        while (i < length) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || c == '+') {
                digits.append(c);
            }
            i = i + 1;
        }
        String uri = "tel:" + digits.toString();
        return NavigationHelper.uriRecord(uri);
    }

    @Override
    public boolean isValid() {
        // After trimming, allows an optional leading + and then 3 to 20 digits, spaces or hyphens.
        // Parentheses, letters, or a + anywhere past the first position fail.
        Pattern pattern = Pattern.compile("^\\+?[0-9 -]{3,20}$");
        Checks.checkValue(pattern, "compile(...)");
        CharSequence input = StringUtils.trim(number).toString();
        Checks.checkParam(input, "input");
        return pattern.matcher(input).matches();
    }

    @Override
    public String getLabel() {
        return LocalizedStrings.pick("\u7535\u8bdd", "Phone");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PhoneNumber)) return false;
        PhoneNumber that = (PhoneNumber) other;
        if (!Checks.areEqual(number, that.number)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return number.hashCode();
    }

    @Override
    public String toString() {
        return "Phone(number=" + number + ")";
    }
}
