/*
 * Holds the suspended state of FirmwareManager.connectDevice: the last result and label, plus
 * fields for a boot mode, two flags and a USB candidate. On resume it sets the label's sign bit
 * and calls connectDevice again with itself as the continuation, and it declares DownloadException
 * because that call can throw it.
 */
package firmware;

import app.devicekey.DownloadException;
import suspend.ContinuationImpl;

public final class EnterBootloaderContinuation extends ContinuationImpl {

    public int bootMode;

    public boolean allowEncrypted;

    public boolean requireExactFlashSize;

    public UsbCandidate candidate;

    public Object result;

    public int label;

    public final FirmwareManager manager;

    public EnterBootloaderContinuation(FirmwareManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) throws DownloadException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.connectDevice(0, false, false, this);
    }
}
