/*
 * Suspended state for PlayRepository.downloadFirmware; besides result and label it has stash,
 * savedState and file slots that the method can fill before it suspends.
 */
package app.account.api;

import java.io.File;

import ea.ContinuationImpl;

public final class CacheFileContinuation extends ContinuationImpl {

   public Object stash;
   public Object savedState;
   public File file;
   public Object result;
   public int label;
   public final PlayRepository owner;


   public CacheFileContinuation(PlayRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      // Passes itself back so downloadFirmware resumes from label.
      return this.owner.downloadFirmware((Firmware)null, null, this);
   }
}
