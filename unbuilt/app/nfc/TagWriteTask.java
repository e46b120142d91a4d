/*
 * Performs one tag operation chosen by mode: 0 overwrites the tag with NdefPayload2.PAYLOAD, 1
 * makes an NDEF tag read-only, and any other value formats the tag as NDEF with that same payload.
 * b() returns o_2.a on success; every refusal or failure leaves as an exception, with NfcException
 * carrying a localized message for the user.
 */
package app.nfc;

import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;

import app.core2.CloseableUtils;
import app.core2.LocalizedStrings;
import app.core2.NfcTagReader;

import la.a_2;

import y9.o_2;

public final class TagWriteTask implements a_2 {
    public final int mode;
    public final Tag tag;

    public TagWriteTask(Tag tag, int mode) {
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public final Object b() {
        try {
            switch (mode) {
                case 0:
                    // Erase: write the empty NDEF payload.
                    NfcTagReader.writeTag(this.tag, NdefPayload2.PAYLOAD);
                    break;
                case 1: {
                    // Lock the tag as read-only.
                    Tag tag = this.tag;
                    ma.k_2.f(tag, "tag");
                    Ndef ndef = Ndef.get(tag);
                    if (ndef == null) {
                        throw new NfcException(
                                LocalizedStrings.select("这个标签不支持 NDEF，无法锁定", "This tag doesn't support NDEF and can't be locked"));
                    }
                    // The checks run in order after connecting: a tag that is already read-only
                    // and one that cannot be made read-only are refused before makeReadOnly is
                    // tried, so each case gets its own message.
                    try {
                        ndef.connect();
                        if (!ndef.isWritable()) {
                            throw new NfcException(LocalizedStrings.select("标签已经是只读的", "The tag is already read-only"));
                        }
                        if (!ndef.canMakeReadOnly()) {
                            throw new NfcException(LocalizedStrings.select("这个标签不支持锁定", "This tag can't be locked"));
                        }
                        if (!ndef.makeReadOnly()) {
                            throw new NfcException(LocalizedStrings.select("锁定失败", "Couldn't lock the tag"));
                        }
                    } catch (Throwable th) {
                        // Any failure, including the NfcExceptions above, is passed with the
                        // connection to CloseableUtils.closeAfter before it propagates; the plain
                        // close below runs only on success.
                        try {
                            throw th;
                        } finally {
                            CloseableUtils.closeAfter(ndef, th);
                        }
                    }
                    ndef.close();
                    break;
                }
                default: {
                    // Format the tag as NDEF.
                    Tag tag2 = this.tag;
                    ma.k_2.f(tag2, "tag");
                    NdefFormatable formatable = NdefFormatable.get(tag2);
                    if (formatable == null) {
                        // With no NdefFormatable view, an existing Ndef view tells apart a tag
                        // that needs no formatting from one that cannot hold NDEF at all.
                        if (Ndef.get(tag2) != null) {
                            String en = "The tag is already NDEF. You can write or erase it directly.";
                            throw new NfcException(LocalizedStrings.select("标签已经是 NDEF 格式，可直接写入或擦除", en));
                        }
                        throw new NfcException(LocalizedStrings.select("这个标签不能格式化为 NDEF", "This tag can't be formatted as NDEF"));
                    }
                    try {
                        formatable.connect();
                        formatable.format(new NdefMessage(NdefPayload2.PAYLOAD));
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableUtils.closeAfter(formatable, th);
                        }
                    }
                    formatable.close();
                    break;
                }
            }
            return o_2.a;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws any Throwable unchecked, so checked exceptions from connect, makeReadOnly or format
     * can leave b(), which declares none; it never returns, and its RuntimeException type only
     * lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
