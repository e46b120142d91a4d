/*
 * Continuation for FirmwareController.iterate. It keeps an Iterator across entries so the loop can
 * resume where it stopped. m stores the incoming value in input and re-enters iterate with 0 and
 * null as placeholder arguments.
 */
package passport.device;

import java.util.Iterator;

import ea.c_2;
import firmware.FirmwareController;

public final class IteratorContinuation extends c_2 {
    /**
     * Not assigned in this class; iterate leaves its position in the collection here between
     * entries.
     */
    public Iterator iterator;
    public Object input;
    public int label;
    public final FirmwareController owner;

    public IteratorContinuation(FirmwareController controller, c_2 completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object m(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.iterate(0, null, this);
    }
}
