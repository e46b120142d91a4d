/*
 * Copies the entries of another kind-0 extras into a new ordered store, starting from the shared
 * empty one by default.
 */
package extras;

import java.util.LinkedHashMap;

public final class MutableExtras extends ExtrasBase {
    public MutableExtras() {
        this(EmptyExtras.INSTANCE);
    }

    public MutableExtras(ExtrasBase initialExtras) {
        super(0);
        ((LinkedHashMap) store).putAll((LinkedHashMap) initialExtras.store);
    }
}
