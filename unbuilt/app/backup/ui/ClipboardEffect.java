/*
 * Callback whose effect depends on kind, sharing one MultiHolder given at construction. Kind 0
 * increments the holder's state counter, calls updateNfcReader and returns a
 * DisposableEffectResult built with 14 and the holder. Any other kind treats its argument as a
 * byte array, wraps it in a WriteResult with a localized byte-count label, and passes that to
 * updateState.
 */
package app.backup.ui;

import app.camera.DisposableEffectResult;

import app.nfc.WriteResult;

import app.lazy.MultiHolder;

import app.core2.LocalizedStrings;

import y9.o_2;

public final class ClipboardEffect implements la.c_2 {
    public final int kind;
    public final MultiHolder state;

    public ClipboardEffect(MultiHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object g(Object effect) {
        switch (this.kind) {
            case 0: {
                MultiHolder holder = this.state;
                holder.state++;
                holder.updateNfcReader();
                // 返回的对象负责在释放时撤销上述操作
                return new DisposableEffectResult(14, holder);
            }
            default: {
                // A non-byte[] argument throws ClassCastException here. For example, a 4-byte
                // array gives the English label "4 copied bytes", and the array itself is stored
                // in the WriteResult.
                byte[] msg = (byte[]) effect;
                WriteResult writeResult = new WriteResult(
                        LocalizedStrings.pick("复制的 " + msg.length + " 字节",
                                msg.length + " copied bytes"),
                        msg);
                this.state.updateState(writeResult);
                return o_2.a;
            }
        }
    }
}
