/*
 * Holds the suspended state of FirmwareManager.flashFirmware: a byte buffer, the last result and
 * the label. On resume it sets the label's sign bit and calls flashFirmware again with null
 * arguments and itself as the continuation.
 */
package firmware;

import suspend.ContinuationImpl;

public final class ReadFlashContinuation extends ContinuationImpl {

    public byte[] buffer;

    public Object result;

    public int label;

    public final FirmwareManager manager;

    public ReadFlashContinuation(FirmwareManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.flashFirmware(null, null, null, null, this);
    }
}
