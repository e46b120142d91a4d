/*
 * Suspended state for MeApi.fetchSubmissions: label holds the step reached and result the value
 * delivered on resume.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchPresetsContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final MeApi owner;


   public FetchPresetsContinuation(MeApi owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Passes itself back so fetchSubmissions continues from that step.
      return this.owner.fetchSubmissions(this);
   }
}
