/*
 * Continuation object that carries the state of FirmwareController.parse between entries. m stores
 * the value it receives in result, sets the sign bit of label and calls parse again with this same
 * object.
 */
package passport.device;

import ea.c_2;
import firmware.FirmwareController;

public final class ParseContinuation extends c_2 {
    /**
     * Not set in this class; it is kept here for parse to use between entries.
     */
    public Object state;
    public Object result;
    public int label;
    public final FirmwareController this$0;

    public ParseContinuation(FirmwareController controller, c_2 completion) {
        super(completion);
        this.this$0 = controller;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label are kept, so whatever label already
        // held stays readable.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.parse(this);
    }
}
