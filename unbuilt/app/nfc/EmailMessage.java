/*
 * Models an email as recipient, subject and body, and encodes it as a mailto URI record through
 * NavigationHelper.uriRecord. copy rebuilds a message from a source while keeping selected fields.
 * isValid checks only the recipient address. The subject and body become query parameters, encoded
 * with NavigationHelper.encode, only when they are non-empty.
 */
package app.nfc;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.core2.LocalizedStrings;
import app.util2.Checks;
import collections.ArrayUtils;
import collections.CollectionUtils;
import text.StringUtils;

public final class EmailMessage implements NdefPayload {
    public final String to;
    public final String subject;
    public final String body;

    public EmailMessage(String to, String subject, String body) {
        this.to = to;
        this.subject = subject;
        this.body = body;
    }

    // 掩码中置位的参数改取 source 的原值
    public static EmailMessage copy(EmailMessage source, String to, String subject, String body, int mask) {
        // For example, mask 5 keeps the source's to and body and takes the new subject.
        if ((mask & 1) != 0) to = source.to;
        if ((mask & 2) != 0) subject = source.subject;
        if ((mask & 4) != 0) body = source.body;
        Checks.checkParam(to, "to");
        Checks.checkParam(subject, "subject");
        Checks.checkParam(body, "body");
        return new EmailMessage(to, subject, body);
    }

    @Override
    public NdefRecord toRecord() throws UnsupportedEncodingException {
        String subjectStr = subject;
        // An empty subject or body becomes null, so it yields no parameter. For example, subject
        // "Hi" with body "" gives subjectParam as subject= plus the encoded Hi, and bodyParam
        // null.
        String subjectOrNull = subjectStr.length() > 0 ? subjectStr : null;
        String subjectParam = subjectOrNull != null ? "subject=" + NavigationHelper.encode(subjectOrNull) : null;
        String bodyStr = body;
        String bodyOrNull = bodyStr.length() > 0 ? bodyStr : null;
        String bodyParam = bodyOrNull != null ? "body=" + NavigationHelper.encode(bodyOrNull) : null;
        ArrayList<String> params = ArrayUtils.toList(new String[]{subjectParam, bodyParam});
        byte[] bytes = NavigationHelper.reserved;
        // Only the recipient is trimmed; subject and body are encoded as stored.
        String trimmedTo = StringUtils.trim(to).toString();
        String paramsStr = params.isEmpty() ? "" : "?" + CollectionUtils.join(params, "&", null, null, null, 62);
        // The recipient is written without encoding. When the list is non-empty, ? and the
        // &-joined parameters follow it.
        String uri = "mailto:" + trimmedTo + paramsStr;
        return NavigationHelper.uriRecord(uri);
    }

    @Override
    public boolean isValid() {
        Pattern pattern = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
        Checks.checkValue(pattern, "compile(...)");
        CharSequence input = StringUtils.trim(to).toString();
        Checks.checkParam(input, "input");
        return pattern.matcher(input).matches();
    }

    @Override
    public String getLabel() {
        return LocalizedStrings.pick("\u90ae\u4ef6", "Email");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmailMessage)) return false;
        EmailMessage that = (EmailMessage) other;
        if (!Checks.areEqual(to, that.to)) return false;
        if (!Checks.areEqual(subject, that.subject)) return false;
        if (!Checks.areEqual(body, that.body)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // All three fields are dereferenced, so hashCode throws if any of them is null.
        int result = to.hashCode();
        result = 31 * result + subject.hashCode();
        result = 31 * result + body.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Email(to=" + to + ", subject=" + subject + ", body=" + body + ")";
    }
}
