/*
 * Continuation for FirmwareController.read. m stores the incoming value in input, sets the top bit
 * of label and re-enters read. BleException can reach the caller, because read may throw it.
 */
package passport.device;

import bluetooth.BleException;
import ea.c_2;
import firmware.FirmwareController;

public final class ReadContinuation extends c_2 {
    /**
     * Not set in this class; read keeps its own counter here across entries.
     */
    public int count;
    public Object input;
    public int label;
    public final FirmwareController owner;

    public ReadContinuation(FirmwareController controller, c_2 completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object m(Object obj) throws BleException {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(this);
    }
}
