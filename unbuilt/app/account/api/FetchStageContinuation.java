/*
 * Holds the resume state for CommentApi.setLiked, with a liked flag that is not written here.
 * Resuming stores the value, sets label's top bit and re-enters setLiked with null, 0, false and
 * itself, letting UnsupportedEncodingException propagate.
 */
package app.account.api;

import java.io.UnsupportedEncodingException;

import continuations.ContinuationImpl;

public final class FetchStageContinuation extends ContinuationImpl {
    public boolean liked;
    public int label;
    public final CommentApi owner;
    public java.lang.Object result;

    public FetchStageContinuation(CommentApi api, ContinuationImpl completion) {
        super(completion);
        owner = api;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) throws UnsupportedEncodingException {
        result = value;
        label = (label | 0x80000000);
        return owner.setLiked(null, 0L, false, this);
    }
}
