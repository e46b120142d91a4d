/*
 * Helpers for a WebView that serves a simulator page from local assets. buildFirmwareUrl points
 * the page at a firmware file named by its digest and at a language. buildResponse wraps an asset
 * stream with a MIME type taken from its extension, and notFoundResponse answers paths that cannot
 * be served. SHA256_PATTERN can check a digest before it goes into a URL, but buildFirmwareUrl
 * does not check it itself.
 */
package app.feed;

import android.webkit.WebResourceResponse;

import app.core2.LocaleUtils;
import app.util2.Intrinsics;
import collections.EmptyMap;
import collections.MapUtils;
import lang.Pair;
import text.Cache;
import text.StringUtils;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

public abstract class SimulatorAssets {

    /** Matches a lower-case hex SHA-256 digest. */
    public static final Cache SHA256_PATTERN = new Cache("^[0-9a-f]{64}$");

    /** File extension to MIME type. */
    public static final Object MIME_TYPES = MapUtils.mapOf(new Pair("html", "text/html"), new Pair("js", "text/javascript"), new Pair("wasm", "application/wasm"), new Pair("jpg", "image/jpeg"), new Pair("png", "image/png"), new Pair("css", "text/css"), new Pair("bin", "application/octet-stream"));

    public static final String buildFirmwareUrl(String sha256) {
        Intrinsics.checkNotNullParameter(sha256, "sha256");
        // Locale.ROOT keeps lower-casing the same under any device locale, so the file name takes
        // the lower-case hex form SHA256_PATTERN accepts.
        String lowerCase = sha256.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The lang parameter is always either en or zh, chosen by LocaleUtils.isEnglish.
        return "https://appassets.androidplatform.net/simulator/index.html?fw=/firmware/" + lowerCase + ".bin&lang=" + (LocaleUtils.isEnglish ? "en" : "zh");
    }

    public static final WebResourceResponse notFoundResponse() {
        return new WebResourceResponse("text/plain", null, 404, "Not Found", EmptyMap.INSTANCE, null);
    }

    public static final WebResourceResponse buildResponse(String path, InputStream inputStream) {
        // The path itself is the fallback. A name with no dot, such as "README", is looked up
        // whole and, since it is not in the table, is served as application/octet-stream. "app.js"
        // yields "js", which maps to text/javascript.
        String extension = StringUtils.substringAfterLast(path, '.', path);
        Object mimeTypes = MIME_TYPES;
        Object mimeType = (String) ((Map) mimeTypes).get(extension);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        WebResourceResponse webResourceResponse = new WebResourceResponse((String) mimeType, null, inputStream);
        // no-store keeps the WebView from reusing a cached copy of an asset on a later load.
        webResourceResponse.setResponseHeaders(MapUtils.singletonMap(new Pair("Cache-Control", "no-store")));
        return webResourceResponse;
    }
}
