/*
 * Turns an Android NFC tag into a TagReport and writes NDEF messages to tags. readTag asks each
 * technology class in turn whether the tag supports it. It collects label/hex pairs for NfcB,
 * NfcF, NfcV and IsoDep, and picks a tag type from MIFARE Classic data or the protocol classes.
 * For MIFARE Ultralight it sends a version command and dumps pages; it then reads and parses the
 * NDEF message. Failures in the version read, page dump, NDEF read and record parse are each
 * caught and become null or an empty list, so the report is still built. writeTag uses Ndef when
 * the tag has it and only falls back to NdefFormatable when it does not.
 */
package app.core2;

import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;

import app.ble.IconPainter;
import app.collections.ArrayUtils;
import app.collections.EmptyList;
import app.lang.Pair;
import app.lang.ResultFailure;
import app.nfc.NdefPayload2;
import app.nfc.NfcException;
import app.nfc.TagReport;
import app.text.StringUtils;
import app.text.StringUtils2;
import app.util2.Intrinsics;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class NfcTagReader {
    public static TagReport readTag(Tag tag) throws IOException {
        Intrinsics.checkNotNullParameter(tag, "tag");
        String[] techList = tag.getTechList();
        Intrinsics.checkNotNullExpressionValue(techList, "getTechList(...)");
        ArrayList techNames = new ArrayList(techList.length);
        for (String tech : techList) {
            Intrinsics.checkNotNull(tech);
            // Keeps only the text after the last dot, so "android.nfc.tech.NfcA" becomes "NfcA". A
            // name without a dot is kept whole because it is also passed as the missing-delimiter
            // value.
            techNames.add(StringUtils.substringAfterLast(tech, '.', tech));
        }
        // details holds label/value Pairs for protocol-specific fields; labels come from
        // LocalizedStrings.pick, which takes a Chinese and an English form.
        ArrayList details = new ArrayList();
        NfcA nfcA = NfcA.get(tag);
        String atqaHex;
        String sakHex;
        if (nfcA != null) {
            byte[] atqa = nfcA.getAtqa();
            Intrinsics.checkNotNullExpressionValue(atqa, "getAtqa(...)");
            // Reverse the ATQA byte order before formatting
            if (atqa.length != 0) {
                // Copies from both ends: for ATQA {0x44, 0x00}, index 0 fills reversed[1] and
                // index 1 fills reversed[0], giving {0x00, 0x44}.
                byte[] reversed = new byte[atqa.length];
                int last = atqa.length - 1;
                if (last >= 0) {
                    int index = 0;
                    while (true) {
                        reversed[last - index] = atqa[index];
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
                atqa = reversed;
            }
            // Spaces in the hex form are removed, so the reversed ATQA reads as one run of digits.
            atqaHex = StringUtils2.replace(NdefPayload2.toHex(atqa, Integer.MAX_VALUE), " ", "");
            // Masking with 255 stops a byte such as (byte)0x88 from being sign-extended to a
            // negative int, and %02X pads values below 16, so 8 prints as "08".
            sakHex = String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(nfcA.getSak() & 255)}, 1));
        } else {
            atqaHex = null;
            sakHex = null;
        }
        NfcB nfcB = NfcB.get(tag);
        if (nfcB != null) {
            Pair applicationData = new Pair(LocalizedStrings.pick("应用数据", "Application data"), NdefPayload2.toHex(nfcB.getApplicationData(), Integer.MAX_VALUE));
            details.add(applicationData);
        }
        NfcF nfcF = NfcF.get(tag);
        if (nfcF != null) {
            Pair systemCode = new Pair(LocalizedStrings.pick("系统码", "System code"), NdefPayload2.toHex(nfcF.getSystemCode(), Integer.MAX_VALUE));
            details.add(systemCode);
            Pair manufacturer = new Pair(LocalizedStrings.pick("制造参数", "Manufacturer"), NdefPayload2.toHex(nfcF.getManufacturer(), Integer.MAX_VALUE));
            details.add(manufacturer);
        }
        NfcV nfcV = NfcV.get(tag);
        if (nfcV != null) {
            // The DSF ID gets the same mask and two-digit padding as the SAK.
            String dsfId = String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(nfcV.getDsfId() & 255)}, 1));
            details.add(new Pair("DSF ID", dsfId));
        }
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep != null) {
            byte[] historicalBytes = isoDep.getHistoricalBytes();
            // Each IsoDep field is added only when the platform returns it; null ones are skipped
            // rather than shown empty.
            if (historicalBytes != null) {
                details.add(new Pair(LocalizedStrings.pick("历史字节", "Historical bytes"), NdefPayload2.toHex(historicalBytes, Integer.MAX_VALUE)));
            }
            byte[] hiLayerResponse = isoDep.getHiLayerResponse();
            if (hiLayerResponse != null) {
                details.add(new Pair(LocalizedStrings.pick("高层响应", "Higher layer response"), NdefPayload2.toHex(hiLayerResponse, Integer.MAX_VALUE)));
            }
        }
        String tagType;
        // Type priority: MIFARE Classic first, then ISO-DEP (B if NfcB is also present), then
        // NfcV, then NfcF, else plain 14443-3 A or B. An Ultralight tag later replaces this with
        // its model name.
        if (MifareClassic.get(tag) != null) {
            MifareClassic mifareClassic = MifareClassic.get(tag);
            details.add(new Pair(LocalizedStrings.pick("扇区", "Sectors"), LocalizedStrings.pick(mifareClassic.getSectorCount() + " 个，" + mifareClassic.getBlockCount() + " 块", mifareClassic.getSectorCount() + " sectors, " + mifareClassic.getBlockCount() + " blocks")));
            int type = mifareClassic.getType();
            String family = "MIFARE Plus";
            // getType 1 names Plus and 2 names Pro; any other value, including unknown ones, is
            // named MIFARE Classic.
            if (type != 1) {
                family = type != 2 ? "MIFARE Classic" : "MIFARE Classic Pro";
            }
            int size = mifareClassic.getSize();
            // Sizes 320, 1024, 2048 and 4096 bytes add " Mini", " 1K", " 2K" or " 4K", so type 0
            // with size 1024 gives "MIFARE Classic 1K"; any other size adds nothing.
            String sizeSuffix = size != 320 ? size != 1024 ? size != 2048 ? size != 4096 ? "" : " 4K" : " 2K" : " 1K" : " Mini";
            tagType = family.concat(sizeSuffix);
        } else {
            if (IsoDep.get(tag) != null) {
                tagType = NfcB.get(tag) != null ? "ISO 14443-4 (B)" : "ISO 14443-4 (A)";
            } else if (NfcV.get(tag) != null) {
                tagType = "ISO 15693 (NFC-V)";
            } else if (NfcF.get(tag) != null) {
                tagType = "FeliCa (NFC-F)";
            } else {
                tagType = NfcB.get(tag) != null ? "ISO 14443-3B" : "ISO 14443-3A";
            }
        }
        byte[] ultralightBytes;
        if (MifareUltralight.get(tag) != null) {
            // Ask the tag for its version (command 0x60)
            Object versionResult;
            // The inner catch closes the reader while keeping the original error, then rethrows.
            // The outer catch turns any failure, connect included, into a ResultFailure, so
            // version becomes null and the model falls back to getType below.
            try {
                NfcA versionReader = NfcA.get(tag);
                try {
                    versionReader.connect();
                    versionResult = versionReader.transceive(new byte[]{96});
                } catch (Throwable th) {
                    CloseableUtils.closeFinally(versionReader, th);
                    throw th;
                }
                versionReader.close();
            } catch (Throwable th) {
                versionResult = ResultKt.createFailure(th);
            }
            byte[] version = (byte[]) (versionResult instanceof ResultFailure ? null : versionResult);
            Pair model = null;
            // Replies shorter than 8 bytes are ignored. Byte 2 selects the family (4 for the NTAG
            // names, 3 for Ultralight EV1) and byte 6 the size code. Each Pair holds a display
            // name and the number of pages to dump; for example, family 4 with code 15 gives
            // NTAG213 and 45 pages.
            if (version != null && version.length >= 8) {
                int productType = version[2] & 255;
                int storageSize = version[6] & 255;
                if (productType == 4) {
                    if (storageSize == 11) {
                        model = new Pair("NTAG210", 20);
                    } else if (storageSize == 17) {
                        model = new Pair("NTAG215", 135);
                    } else if (storageSize == 19) {
                        model = new Pair("NTAG216", 231);
                    } else if (storageSize == 14) {
                        model = new Pair("NTAG212", 41);
                    } else if (storageSize == 15) {
                        model = new Pair("NTAG213", 45);
                    }
                }
                if (model == null && productType == 3) {
                    if (storageSize == 11) {
                        model = new Pair("MIFARE Ultralight EV1 (MF0UL11)", 20);
                    } else if (storageSize == 14) {
                        model = new Pair("MIFARE Ultralight EV1 (MF0UL21)", 41);
                    }
                }
            }
            if (model == null) {
                // With no recognised version reply, getType 2 gives Ultralight C with 44 pages;
                // anything else gives plain Ultralight with 16 pages.
                model = MifareUltralight.get(tag).getType() == 2 ? new Pair("MIFARE Ultralight C", 44) : new Pair("MIFARE Ultralight", 16);
            }
            tagType = (String) model.first;
            int pageCount = ((Number) model.second).intValue();
            Object pagesResult;
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                MifareUltralight mifareUltralight = MifareUltralight.get(tag);
                try {
                    mifareUltralight.connect();
                    // Each readPages call returns four pages (16 bytes), so the loop steps by four
                    // and trims the last chunk. With 45 pages, the call at page 44 keeps only
                    // (45-44)*4 = 4 bytes, for 180 bytes in total.
                    for (int page = 0; page < pageCount; page += 4) {
                        byte[] pages;
                        try {
                            pages = mifareUltralight.readPages(page);
                        } catch (IOException e) {
                            break;
                        }
                        stream.write(pages, 0, Math.min(16, (pageCount - page) * 4));
                    }
                } catch (Throwable th) {
                    CloseableUtils.closeFinally(mifareUltralight, th);
                    throw th;
                }
                mifareUltralight.close();
                pagesResult = stream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(pagesResult, "toByteArray(...)");
            } catch (Throwable th) {
                // Only failures outside the page loop, such as connect errors, land here, leaving
                // ultralightBytes null.
                pagesResult = ResultKt.createFailure(th);
            }
            ultralightBytes = (byte[]) (pagesResult instanceof ResultFailure ? null : pagesResult);
        } else {
            ultralightBytes = null;
        }
        Ndef ndef = Ndef.get(tag);
        String ndefType;
        Integer maxSize;
        Integer ndefSize;
        Boolean writable;
        Boolean canMakeReadOnly;
        byte[] ndefBytes;
        if (ndef != null) {
            String type = ndef.getType();
            // Known platform NDEF type strings map to display names; any other type is shortened
            // to the text after its last dot.
            if ("com.nxp.ndef.mifareclassic".equals(type)) {
                ndefType = "MIFARE Classic NDEF";
            } else if ("org.nfcforum.ndef.type1".equals(type)) {
                ndefType = "NFC Forum Type 1";
            } else if ("org.nfcforum.ndef.type2".equals(type)) {
                ndefType = "NFC Forum Type 2";
            } else if ("org.nfcforum.ndef.type3".equals(type)) {
                ndefType = "NFC Forum Type 3";
            } else if ("org.nfcforum.ndef.type4".equals(type)) {
                ndefType = "NFC Forum Type 4";
            } else {
                String fullType = ndef.getType();
                Intrinsics.checkNotNullExpressionValue(fullType, "getType(...)");
                ndefType = StringUtils.substringAfterLast(fullType, '.', fullType);
            }
            maxSize = ndef.getMaxSize();
            writable = ndef.isWritable();
            canMakeReadOnly = ndef.canMakeReadOnly();
            Object messageResult;
            try {
                try {
                    ndef.connect();
                    NdefMessage ndefMessage = ndef.getNdefMessage();
                    // A tag with no NDEF content can yield a null message. That leaves
                    // messageResult null and triggers the cached-message fallback below, just as a
                    // failed read does.
                    messageResult = ndefMessage != null ? ndefMessage.toByteArray() : null;
                } catch (Throwable th) {
                    CloseableUtils.closeFinally(ndef, th);
                    throw th;
                }
                ndef.close();
            } catch (Throwable th) {
                messageResult = ResultKt.createFailure(th);
            }
            ndefBytes = (byte[]) (messageResult instanceof ResultFailure ? null : messageResult);
            // When the live read gives nothing, the message cached at tag discovery is used.
            // ndefSize is 0 only when neither exists.
            if (ndefBytes == null) {
                NdefMessage cachedNdefMessage = ndef.getCachedNdefMessage();
                ndefBytes = cachedNdefMessage != null ? cachedNdefMessage.toByteArray() : null;
            }
            ndefSize = Integer.valueOf(ndefBytes != null ? ndefBytes.length : 0);
        } else {
            ndefType = null;
            maxSize = null;
            ndefSize = null;
            writable = null;
            canMakeReadOnly = null;
            ndefBytes = null;
        }
        List emptyList = EmptyList.INSTANCE;
        List parsedRecords;
        if (ndefBytes != null) {
            Object recordsResult;
            try {
                recordsResult = NdefPayload2.parseRecords(ndefBytes);
            } catch (Throwable th) {
                recordsResult = ResultKt.createFailure(th);
            }
            // A parse failure gives an empty list, and a tag without NDEF bytes ends with the same
            // empty list, so records is never null.
            parsedRecords = (List) (recordsResult instanceof ResultFailure ? emptyList : recordsResult);
        } else {
            parsedRecords = null;
        }
        List records = parsedRecords != null ? parsedRecords : emptyList;
        byte[] id = tag.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
        // UID bytes are joined with ':' between them, each byte formatted by the IconPainter(6)
        // transform.
        String uid = ArrayUtils.joinToString(id, ":", new IconPainter(6));
        NdefFormatable ndefFormatable = NdefFormatable.get(tag);
        // The formattable flag only records whether NdefFormatable is offered for this tag.
        return new TagReport(uid, tagType, techNames, atqaHex, sakHex, ndefType, maxSize, ndefSize, writable, canMakeReadOnly, ndefFormatable != null, details, ndefBytes, records, ultralightBytes);
    }

    public static void writeTag(Tag tag, byte[] bytes) {
        try {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(bytes, "bytes");
            // Parsing the bytes into an NdefMessage comes first, so malformed input fails before
            // any connection is opened.
            NdefMessage ndefMessage = new NdefMessage(bytes);
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                try {
                    ndef.connect();
                    // Writability and capacity are checked after connecting but before writing.
                    // Content over getMaxSize raises an NfcException naming both sizes, e.g. 200
                    // bytes against 137.
                    if (!ndef.isWritable()) {
                        throw new NfcException(LocalizedStrings.pick("这个标签是只读的，不能写入", "This tag is read-only and can't be written"));
                    }
                    if (bytes.length <= ndef.getMaxSize()) {
                        ndef.writeNdefMessage(ndefMessage);
                    } else {
                        throw new NfcException(LocalizedStrings.pick("内容 " + bytes.length + " 字节，超过标签容量 " + ndef.getMaxSize() + " 字节", "The content is " + bytes.length + " bytes, more than the tag holds (" + ndef.getMaxSize() + " bytes)"));
                    }
                } catch (Throwable th) {
                    // Any failure closes the connection with the original error kept and rethrows
                    // it. The outer sneakyThrow then lets checked exceptions such as IOException
                    // escape, even though the method declares none.
                    CloseableUtils.closeFinally(ndef, th);
                    throw th;
                }
                ndef.close();
                return;
            }
            // Reached only when the tag has no Ndef technology; formatting writes the message as
            // part of the format.
            NdefFormatable ndefFormatable = NdefFormatable.get(tag);
            if (ndefFormatable != null) {
                try {
                    ndefFormatable.connect();
                    ndefFormatable.format(ndefMessage);
                } catch (Throwable th) {
                    CloseableUtils.closeFinally(ndefFormatable, th);
                    throw th;
                }
                ndefFormatable.close();
                return;
            }
            throw new NfcException(LocalizedStrings.pick("这个标签不支持 NDEF，无法写入", "This tag doesn't support NDEF and can't be written"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}
