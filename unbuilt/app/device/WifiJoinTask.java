/*
 * Suspend lambda of arity 2 that parses a firmware blob. invoke builds a fresh instance through
 * create, bound to the given continuation, and runs its invokeSuspend with Unit. invokeSuspend
 * first rethrows a failed resume value via ResultKt.throwOnFailure. It then returns
 * FirmwareImageParser.parseFirmware applied to the data, the firmware's sha256 and the two format
 * flags. Both kind values take identical paths; kind is only carried into the copy that create
 * makes.
 */
package app.device;

import app.account.api.Firmware;
import app.continuation.Continuation;
import app.core2.FirmwareImageParser;
import app.core2.ResultKt;
import app.coroutines.CoroutineScope;
import app.function.ComposeFunction2;
import app.lang.Unit;
import app.suspend.SuspendLambda;

/** Coroutine body that hands the firmware blob to [FirmwareImageParser]. */
public final class WifiJoinTask extends SuspendLambda implements ComposeFunction2 {
    public final int kind;
    public final byte[] data;
    public final Firmware firmware;
    public final boolean useP20;
    public final boolean useP0Format;

    public WifiJoinTask(byte[] data, Firmware firmware, boolean useP20, boolean useP0Format, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.data = data;
        this.firmware = firmware;
        this.useP20 = useP20;
        this.useP0Format = useP0Format;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                // Each call runs on a new copy from create, so this instance only serves as the
                // holder of the captured arguments.
                return ((WifiJoinTask) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((WifiJoinTask) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (this.kind) {
            case 0: {
                boolean format = this.useP0Format;
                return new WifiJoinTask(this.data, this.firmware, this.useP20, format, completion, 0);
            }
            default: {
                boolean format = this.useP0Format;
                return new WifiJoinTask(this.data, this.firmware, this.useP20, format, completion, 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                // throwOnFailure must come first, so that a failure passed in on resume is thrown
                // before any parsing starts.
                ResultKt.throwOnFailure(obj);
                String sha = this.firmware.sha256;
                boolean p20 = this.useP20;
                boolean format = this.useP0Format;
                return FirmwareImageParser.parseFirmware(this.data, sha, p20, format);
            }
            default: {
                ResultKt.throwOnFailure(obj);
                String sha2 = this.firmware.sha256;
                boolean p20 = this.useP20;
                boolean format = this.useP0Format;
                return FirmwareImageParser.parseFirmware(this.data, sha2, p20, format);
            }
        }
    }
}
