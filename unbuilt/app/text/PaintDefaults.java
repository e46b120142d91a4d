/*
 * Builds a shared ValueHolder at class load and fills its value with create() only when the device
 * is supported, otherwise with null.
 */
package app.text;

import compat.DeviceUtils;

import holders.ValueHolder;

public abstract class PaintDefaults {

    public static final ValueHolder defaultWrapper = new ValueHolder(16 - 7, false);

    static {
        if (DeviceUtils.isSupported()) {
            defaultWrapper.value = defaultWrapper.create();
        } else {
            defaultWrapper.value = null;
        }
    }

}
