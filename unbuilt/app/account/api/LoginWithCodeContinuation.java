/*
 * m stores its argument in result and sets label's top bit. It then calls
 * owner.loginWithCode(null, null, null, false, this) and returns its result; a JSONException from
 * that call propagates out of m.
 */
package app.account.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginWithCodeContinuation extends ea.c_2 {
    public final AuthRepository owner;
    public JSONObject json;
    public Object result;
    public int label;

    public LoginWithCodeContinuation(AuthRepository authRepository, ea.c_2 continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object m(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginWithCode(null, null, null, false, this);
    }
}
