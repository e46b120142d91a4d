/*
 * An ImmutableList of exactly one element, read from a shared array at offset without copying it.
 */
package app.core2;

import java.util.Objects;

/**
 * 单条目
 */
public final class SingleEntryView extends ImmutableList { public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public SingleEntryView(int offset, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = 1;
    }

    @Override
    public final Object get(int index) {
        Preconditions.a(index, this.length);
        // Elements are read at a stride of two from offset, so index 0 reads elements[offset], and
        // a null slot throws NullPointerException.
        int base = index + index;
        Object element = elements[base + offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
