/*
 * Shared empty extras of kind 0, so its store is an empty LinkedHashMap.
 */
package extras;

public final class EmptyExtras extends ExtrasBase {
    public static final EmptyExtras INSTANCE = new EmptyExtras(0);

    public EmptyExtras(int kind) {
        super(kind);
    }
}
