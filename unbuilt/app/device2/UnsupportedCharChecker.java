/*
 * Reports which characters of a text fall outside an approved set and builds a bilingual message
 * naming them. The constructor turns the approved string into a set of code points once.
 * describeUnsupported then scans each input by code point and collects the distinct misses in
 * first-seen order. It also suggests ASCII replacements for any full-width punctuation found in
 * fullWidthMap.
 */
package app.device2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ble.IconPainter;
import app.core2.LocalizedStrings;

import caching.Cache;

import collections.CollectionUtils;

import helpers.ApiPaths;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import strings.JsBuilder;

public final class UnsupportedCharChecker {

    /**
     * Holds code points, not UTF-16 chars, so a supplementary character is one entry and is
     * matched whole.
     */
    public final HashSet<Integer> allowedCodePoints;

    public static final Cache pool = new Cache(6);

    // Cached instance.
    public static volatile UnsupportedCharChecker instance;

    // Full-width punctuation and the ASCII character suggested in its place.
    public static final Object fullWidthMap = MapsKt.mapOf(
            new Pair("\uFF0C", ","),
            new Pair("\uFF1F", "?"),
            new Pair("\uFF1A", ":"),
            new Pair("\uFF1B", ";"),
            new Pair("\u201C", "\""),
            new Pair("\u201D", "\""),
            new Pair("\u2018", "'"),
            new Pair("\u2019", "'")
    );

    public UnsupportedCharChecker(String approvedCharacters) {
        int[] codePointArray = approvedCharacters.codePoints().toArray();
        Intrinsics.checkNotNullExpressionValue(codePointArray, "toArray(...)");
        // Sized from the code point count so the set need not grow while filling; duplicates in
        // the approved string simply collapse.
        HashSet<Integer> hashSet = new HashSet<>(MapsKt.mapCapacity(codePointArray.length));
        for (int i : codePointArray) {
            hashSet.add(i);
        }
        this.allowedCodePoints = hashSet;
    }

    /**
     * Returns null when every code point is approved. Otherwise it returns the message that
     * LocalizedStrings.pick selects from its Chinese and English arguments.
     */
    public final String describeUnsupported(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int[] codePoints = value.codePoints().toArray();
        Intrinsics.checkNotNullExpressionValue(codePoints, "toArray(...)");
        ArrayList unsupported = new ArrayList();
        for (int i : codePoints) {
            if (!this.allowedCodePoints.contains(i)) {
                unsupported.add(i);
            }
        }
        // The linked set drops repeats but keeps first-appearance order, so "a你b你" with only ASCII
        // approved reports 你 once.
        Set unsupportedUnique = new LinkedHashSet(unsupported);
        Iterable distinct = CollectionUtils.toList(unsupportedUnique);
        Collection converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(
                distinct, 10));
        for (Object item : distinct) {
            int codePoint = ((Number) item).intValue();
            // Character.toChars yields one or two chars, rebuilding the surrogate pair for code
            // points above U+FFFF.
            char[] chars = Character.toChars(codePoint);
            Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
            converted.add(new String(chars));
        }
        List characters = (List) converted;
        if (characters.isEmpty()) {
            return null;
        }
        String separator = LocalizedStrings.pick("\u3001", ", ");
        String charactersList = CollectionUtils.joinToString(characters, separator, null, null, new IconPainter(8), 30);
        // Only characters with a fullWidthMap entry yield a suggestion of the form character,
        // arrow, ASCII substitute; the others are listed but get no replacement.
        Collection replacements = new ArrayList();
        for (Object element : characters) {
            String character = (String) element;
            String mapping = (String) ((Map) fullWidthMap).get(character);
            String replacement = mapping != null ? ApiPaths.concat(character, " \u2192 ", mapping) : null;
            if (replacement != null) {
                replacements.add(replacement);
            }
        }
        String mappingList = CollectionUtils.joinToString((List) replacements, separator, null, null, null, 62);
        // A non-empty suggestion list selects the longer message that appends the replacements;
        // otherwise only the list of unsupported characters is shown.
        if (mappingList.length() > 0) {
            return LocalizedStrings.pick(JsBuilder.concat("设备暂不支持以下字符：", charactersList, "，请修改后再发送。可替换为英文标点：", mappingList, "。"), JsBuilder.concat("The device can't show these characters: ", charactersList, ". Please change them and try again. Use English punctuation instead: ", mappingList, "."));
        }
        return LocalizedStrings.pick(ApiPaths.concatTriple("设备暂不支持以下字符：", charactersList, "，请修改后再发送。"), "The device can't show these characters: " + charactersList + ". Please change them and try again.");
    }
}
