/*
 * Holds the suspended state of UsbSerialManager.requestPermission, namely its last result and
 * label. On resume it sets the label's sign bit and calls requestPermission again, with null and
 * itself as the continuation.
 */
package firmware;

import suspend.ContinuationImpl;

public final class ConnectStepContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final UsbSerialManager manager;

    public ConnectStepContinuation(UsbSerialManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.requestPermission(null, this);
    }
}
