/*
 * Reacts to a picked image Uri by starting background work. For a non-null Uri, a new
 * DeviceTaskCoroutine is built from the captured states and context and passed with the scope to
 * wa.a0_2.r; for null, nothing happens. Two variants share the class, chosen by kind. Kind 0
 * carries an e5_2 presenter and builds the task with final argument 2. Kind 1 carries AppSettings
 * and uses 3, with a different argument order. Every pick starts a separate task, and no state is
 * kept between calls.
 */
package app.passport;

import android.content.Context;
import android.net.Uri;

import app.device.DeviceTaskCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import settings.AppSettings;

import u1.e5_2;

// Handles a picked image URI; a null URI means the picker was cancelled.
public final class ImagePickHandler implements Function1 {
    public final int kind;
    public final CoroutineScope scope;
    /**
     * Holds the e5_2 presenter for kind 0 and the AppSettings for kind 1. invoke casts it
     * according to kind, so each constructor must keep setting the matching kind value.
     */
    public final Object target;
    public final Context context;
    public final y1.u0_2 firstState;
    public final y1.u0_2 secondState;
    public final y1.u0_2 thirdState;

    public ImagePickHandler(CoroutineScope scope, e5_2 presenter, Context context, y1.u0_2 firstState,
            y1.u0_2 secondState, y1.u0_2 thirdState) {
        kind = 0;
        this.scope = scope;
        target = presenter;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object o1) {
        switch (kind) {
            case 0:
                {
                    e5_2 presenter = (e5_2) target;
                    Uri uri = (Uri) o1;
                    if (uri != null) {
                        DeviceTaskCoroutine task = new DeviceTaskCoroutine(presenter, context, uri, firstState,
                                secondState, thirdState, null, 2);
                        wa.a0_2.r(scope, null, task, 3);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    AppSettings appSettings = (AppSettings) target;
                    Uri uri = (Uri) o1;
                    if (uri != null) {
                        DeviceTaskCoroutine task = new DeviceTaskCoroutine(firstState, secondState, appSettings,
                                context, uri, thirdState, null, 3);
                        wa.a0_2.r(scope, null, task, 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public ImagePickHandler(CoroutineScope scope, y1.u0_2 firstState, y1.u0_2 secondState, AppSettings appSettings,
            Context context, y1.u0_2 thirdState) {
        kind = 1;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        target = appSettings;
        this.context = context;
        this.thirdState = thirdState;
    }
}
