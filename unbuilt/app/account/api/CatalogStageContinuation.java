/*
 * Holds the resume state for CommentApi.getComments, with a catalog slot that is not written here.
 * Resuming stores the incoming value, sets label's top bit and re-enters getComments with two
 * nulls and itself.
 */
package app.account.api;

import java.io.UnsupportedEncodingException;

import brushes.Brushes;

import continuations.ContinuationImpl;

public final class CatalogStageContinuation extends ContinuationImpl {
    public java.lang.Object result;
    public final CommentApi owner;
    public Brushes catalog;
    public int label;

    public CatalogStageContinuation(CommentApi api, ContinuationImpl completion) {
        super(completion);
        owner = api;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) throws UnsupportedEncodingException {
        result = value;
        label = (label | 0x80000000);
        return owner.getComments(null, null, this);
    }
}
