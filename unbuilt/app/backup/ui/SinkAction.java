/*
 * Pushes one fixed state object into the shared MultiHolder when invoked. 0 sends IdlePending, 1
 * sends EraseOp and any other caseIndex sends FormatOp.
 */
package app.backup.ui;

import app.nfc.EraseOp;
import app.nfc.FormatOp;
import app.nfc.IdlePending;
import app.lazy.MultiHolder;

public final class SinkAction implements la.a_2 {
    public final int caseIndex;
    public final MultiHolder sink;

    public SinkAction(MultiHolder multiHolder, int i) {
        this.caseIndex = i;
        this.sink = multiHolder;
    }

    @Override
    public final Object b() {
        switch (this.caseIndex) {
            case 0:
                this.sink.updateState(IdlePending.INSTANCE);
                return y9.o_2.a;
            case 1:
                this.sink.updateState(EraseOp.INSTANCE);
                return y9.o_2.a;
            default:
                this.sink.updateState(FormatOp.INSTANCE);
                return y9.o_2.a;
        }
    }
}
