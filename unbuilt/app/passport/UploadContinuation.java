/*
 * Runs one upload as a coroutine body. It captures the view model, device id, profile snapshot,
 * options pair, host, path, key and salt, and hands them all to the view model's repository.
 * invoke builds a fresh instance through create and runs it at once, and create passes the same
 * references into the copy, so the key and salt arrays are shared between instances.
 */
package app.passport;

import app.core2.ResultKt;
import base.Pair;
import base.ProfileSnapshot;
import base.Unit;
import continuation.Continuation;
import functions.ComposeFunction2;
import lambdas.SuspendLambda;
import scope.CoroutineScope;

/**
 * Arity 2, passed to the superclass, matches invoke's scope and continuation pair.
 */
public final class UploadContinuation extends SuspendLambda implements ComposeFunction2 {
    public final byte[] key;
    public final String deviceId;
    public final String host;
    public final String path;
    public final ProfileSnapshot profile;
    public final Pair options;
    public final byte[] salt;
    public Object result;
    public final BootMusicViewModel uploader;

    public UploadContinuation(BootMusicViewModel uploader, String deviceId, ProfileSnapshot profile, Pair options, String host, String path, byte[] key, byte[] salt, Continuation continuation) {
        super(2, continuation);
        this.uploader = uploader;
        this.deviceId = deviceId;
        this.profile = profile;
        this.options = options;
        this.host = host;
        this.path = path;
        this.key = key;
        this.salt = salt;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Arguments arrive as scope then continuation; create takes them in the reverse order.
        return ((UploadContinuation) create((Continuation) o2, (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        UploadContinuation u = new UploadContinuation(this.uploader, this.deviceId, this.profile, this.options, this.host, this.path, this.key, this.salt, continuation);
        // The scope is kept in result and read back at the start of invokeSuspend.
        u.result = value;
        return u;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value is a failure, before any upload starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.result;
        BootMusicViewModel uploader = this.uploader;
        String deviceId = this.deviceId;
        ProfileSnapshot profile = this.profile;
        Pair options = this.options;
        String host = this.host;
        String path = this.path;
        byte[] key = this.key;
        byte[] salt = this.salt;
        // Any Throwable from upload is caught, so the coroutine always completes with Unit whether
        // or not the upload succeeded.
        try {
            uploader.repository.upload(deviceId, profile, options, host, path, key, salt);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        return Unit.INSTANCE;
    }
}
