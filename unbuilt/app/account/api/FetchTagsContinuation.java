/*
 * Suspended state for PlayRepository.recordPlayView: result holds the value delivered on resume
 * and label the step reached.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchTagsContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final PlayRepository owner;


   public FetchTagsContinuation(PlayRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Passes itself back so recordPlayView continues from that step.
      return this.owner.recordPlayView((Play)null, this);
   }
}
