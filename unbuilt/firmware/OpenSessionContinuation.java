/*
 * Holds the suspended state of FirmwareManager.backupFullFirmware, namely its last result and
 * label. On resume it sets the label's sign bit and calls backupFullFirmware again with itself as
 * the continuation.
 */
package firmware;

import suspend.ContinuationImpl;

public final class OpenSessionContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FirmwareManager manager;

    public OpenSessionContinuation(FirmwareManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.backupFullFirmware(this);
    }
}
