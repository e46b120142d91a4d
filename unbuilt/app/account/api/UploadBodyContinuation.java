/*
 * Suspended state for PlayRepository.getPlays; fileName, saved1, saved2, savedLabel and savedOwner
 * are slots the method can fill before it suspends, so values survive until it resumes.
 */
package app.account.api;

import java.io.UnsupportedEncodingException;

import ea.ContinuationImpl;

public final class UploadBodyContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final PlayRepository owner;
   public String fileName;
   public Object saved1;
   public Object saved2;
   public int savedLabel;
   public PlayRepository savedOwner;


   public UploadBodyContinuation(PlayRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) throws UnsupportedEncodingException {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      return this.owner.getPlays((String)null, (String)null, (String)null, 0, 0, (String)null, this);
   }
}
