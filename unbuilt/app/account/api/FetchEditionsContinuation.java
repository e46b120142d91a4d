/*
 * Holds the suspended state of PlayRepository.getFeaturedArchive; invokeSuspend stores the
 * delivered value in result and resumes that method.
 */
package app.account.api;

import ea.ContinuationImpl;

public final class FetchEditionsContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final PlayRepository owner;


   public FetchEditionsContinuation(PlayRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Hands itself back so getFeaturedArchive continues from the step recorded in label.
      return this.owner.getFeaturedArchive(0, 0, this);
   }
}
