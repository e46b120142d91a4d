/*
 * Starts one of three operations when invoked with no arguments, picked by the constructor used:
 * mode 0 clears loading and calls PlayerControls.seekTo, mode 1 launches a ResetAndSignInFlow and
 * mode 2 launches a FlashTaskCoroutine, both through a0_2.r. The Object fields hold different
 * types per mode, so each branch casts them back to what its own constructor stored. The launched
 * work receives the same state holder objects that this action writes first.
 */
package app.player;

import app.auth.ResetAndSignInFlow;
import app.devicekey.QrData;
import app.util2.AppSettings;
import la.a_2;
import la.e_2;
import wa.a0_2;
import wa.y_2;
import y1.a1_2;
import y1.u0_2;
import y9.o_2;

public final class LoadVideoAction implements a_2 {
    public final int mode;

    public final u0_2 loadingFlag;
    public final u0_2 errorFlag;
    public final u0_2 progressFlag;
    public final u0_2 retryFlag;
    public final u0_2 completeFlag;
    /**
     * context, session, extra and request carry a1_2, e_2, AppSettings, String, QrData or y_2
     * values depending on mode; moving one in a constructor without changing the matching branch
     * breaks the cast there.
     */
    public final Object context;
    public final Object session;
    public final Object extra;
    public final Object request;
    public LoadVideoAction(u0_2 loadingFlag, a1_2 context, e_2 request, u0_2 errorFlag, a1_2 session, u0_2 retryFlag, u0_2 progressFlag, u0_2 completeFlag, u0_2 extra) {
        this.mode = 0;
        this.loadingFlag = loadingFlag;
        this.context = context;
        this.errorFlag = errorFlag;
        this.session = session;
        this.request = request;
        this.retryFlag = retryFlag;
        this.progressFlag = progressFlag;
        this.completeFlag = completeFlag;
        this.extra = extra;
    }

    /**
     * In this constructor context is the coroutine scope, session the settings, request the string
     * and extra the receiver flag.
     */
    public LoadVideoAction(y_2 coroutineScope, u0_2 loadingFlag, u0_2 errorFlag, AppSettings settings, String request, u0_2 retryFlag, u0_2 progressFlag, u0_2 completeFlag, u0_2 receiverFlag) {
        this.mode = 1;
        this.context = coroutineScope;
        this.loadingFlag = loadingFlag;
        this.errorFlag = errorFlag;
        this.session = settings;
        this.request = request;
        this.retryFlag = retryFlag;
        this.progressFlag = progressFlag;
        this.completeFlag = completeFlag;
        this.extra = receiverFlag;
    }

    /**
     * Here extra is the settings, context and session are the two strings and request is the
     * QrData; loadingFlag is the holder that mode 2 sets to null.
     */
    public LoadVideoAction(AppSettings settings, u0_2 loadingFlag, String context, String session, QrData request, u0_2 errorFlag, u0_2 retryFlag, u0_2 progressFlag, u0_2 completeFlag) {
        this.mode = 2;
        this.extra = settings;
        this.loadingFlag = loadingFlag;
        this.context = context;
        this.session = session;
        this.request = request;
        this.errorFlag = errorFlag;
        this.retryFlag = retryFlag;
        this.progressFlag = progressFlag;
        this.completeFlag = completeFlag;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                a1_2 errorCounter = (a1_2) this.context;
                e_2 lambdaChain = (e_2) this.request;
                a1_2 contextCounter = (a1_2) this.session;
                u0_2 flag0 = (u0_2) this.extra;
                Boolean falseValue = Boolean.FALSE;
                u0_2 mutableState = this.loadingFlag;
                // Mode 0 clears loading before seeking and reads the target from the field context
                // at this moment, so the seek uses its current number.
                mutableState.setValue(falseValue);

                int value1 = errorCounter.g();
                PlayerControls.seekTo(
                        lambdaChain,
                        this.errorFlag,
                        contextCounter,
                        errorCounter,
                        this.retryFlag,
                        this.progressFlag,
                        this.completeFlag,
                        flag0,
                        value1);
            }
            break;

            case 1: {
                y_2 coroutineScope = (y_2) this.context;
                AppSettings appSettings = (AppSettings) this.session;
                String str = (String) this.request;
                u0_2 flag0 = (u0_2) this.extra;
                Boolean trueValue = Boolean.TRUE;
                u0_2 loading = this.loadingFlag;
                // Loading is set and any earlier error cleared before the flow is launched, so the
                // flow starts from that state and gets the same two holders to update.
                loading.setValue(trueValue);

                u0_2 flag2 = this.errorFlag;
                flag2.setValue(null);

                ResetAndSignInFlow flow = new ResetAndSignInFlow(
                        appSettings,
                        str,
                        this.retryFlag,
                        this.progressFlag,
                        this.completeFlag,
                        flag0,
                        flag2,
                        loading,
                        null);

                a0_2.r(coroutineScope, null, flow, 3);
            }
            break;

            default: {
                AppSettings appSettings = (AppSettings) this.extra;
                String str = (String) this.context;
                String str2 = (String) this.session;
                QrData qrData = (QrData) this.request;
                u0_2 flag0 = this.loadingFlag;
                // loadingFlag is nulled before the coroutine is created and is then handed to it
                // as one of its holders.
                flag0.setValue(null);

                FlashTaskCoroutine coroutine = new FlashTaskCoroutine(
                        str,
                        appSettings,
                        str2,
                        qrData,
                        this.errorFlag,
                        this.retryFlag,
                        flag0,
                        this.progressFlag,
                        this.completeFlag,
                        null);

                // This branch launches on the scope held by the settings object, not on a scope
                // passed to the constructor.
                a0_2.r(appSettings.scope, null, coroutine, 3);
            }
            break;
        }

        return o_2.a;
    }
}
