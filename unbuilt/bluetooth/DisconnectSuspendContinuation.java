/*
 * Holds the state of a suspended GattClient.requestMtu call and sends control back into requestMtu
 * when resumed.
 */
package bluetooth;

import continuation.ContinuationImpl;

public final class DisconnectSuspendContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The suspension point that requestMtu resumes from.
     */
    public int label;
    public final GattClient manager;

    public DisconnectSuspendContinuation(GattClient gattClient, ContinuationImpl completion) {
        super(completion);
        this.manager = gattClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // requestMtu is re-entered with this object, so it continues from the saved label and
        // result.
        return this.manager.requestMtu(0, this);
    }
}
