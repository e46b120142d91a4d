/*
 * Supplies the ESP32-C3 stub image as a lazily invoked action, and kind chooses where the image
 * comes from. Kind 0 builds an EspImage from the bundled asset esp/esp32c3.json: it reads the
 * entry address, the base64 text and data segments, and their start addresses. Every other kind
 * returns the value held by the manager's lazyScope. Any failure is rethrown unchanged, for
 * example a missing asset, a missing JSON key or bad base64.
 */
package firmware;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Base64;

import org.json.JSONObject;

import core.IoUtils;
import esp.EspImage;
import functions.Action;
import text.Cache;
import text.Encodings;
import app.util2.Intrinsics;

public final class EspImageProvider implements Action {

    public final int kind;

    public final FirmwareManager manager;

    public EspImageProvider(FirmwareManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    FirmwareManager firmwareManager = this.manager;
                    InputStream stream = firmwareManager.app.getAssets().open("esp/esp32c3.json");
                    Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                    Charset charset = Encodings.TEXT;
                    InputStreamReader reader = new InputStreamReader(stream, charset);
                    // The whole asset is read as Encodings.TEXT text and parsed in one go; getLong
                    // and getString throw JSONException when a key is absent.
                    JSONObject json = new JSONObject(IoUtils.readAll(new BufferedReader(reader, 8192)));
                    // The basic decoder throws IllegalArgumentException on characters outside the
                    // base64 alphabet.
                    Base64.Decoder decoder = Base64.getDecoder();
                    long entry = json.getLong("entry");
                    byte[] text = decoder.decode(json.getString("text"));
                    Intrinsics.checkNotNullExpressionValue(text, "decode(...)");
                    long textStart = json.getLong("text_start");
                    byte[] data = decoder.decode(json.getString("data"));
                    Intrinsics.checkNotNullExpressionValue(data, "decode(...)");
                    return new EspImage(entry, text, textStart, data, json.getLong("data_start"));
                }
                case 1:
                    return (EspImage) this.manager.lazyScope.getValue();
                default: {
                    FirmwareManager firmwareManager = this.manager;
                    Cache cache = FirmwareManager.cache;
                    return (EspImage) firmwareManager.lazyScope.getValue();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
