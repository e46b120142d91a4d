/*
 * Composes NfcStateScreens.NfcStateScreen for the NfcState held at construction. It passes the
 * given composer and a flag from b_2.D(1), then returns o_2.a.
 */
package app.backup.ui;

import app.nfc.NfcState;

import y1.b_2;
import y1.n_2;

import y9.o_2;

public final class ConfirmHandler implements la.e_2 {
    public final int kind;
    public final NfcState target;

    public ConfirmHandler(NfcState target, int arrayIndex, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object e(Object composer, Object i) {
        switch (this.kind) {
            case 0: {
                n_2 composer2 = (n_2) composer;
                // 重组时以更新后的 changed 标志重新调用目标复合函数
                int changed = b_2.D(1);
                NfcStateScreens.NfcStateScreen(this.target, composer2, changed);
                return o_2.a;
            }
            // Default makes the same call as case 0, so every kind gives the same screen for the
            // same target.
            default: {
                n_2 composer3 = (n_2) composer;
                int changed2 = b_2.D(1);
                NfcStateScreens.NfcStateScreen(this.target, composer3, changed2);
                return o_2.a;
            }
        }
    }
}
