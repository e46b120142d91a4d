/*
 * Suspended state for AuthRepository.sendEmailCode: label records which step the method reached
 * and result holds what the awaited call delivered.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchListContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AuthRepository owner;


   public FetchListContinuation(AuthRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Hands itself back to sendEmailCode, which continues from label rather than from its first
      // step.
      return this.owner.sendEmailCode((String)null, (String)null, this);
   }
}
