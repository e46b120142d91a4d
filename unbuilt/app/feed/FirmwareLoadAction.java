/*
 * Coroutine block that starts a ProfileSyncTask on the captured scope and hands it the settings
 * and the five MutableState holders for status, progress, error, result and loading. invoke builds
 * a fresh copy through create, bound to the given continuation, and runs invokeSuspend on it.
 * invokeSuspend first rethrows a failed resume result, then launches the task and finishes at once
 * with Unit. It does not wait for the task, so anything the task writes into those states arrives
 * after this block has returned.
 */
package app.feed;

import app.core2.ResultKt;
import app.passport.ProfileSyncTask;
import concurrent.CoroutineScope;
import concurrent.Coroutines;
import coroutines.Continuation;
import functions.ComposeFunction2;
import lang.Unit;
import runtime.MutableState;
import settings.AppSettings;
import suspending.SuspendLambda;

/** Coroutine block that launches a {@link ProfileSyncTask} in the given scope. */
public final class FirmwareLoadAction extends SuspendLambda implements ComposeFunction2 {

    public final CoroutineScope scope;

    public final MutableState statusState;

    public final MutableState progressState;

    public final MutableState errorState;

    public final AppSettings settings;

    public final MutableState resultState;

    public final MutableState loadingState;

    public FirmwareLoadAction(CoroutineScope scope, MutableState statusState, MutableState progressState, MutableState errorState, AppSettings settings, MutableState resultState, MutableState loadingState, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.statusState = statusState;
        this.progressState = progressState;
        this.errorState = errorState;
        this.settings = settings;
        this.resultState = resultState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // Each call gets its own instance through create, so continuations never mix between runs.
        // The captured scope, settings and states are passed along by reference, so every copy
        // shares them.
        return ((FirmwareLoadAction) create((Continuation) continuationArg, (CoroutineScope) scopeArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // The value argument is ignored. Only the captured fields and the new continuation carry
        // over to the copy.
        return new FirmwareLoadAction(this.scope, this.statusState, this.progressState, this.errorState, this.settings, this.resultState, this.loadingState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is thrown before anything is launched, so no task starts after a failed
        // resume.
        ResultKt.throwOnFailure(result);
        // This is launched without awaiting, so invokeSuspend returns Unit before the task runs.
        Coroutines.launch(this.scope, null, new ProfileSyncTask(0, null, this.settings, this.statusState, this.progressState, this.errorState, this.resultState, this.loadingState), 3);
        return Unit.INSTANCE;
    }
}
