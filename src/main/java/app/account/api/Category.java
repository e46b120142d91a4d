/*
 * Immutable category entry pairing a required key and name with a count. Equality, hashing and the
 * text form all use those three fields.
 */
package app.account.api;

import app.core.ComposerHelper;
import app.strings.JsBuilder;
import app.util2.NullChecks;

public final class Category {
    public final String key; public final String name; public final int count;
    /**
     * key and name pass NullChecks.checkNotNullParameter before assignment. That check is why
     * hashCode can call key.hashCode() directly. count is stored as given and may be any int.
     */
    public Category(int count, String key, String name) { NullChecks.checkNotNullParameter(key, "key"); NullChecks.checkNotNullParameter(name, "name"); this.key = key; this.name = name; this.count = count; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        if (!NullChecks.areEqual(this.key, category.key)) {
            return false;
        }
        if (!NullChecks.areEqual(this.name, category.name)) {
            return false;
        }
        return this.count == category.count;
    }

    @Override
    public final int hashCode() {
        int hash = ComposerHelper.hashString(this.key.hashCode() * 31, 31, this.name);
        return Integer.hashCode(this.count) + hash;
    }

    @Override
    public final String toString() {
        return JsBuilder.builderOf("Category(key=", this.key, ", name=", this.name, ", count=").append(this.count).append(")").toString();
    }
}
