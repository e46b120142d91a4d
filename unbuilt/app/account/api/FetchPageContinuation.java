/*
 * Suspended state for PlayRepository.setCreatorFollowed; the requesting flag is a slot the method
 * can keep across a suspension.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchPageContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final PlayRepository owner;
   public boolean requesting;


   public FetchPageContinuation(PlayRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Passes itself back with zero and false so setCreatorFollowed resumes from the step in
      // label.
      return this.owner.setCreatorFollowed(0L, false, this);
   }
}
