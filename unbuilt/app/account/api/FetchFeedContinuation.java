/*
 * Holds the suspended state of AuthRepository.removeAvatar between steps: result carries the value
 * delivered on resume and label the step reached.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchFeedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public FetchFeedContinuation(AuthRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // Passes itself back so removeAvatar continues from the step in label rather than from its
        // first step.
        return this.owner.removeAvatar(this);
    }
}
