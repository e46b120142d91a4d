/*
 * Parses device metadata from JSON. getProductKind digs a kind string out of a response whose
 * shape varies, and parseDeviceType normalizes such a string into a DeviceType; an empty kind ends
 * as UNKNOWN. The static block builds a JSON media type and a pattern for 12-character lowercase
 * hex device ids.
 */
package app.device2;

import app.values.ProtocolSpec;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.MediaTypes;

public abstract class DeviceUtils {

    public static final Regex deviceIdPattern;
    public static final ProtocolSpec jsonMediaType;

    static {
        Pattern typePattern = ProtocolSpec.typePattern;
        jsonMediaType = MediaTypes.parse("application/json; charset=utf-8");
        deviceIdPattern = new Regex("^[0-9a-f]{12}$");
    }

    /**
     * Trims, lowercases with Locale.ROOT and turns each run of spaces or underscores into one
     * hyphen, so " AI_Passport  Motion" becomes "ai-passport-motion" and maps to MOTION.
     */
    public static DeviceType parseDeviceType(String str) {
        String kind = StringsKt.trim(str).toString();
        Locale locale = Locale.ROOT;
        String lower = kind.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        Pattern separators = Pattern.compile("[\\s_]+");
        Intrinsics.checkNotNullExpressionValue(separators, "compile(...)");
        String normalized = separators.matcher(lower).replaceAll("-");
        Intrinsics.checkNotNullExpressionValue(normalized, "replaceAll(...)");
        // Only an empty or all-whitespace input is UNKNOWN; any other unmatched text falls through
        // to STANDARD.
        if (normalized.length() == 0) {
            return DeviceType.UNKNOWN;
        }
        // Motion and JD names need an exact match. TRAE also accepts any "trae-" prefix or
        // "trae-card" anywhere, so "my trae_card" is TRAE.
        return (normalized.equals("ai-passport-motion") || normalized.equals("motion-passport")) ? DeviceType.MOTION : normalized.equals("jd-passport") ? DeviceType.JD : (normalized.equals("trae") || normalized.equals("traecard") || StringsKt.startsWith(normalized, "trae-", false) || StringsKt.contains(normalized, "trae-card", false)) ? DeviceType.TRAE : DeviceType.STANDARD;
    }

    public static String getProductKind(JSONObject jSONObject) throws JSONException {
        // The kind is read from data.device, data.product or data itself, else from a string in data,
        // else from the root's device or product object, else from the root.
        Object source = jSONObject;
        Object data = jSONObject.opt("data");
        JSONObject dataObject = data instanceof JSONObject ? (JSONObject) data : null;
        if (dataObject != null) {
            JSONObject nested = dataObject.optJSONObject("device");
            if (nested == null && (nested = dataObject.optJSONObject("product")) == null) {
                nested = dataObject;
            }
            source = nested;
        } else {
            Object dataString = null;
            if (data != null) {
                dataString = data instanceof String ? data : null;
            }
            if (dataString != null) {
                source = dataString;
            } else {
                JSONObject device = jSONObject.optJSONObject("device");
                if (device == null) {
                    JSONObject product = jSONObject.optJSONObject("product");
                    if (product != null) {
                        source = product;
                    }
                } else {
                    source = device;
                }
            }
        }
        // A string under data is returned as is, without the field lookups below.
        if (source instanceof String) {
            return (String) source;
        }
        JSONObject target = (JSONObject) source;
        // Fields are tried in a fixed priority: landing kind, product key, the boolean trae flags,
        // then product type, type and product code, each in snake then camel case.
        String landingKind = optNonBlank(target, "landing_kind");
        if (landingKind != null) {
            return landingKind;
        }
        String landingKindCamel = optNonBlank(target, "landingKind");
        if (landingKindCamel != null) {
            return landingKindCamel;
        }
        String productKey = optNonBlank(target, "product_key");
        if (productKey != null) {
            return productKey;
        }
        String productKeyCamel = optNonBlank(target, "productKey");
        if (productKeyCamel != null) {
            return productKeyCamel;
        }
        for (String str : CollectionsKt.listOf("is_trae", "isTrae")) {
            // Only a real JSON boolean counts; the string "true" is skipped. The result, "trae" or
            // "standard", parses to TRAE or STANDARD.
            if (target.has(str) && (target.opt(str) instanceof Boolean)) {
                return target.getBoolean(str) ? "trae" : "standard";
            }
        }
        String productType = optNonBlank(target, "product_type");
        if (productType == null && (productType = optNonBlank(target, "productType")) == null && (productType = optNonBlank(target, "type")) == null && (productType = optNonBlank(target, "product_code")) == null) {
            productType = optNonBlank(target, "productCode");
        }
        // Empty when nothing matched, which parseDeviceType maps to UNKNOWN.
        return productType == null ? "" : productType;
    }

    /**
     * Returns null for a missing key, a JSON null or an empty string. Whitespace-only text is
     * returned, and optString renders non-string values such as 5 as "5".
     */
    public static final String optNonBlank(JSONObject jSONObject, String str) {
        String value = jSONObject.optString(str);
        if (jSONObject.has(str) && !jSONObject.isNull(str)) {
            Intrinsics.checkNotNull(value);
            if (value.length() > 0) {
                return value;
            }
        }
        return null;
    }
}
