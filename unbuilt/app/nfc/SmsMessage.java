/*
 * Holds a recipient number and a message body, and writes them as an sms: URI record. The number
 * is filtered the same way PhoneNumber filters it, and the body is added as an encoded query only
 * when it is non-empty.
 */
package app.nfc;

import java.io.IOException;
import java.util.regex.Pattern;

import app.core2.LocalizedStrings;
import app.util2.Checks;
import text.StringUtils;

public final class SmsMessage implements NdefPayload {
    public final String number;
    public final String body;

    public SmsMessage(String number, String body) {
        this.number = number;
        this.body = body;
    }

    // 掩码中置位的参数改取 source 的原值
    public static SmsMessage copy(SmsMessage source, String number, String body, int mask) {
        // For example, mask 1 keeps source.number and uses the given body.
        if ((mask & 1) != 0) number = source.number;
        if ((mask & 2) != 0) body = source.body;
        Checks.checkParam(number, "number");
        Checks.checkParam(body, "body");
        return new SmsMessage(number, body);
    }

    @Override
    public NdefRecord toRecord() throws IOException {
        byte[] bytes = NavigationHelper.reserved;
        StringBuilder digits = new StringBuilder();
        int i = 0;
        String s = number;
        int length = s.length();
        // Keeps only digits and '+', so "138 0000" becomes 1380000.
        while (i < length) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || c == '+') {
                digits.append(c);
            }
            i = i + 1;
        }
        String bodyStr = body;
        String query;
        // An empty body gives a bare URI with no ? at all, such as sms:1380000. A non-empty body
        // is passed through NavigationHelper.encode and placed after ?body=.
        if (bodyStr.length() == 0) {
            query = "";
        } else {
            query = "?body=" + NavigationHelper.encode(bodyStr);
        }
        String uri = "sms:" + digits.toString() + query;
        return NavigationHelper.uriRecord(uri);
    }

    @Override
    public boolean isValid() {
        // Validates only the number, with the same pattern as PhoneNumber. The body may be
        // anything, including empty.
        Pattern pattern = Pattern.compile("^\\+?[0-9 -]{3,20}$");
        Checks.checkValue(pattern, "compile(...)");
        CharSequence input = StringUtils.trim(number).toString();
        Checks.checkParam(input, "input");
        return pattern.matcher(input).matches();
    }

    @Override
    public String getLabel() {
        return LocalizedStrings.pick("\u77ed\u4fe1", "SMS");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SmsMessage)) return false;
        SmsMessage that = (SmsMessage) other;
        if (!Checks.areEqual(number, that.number)) return false;
        if (!Checks.areEqual(body, that.body)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // number and body are both dereferenced, so hashCode throws if either is null.
        int result = number.hashCode();
        result = 31 * result + body.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Sms(number=" + number + ", body=" + body + ")";
    }
}
