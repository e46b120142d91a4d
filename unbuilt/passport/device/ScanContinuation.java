/*
 * Continuation that carries FirmwareController.scan between entries. m stores the incoming value
 * in result, sets the sign bit of label and re-enters scan, passing null for both real arguments.
 */
package passport.device;

import ea.c_2;
import firmware.FirmwareController;

public final class ScanContinuation extends c_2 {
    public Object result;
    public int label;
    public final FirmwareController owner;

    public ScanContinuation(FirmwareController controller, c_2 completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The lower bits of label are kept; only the top bit is forced on before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scan(null, null, this);
    }
}
