/*
 * Continuation for FirmwareController.write. m keeps the value it receives in input, sets the sign
 * bit of label and calls write again with this object.
 */
package passport.device;

import ea.c_2;
import firmware.FirmwareController;

public final class WriteContinuation extends c_2 {
    public Object input;
    public int label;
    public final FirmwareController owner;
    /**
     * Not assigned in this class; it holds the pending BleProtocol value for write to read back
     * between entries.
     */
    public BleProtocol request;

    public WriteContinuation(FirmwareController controller, c_2 completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object m(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.write(this);
    }
}
