/*
 * Holds the state of a suspended GattClient.connect call while it waits, and sends control back
 * into connect when resumed.
 */
package bluetooth;

import continuation.ContinuationImpl;

public final class ConnectSuspendContinuation extends ContinuationImpl {
    /**
     * The value delivered on resume, read by connect when it continues.
     */
    public Object result;
    /**
     * The suspension point that connect resumes from.
     */
    public int label;
    public final GattClient manager;

    public ConnectSuspendContinuation(GattClient gattClient, ContinuationImpl completion) {
        super(completion);
        this.manager = gattClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // connect is re-entered with this object, so it takes its saved label and result instead
        // of starting over.
        return this.manager.connect(0L, this);
    }
}
