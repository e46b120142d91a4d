/*
 * m saves its argument in result, sets the sign bit of label, then calls
 * owner.fetchCurrentUser(this) and returns its result.
 */
package app.account.api;

public final class CurrentUserContinuation extends ea.c_2 {
    public final AuthRepository owner;
    public Object result;
    public int label;

    public CurrentUserContinuation(AuthRepository authRepository, ea.c_2 continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchCurrentUser(this);
    }
}
