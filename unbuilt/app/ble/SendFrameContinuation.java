/*
 * Holds the byte array and writer saved by sendAvatar; m stores the incoming result and calls
 * sendAvatar again with null arguments plus this object.
 */
package app.ble;

import app.passport.CharacteristicWriter;

import bluetooth.BleException;

import ea.c_2;

import org.json.JSONException;

public final class SendFrameContinuation extends c_2 {
    public byte[] L$0;
    public CharacteristicWriter L$1;
    public int label;
    public Object result;
    public final BleDeviceClient this$0;

    public SendFrameContinuation(BleDeviceClient bleDeviceClient, c_2 continuation) {
        super(continuation);
        this.this$0 = bleDeviceClient;
    }

    @Override
    public final Object m(Object result) throws JSONException, BleException {
        this.result = result;
        // Sets only the sign bit, leaving the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendAvatar(null, null, this);
    }
}
