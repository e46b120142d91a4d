/*
 * Exposes a single shared TextStyle, copied from TextStyleSource at class initialization after the
 * default dispatcher has been read.
 */
package app.text;

import dispatch.TextStyleSource;

import dispatchers.Dispatchers;

import scheduler.Dispatcher;

import styles.TextStyle;

public abstract class TextStyleDefaults {

    public static final TextStyle defaultTextStyle;

    static {
        // the default dispatcher is read before the main style
        Dispatcher dispatcher = Dispatchers.defaultDispatcher;
        defaultTextStyle = TextStyleSource.textStyle;
    }

}
