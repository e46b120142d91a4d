/*
 * Holds the suspended state of FirmwareManager.restoreDefaultFirmware: its last result and label,
 * plus a saved flag and a QR data field. On resume it sets the label's sign bit and calls
 * restoreDefaultFirmware again with false, null and itself.
 */
package firmware;

import app.devicekey.QrData;
import suspend.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

    public boolean savedFlag;

    public QrData qrData;

    public Object result;

    public int label;

    public final FirmwareManager manager;

    public SyncContinuation(FirmwareManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.restoreDefaultFirmware(false, null, this);
    }
}
