/*
 * Holds the state of a suspended GattClient.runBluetoothOperation call, including values that must
 * survive the suspension, and re-enters that method when resumed.
 */
package bluetooth;

import continuation.ContinuationImpl;

public final class ScanSuspendContinuation extends ContinuationImpl {
    /**
     * These saved fields hold the suspended call's values so they are still there when it resumes.
     */
    public long savedLong;
    public Object savedObject;
    public eb.d_2 savedHandle;
    public Object result;
    public int label;
    public final GattClient manager;

    public ScanSuspendContinuation(GattClient gattClient, ContinuationImpl completion) {
        super(completion);
        this.manager = gattClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // runBluetoothOperation is re-entered with this object, so it resumes from the saved label
        // and its saved fields.
        return this.manager.runBluetoothOperation(0L, null, this);
    }
}
