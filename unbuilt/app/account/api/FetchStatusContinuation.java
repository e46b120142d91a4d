/*
 * Suspended state for AuthRepository.unbindPhone; savedOwner is a slot the method can fill before
 * it suspends.
 */
package app.account.api;

import org.json.JSONException;

import ea.ContinuationImpl;

public final class FetchStatusContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AuthRepository owner;
   public AuthRepository savedOwner;


   public FetchStatusContinuation(AuthRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) throws JSONException {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      return this.owner.unbindPhone((String)null, this);
   }
}
