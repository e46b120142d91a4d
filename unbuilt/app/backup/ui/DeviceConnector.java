/*
 * Runs one connection attempt as a coroutine body. If the scope is inactive, it runs the scope's
 * action instead. If a non-empty address is set and no provisioner exists yet, it resolves a
 * display name from the scan results and starts DefaultItems.connect. In every other case it stops
 * the BLE scanner. Progress, errors and the provisioner reach the screen only through the
 * MutableState holders passed on to connect.
 */
package app.backup.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.core2.ResultKt;

import bluetooth.FoundDevice;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import settings.AppSettings;

import state.ScopeState;

public final class DeviceConnector extends SuspendLambda implements Function2 {
    public final ScopeState scope;
    public final String address;
    public final AppSettings bleManager;
    public final MutableState provisionerState;
    public final State scanResults;
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final MutableState errorState;
    public final MutableState statusState;
    public final MutableState deviceNameState;
    public final MutableState progressState;

    public DeviceConnector(ScopeState scopeState, String str, AppSettings appSettings, MutableState mutableState, State state, Context context, CoroutineScope coroutineScope, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Continuation continuation) {
        super(2, continuation);
        this.scope = scopeState;
        this.address = str;
        this.bleManager = appSettings;
        this.provisionerState = mutableState;
        this.scanResults = state;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.errorState = mutableState2;
        this.statusState = mutableState3;
        this.deviceNameState = mutableState4;
        this.progressState = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy through k and runs its body directly with Unit; whatever
        // invokeSuspend returns is dropped and Unit is returned.
        DeviceConnector deviceConnector = (DeviceConnector) k((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        deviceConnector.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation k(Continuation continuation, Object obj) {
        // k copies every captured value into a new instance bound to the given continuation, so
        // each run starts from the same inputs.
        return new DeviceConnector(this.scope, this.address, this.bleManager, this.provisionerState, this.scanResults, this.context, this.coroutineScope, this.errorState, this.statusState, this.deviceNameState, this.progressState, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        ResultKt.throwOnFailure(obj);
        ScopeState scopeState = this.scope;
        Unit unit = Unit.INSTANCE;
        // An inactive scope short-circuits: only scopeState.action is invoked, and neither connect
        // nor the scanner stop happens.
        if (!scopeState.active) {
            ((Function0) scopeState.action).invoke();
            return unit;
        }
        String str = this.address;
        if (str.length() > 0) {
            List items = DefaultItems.items;
            // A non-null provisionerState skips connecting and falls through to stopping the
            // scanner, so running again after a provisioner is set starts no second connection.
            if (this.provisionerState.getValue() == null) {
                // Look up the scanned device with this address to get its name
                Iterator iterator = ((List) this.scanResults.getValue()).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        obj2 = iterator.next();
                        if (Intrinsics.areEqual(((FoundDevice) obj2).address, str)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                FoundDevice foundDevice = (FoundDevice) obj2;
                String str2;
                // A missing match and a match with a null name both fall back to AI Passport, for
                // example when the address is no longer in the current scan list.
                if (foundDevice == null || (str2 = foundDevice.name) == null) {
                    str2 = "AI Passport";
                }
                // The scope, context and all holders are passed through unchanged, and the return
                // right after skips the scanner stop below.
                DefaultItems.connect(this.context, this.bleManager, this.coroutineScope, this.errorState, this.statusState, this.provisionerState, scopeState, this.deviceNameState, this.progressState, str, str2);
                return unit;
            }
        }
        // Reached with an empty address or an existing provisioner.
        this.bleManager.scanner.stop();
        return unit;
    }
}
