/*
 * Suspended state for PlayRepository.setCreatorFollowedWithCount; the requesting flag is a slot
 * the method can keep across a suspension.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchSummaryContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final PlayRepository owner;
   public boolean requesting;


   public FetchSummaryContinuation(PlayRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Passes itself back so setCreatorFollowedWithCount continues from the step in label.
      return this.owner.setCreatorFollowedWithCount(0L, false, this);
   }
}
