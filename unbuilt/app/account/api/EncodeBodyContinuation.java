/*
 * Suspended state for PlayRepository.setPlayLiked; savedOwner is typed Play rather than
 * PlayRepository, and the sent flag is another slot kept across a suspension.
 */
package app.account.api;

import java.io.UnsupportedEncodingException;

import ea.ContinuationImpl;

public final class EncodeBodyContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final PlayRepository owner;
   public Play savedOwner;
   public boolean sent;


   public EncodeBodyContinuation(PlayRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) throws UnsupportedEncodingException {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      return this.owner.setPlayLiked((Play)null, false, this);
   }
}
