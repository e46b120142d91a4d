/*
 * Suspended state for AuthRepository.requestPhoneCode: result holds the value delivered on resume
 * and label the step reached.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchProfileContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AuthRepository owner;


   public FetchProfileContinuation(AuthRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Passes itself back so requestPhoneCode continues from that step.
      return this.owner.requestPhoneCode((String)null, this);
   }
}
