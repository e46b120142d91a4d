/*
 * Re-enters PlayRepository.getCreatorPlays. m stores its argument in result and ORs
 * Integer.MIN_VALUE into label. It then calls getCreatorPlays(0L, null, this), passing itself as
 * the last argument, and returns whatever that call returns.
 */
package app.account.api;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public final class CreatorPlaysContinuation extends ea.c_2 {
    public final PlayRepository owner;
    public Object result;
    public int label;

    public CreatorPlaysContinuation(PlayRepository playRepository, ea.c_2 continuation) {
        super(continuation);
        this.owner = playRepository;
    }

    @Override
    public final Object m(Object obj) throws UnsupportedEncodingException, JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCreatorPlays(0L, null, this);
    }
}
