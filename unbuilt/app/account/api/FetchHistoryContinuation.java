/*
 * Suspended state for AuthRepository.updateProfile; savedOwner is a slot the method can fill
 * before it suspends, and result receives the resumed value.
 */
package app.account.api;

import org.json.JSONException;

import ea.ContinuationImpl;

public final class FetchHistoryContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AuthRepository owner;
   public AuthRepository savedOwner;


   public FetchHistoryContinuation(AuthRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) throws JSONException {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      return this.owner.updateProfile((String)null, (String)null, (String)null, this);
   }
}
