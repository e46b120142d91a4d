/*
 * Holds one shared lambda wrapping UsbScreenContent.CONTENT_LAMBDA, built once at class load.
 */
package app.passport;

import composable.ComposableLambda;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda contentLambda;

    static {
        contentLambda = new ComposableLambda(UsbScreenContent.CONTENT_LAMBDA, false, 134403683);
    }
}
