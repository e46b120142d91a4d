/*
 * Continuation for FirmwareController.connect. m records the value it is handed, sets the top bit
 * of label and calls connect again with this object as its only argument.
 */
package passport.device;

import ea.c_2;
import firmware.FirmwareController;

public final class ConnectContinuation extends c_2 {
    public Object result;
    public int label;
    public final FirmwareController owner;

    public ConnectContinuation(FirmwareController controller, c_2 completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the lower bits of label survive each re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.connect(this);
    }
}
