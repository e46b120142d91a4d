/*
 * Continuation that carries the state of FirmwareController.configure between entries. m keeps the
 * incoming value in input and re-enters configure with this object. The explicit arguments are
 * placeholders (null and 0), so configure has to get its real values from this object.
 */
package passport.device;

import ea.c_2;
import firmware.FirmwareController;

import app.bluetooth.CallbackAction;

public final class ConfigureContinuation extends c_2 {
    public Object input;
    public int label;
    public final FirmwareController owner;
    /**
     * session, key, index, step and result are not written in this class; they stay as configure
     * leaves them between entries.
     */
    public CallbackAction session;
    public String key;
    public int index;
    public int step;
    public Object result;

    public ConfigureContinuation(FirmwareController controller, c_2 completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object m(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        // The null and 0 arguments are placeholders; only the last argument, this object, carries
        // data.
        return this.owner.configure(null, 0, null, 0, null, this);
    }
}
