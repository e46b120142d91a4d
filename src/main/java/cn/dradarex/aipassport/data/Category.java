/*
 * Immutable category entry pairing a required key and name with a count. Equality, hashing and the
 * text form all use those three fields.
 */
package cn.dradarex.aipassport.data;

import java.util.Objects;

public final class Category {
    public final String key; public final String name; public final int count;
    /**
     * key and name pass NullChecks.checkNotNullParameter before assignment. That check is why
     * hashCode can call key.hashCode() directly. count is stored as given and may be any int.
     */
    public Category(String key, String name, int count) { Objects.requireNonNull(key, "key"); Objects.requireNonNull(name, "name"); this.key = key; this.name = name; this.count = count; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        if (!Objects.equals(this.key, category.key)) {
            return false;
        }
        if (!Objects.equals(this.name, category.name)) {
            return false;
        }
        return this.count == category.count;
    }

    @Override
    public final int hashCode() {
        int hash = (this.key.hashCode() * 31 + this.name.hashCode()) * 31;
        return Integer.hashCode(this.count) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Category(key=").append(this.key).append(", name=").append(this.name).append(", count=").append(this.count).append(")").toString();
    }
}
