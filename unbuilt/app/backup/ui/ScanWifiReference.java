/*
 * Wraps the BlufiScreen scanWifi function as a zero-argument callback: the constructor captures
 * the coroutine scope and four state holders, and every invoke forwards them unchanged to
 * DefaultItems.scanWifi.
 */
package app.backup.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ScanWifiReference extends FunctionReferenceImpl implements Function0 {
    public final CoroutineScope scope;
    public final MutableState wifiList;
    public final MutableState selectedSsid;
    public final MutableState scanState;
    public final MutableState statusState;

    public ScanWifiReference(CoroutineScope scope, MutableState wifiList, MutableState selectedSsid, MutableState scanState, MutableState statusState) {
        // The name and JVM signature strings passed to super describe the referenced function to
        // Kotlin's function-reference support, so they have to match the scanWifi parameter list
        // if that list changes.
        super(0, Intrinsics.Kotlin.class, "scanWifi", "BlufiScreen$scanWifi(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.scope = scope;
        this.wifiList = wifiList;
        this.selectedSsid = selectedSsid;
        this.scanState = scanState;
        this.statusState = statusState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DefaultItems.scanWifi(this.scope, this.wifiList, this.selectedSsid, this.scanState, this.statusState);
        return Unit.INSTANCE;
    }
}
