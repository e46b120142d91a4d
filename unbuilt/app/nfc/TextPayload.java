/*
 * Wraps plain text and builds a text record whose payload is a language-code prefix followed by
 * the UTF-8 text.
 */
package app.nfc;

import app.core2.LocalizedStrings;
import app.util2.Checks;
import collections.ArrayUtils;
import text.TextCharsets;

public final class TextPayload implements NdefPayload {
    public final String text;

    public TextPayload(String text) {
        Checks.checkParam(text, "text");
        this.text = text;
    }

    @Override
    public NdefRecord toRecord() {
        byte[] bytes = NavigationHelper.reserved;
        String textStr = text;
        Checks.checkParam(textStr, "text");
        // The language is always zh, whatever the text contains.
        byte[] langBytes = "zh".getBytes(TextCharsets.US_ASCII);
        Checks.checkValue(langBytes, "getBytes(...)");
        byte[] recordType = new byte[]{84};
        // The prefix is one length byte followed by the ASCII code. With zh that is 2, z, h, so
        // the text "hi" yields five bytes: 2, z, h, h, i.
        byte[] langField = ArrayUtils.concat(new byte[]{(byte) langBytes.length}, langBytes);
        byte[] textBytes = textStr.getBytes(TextCharsets.UTF_8);
        Checks.checkValue(textBytes, "getBytes(...)");
        byte[] payload = ArrayUtils.concat(langField, textBytes);
        byte[] empty = new byte[0];
        // The built payload is passed as the third constructor argument and an empty array as the
        // fourth.
        return new NdefRecord(1, recordType, payload, empty);
    }

    @Override
    public boolean isValid() {
        // Any non-empty string passes, including one made only of whitespace.
        return text.length() > 0;
    }

    @Override
    public String getLabel() {
        return LocalizedStrings.pick("\u6587\u672c", "Text");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextPayload)) return false;
        TextPayload that = (TextPayload) other;
        if (!Checks.areEqual(text, that.text)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "Text(text=" + text + ")";
    }
}
