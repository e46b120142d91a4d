/*
 * Stores a resumed value and re-enters BleDeviceClient.verifyDevice with itself, keeping saved
 * values between calls.
 */
package app.ble;

import ea.c_2;

/**
 * ContinuationImpl subclass for the verifyDevice state machine.
 */
public final class ResumeContinuation extends c_2 {
    public Object result;
    public int state;
    public Object savedFirst;
    public Object savedSecond;
    public BleDeviceClient helper;
    public final BleDeviceClient client;

    public ResumeContinuation(BleDeviceClient client, c_2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object m(Object value) {
        this.result = value;
        // Sets the sign bit and keeps the lower bits, so state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        // Re-enters verifyDevice with a null first argument and this object, and returns its
        // result unchanged.
        return client.verifyDevice(null, this);
    }
}
