/*
 * Holds the Throwable of a failed outcome and rejects null at construction.
 */
package app.core2;

import app.futures.CodedThrowable;

public final class Failure {

    public final Throwable exception;

    static {
        new Failure(new CodedThrowable("Failure occurred while trying to finish a future.", 2));
    }

    public Failure(Throwable exception) {
        // getClass() throws NullPointerException for a null argument before the field is set.
        exception.getClass();
        this.exception = exception;
    }
}
