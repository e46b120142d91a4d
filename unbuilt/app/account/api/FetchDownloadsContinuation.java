/*
 * Suspended state for AuthRepository.uploadAvatar; savedOwner is a slot the method can fill before
 * it suspends, and result receives the resumed value.
 */
package app.account.api;

import app.bluetooth.DeviceErrorException;
import ea.ContinuationImpl;

public final class FetchDownloadsContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final AuthRepository owner;
   public AuthRepository savedOwner;


   public FetchDownloadsContinuation(AuthRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) throws DeviceErrorException {
      this.result = value;
      // the sign bit marks a resumed call for the owner's state machine
      this.label |= Integer.MIN_VALUE;
      return this.owner.uploadAvatar((String)null, (String)null, this);
   }
}
