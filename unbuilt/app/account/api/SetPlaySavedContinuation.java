/*
 * m records its argument in result and sets the sign bit of label. It then calls
 * owner.setPlaySaved(null, false, this), passing itself as the last argument, and returns that
 * call's result.
 */
package app.account.api;

public final class SetPlaySavedContinuation extends ea.c_2 {
    public final PlayRepository owner;
    public Object result;
    public int label;
    public boolean saved;

    public SetPlaySavedContinuation(PlayRepository playRepository, ea.c_2 continuation) {
        super(continuation);
        this.owner = playRepository;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setPlaySaved(null, false, this);
    }
}
