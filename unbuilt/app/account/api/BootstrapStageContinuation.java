/*
 * Holds the resume state for CommentApi.postComment. Resuming stores the incoming value in result,
 * sets label's top bit and re-enters postComment with five nulls and itself, letting its checked
 * encoding and JSON exceptions propagate.
 */
package app.account.api;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import continuations.ContinuationImpl;

public final class BootstrapStageContinuation extends ContinuationImpl {
    public int label;
    public final CommentApi owner;
    public java.lang.Object result;

    public BootstrapStageContinuation(CommentApi api, ContinuationImpl completion) {
        super(completion);
        owner = api;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) throws UnsupportedEncodingException, JSONException {
        result = value;
        label = (label | 0x80000000);
        return owner.postComment(null, null, null, null, null, this);
    }
}
