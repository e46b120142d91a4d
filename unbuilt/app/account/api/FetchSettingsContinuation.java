/*
 * Suspended state for AuthRepository.requestPhonePasswordReset: label holds the step reached and
 * result the value delivered on resume.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchSettingsContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AuthRepository owner;


   public FetchSettingsContinuation(AuthRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Hands itself back so requestPhonePasswordReset continues from that step.
      return this.owner.requestPhonePasswordReset((String)null, this);
   }
}
