/*
 * An encoder chosen by an integer type. Type 0 writes a Map.Entry as two fields: its key under
 * PlayViewContinuation.KEY and its value under PlayViewContinuation.VALUE.
 */
package app.core2;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements z8.d_2 {

    public final int type;

    public MapEntryEncoder(int i) {
        this.type = i;
    }

    @Override
    public final void a(Object value, Object encoder) throws IOException {
        switch (this.type) {
            case 0:
                Map.Entry entry = (Map.Entry) value;
                z8.e_2 context = (z8.e_2) encoder;
                context.c(PlayViewContinuation.KEY, entry.getKey());
                context.c(PlayViewContinuation.VALUE, entry.getValue());
                return;
            // Any other type fails when used, and the z8.b_2 message names the value's class.
            default:
                throw new z8.b_2("Couldn't find encoder for type " + String.valueOf(value.getClass().getCanonicalName()));
        }
    }
}
