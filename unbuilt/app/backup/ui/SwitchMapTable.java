/*
 * Holds int tables, indexed by the ordinals of Status and Category, that turn an enum value into a
 * case number for switch statements; both tables are built once in the static initializer.
 */
package app.backup.ui;

import model.Category;
import model.Status;

// Ordinal lookup tables for switches over Status and Category
public abstract class SwitchMapTable {
    public static final int[] $SwitchMap$model$Status;
    public static final int[] $SwitchMap$model$Category;

    static {
        // Ordinals with no assignment stay 0, which matches none of the case numbers 1 to 4. Each
        // store is wrapped in a NoSuchFieldError catch so that one failed entry does not stop the
        // rest.
        int[] iArr = new int[Status.values().length];
        try {
            iArr[10] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[11] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[6] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$model$Status = iArr;
        int[] iArr2 = new int[Category.values().length];
        try {
            iArr2[1] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[3] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[2] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$model$Category = iArr2;
    }
}
