/*
 * Keeps the state of PagedLoader.loadPage across suspensions: the L$ fields hold its locals, and
 * label holds its resume point.
 */
package app.auth;

import app.core2.PagedLoader;
import ca.Continuation;
import ea.ContinuationImpl;
import i2.EditionField;
import y1.Counter;
import y1.MutableState;

public final class LoginContinuation extends ContinuationImpl {
    public Counter L$0;
    public MutableState L$1;
    public MutableState L$2;
    public EditionField L$3;
    public MutableState L$4;
    public int label;
    public Object result;

    public LoginContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets loadPage recognize a resumption and reuse this continuation
        // instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return PagedLoader.loadPage(null, null, null, null, null, null, null, this);
    }
}
