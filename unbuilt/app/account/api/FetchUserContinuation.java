/*
 * Suspended state for AuthRepository.requestPasswordReset, whose resumed value lands in result.
 */
package app.account.api;

import org.json.JSONException;

import ea.ContinuationImpl;

public final class FetchUserContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AuthRepository owner;


   public FetchUserContinuation(AuthRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) throws JSONException {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      return this.owner.requestPasswordReset((String)null, this);
   }
}
