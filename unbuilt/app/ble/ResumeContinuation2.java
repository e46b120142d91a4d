/*
 * Holds the saved locals of sendChunks in public fields; m stores the incoming result and calls
 * sendChunks again with zero and null arguments plus this object.
 */
package app.ble;

import bluetooth.BleException;

import ea.c_2;

public final class ResumeContinuation2 extends c_2 {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public byte[] L$3;
    public long J$0;
    public float F$0;
    public int label;
    public Object result;
    public final BleDeviceClient this$0;

    public ResumeContinuation2(BleDeviceClient bleDeviceClient, c_2 continuation) {
        super(continuation);
        this.this$0 = bleDeviceClient;
    }

    @Override
    public final Object m(Object result) throws BleException {
        this.result = result;
        // Sets only the sign bit, leaving the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendChunks(0, null, 0L, null, this);
    }
}
