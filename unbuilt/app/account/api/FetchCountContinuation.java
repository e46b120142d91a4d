/*
 * Suspended state for MeApi.fetchFollows; savedOwner is a slot the method can fill before
 * suspending, and result receives the resumed value.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchCountContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final MeApi owner;
   public MeApi savedOwner;


   public FetchCountContinuation(MeApi owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Passes itself back so fetchFollows resumes from label.
      return this.owner.fetchFollows(0, this);
   }
}
