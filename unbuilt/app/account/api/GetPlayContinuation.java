/*
 * m records its argument in result, ORs Integer.MIN_VALUE into label, then calls
 * owner.getPlay(null, this), passing itself last, and returns whatever getPlay returns.
 */
package app.account.api;

import app.passport2.PlatformBridge;

public final class GetPlayContinuation extends ea.c_2 {
    public final PlayRepository owner;
    public PlatformBridge dataHolder;
    public Object result;
    public int label;

    public GetPlayContinuation(PlayRepository playRepository, ea.c_2 continuation) {
        super(continuation);
        this.owner = playRepository;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPlay(null, this);
    }
}
