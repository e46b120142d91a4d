/*
 * Runs as a suspend block that turns a pending serial number into navigation to the matching
 * Bluetooth device. invoke calls k to build a fresh instance over the same controller state and
 * three mutable states, then runs m with Unit. m reads the pending serial and the current device
 * list, picks a device and navigates to it. Before navigating it clears the pending serial and the
 * job state, so the same serial is not used twice. Both classIds run the same lookup.
 */
package app.passport;

import app.core2.DeviceScreens;
import app.player.PlayerControls;
import bluetooth.DeviceMode;
import bluetooth.FoundDevice;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.List;

public final class WifiSelectionHandler extends ea.j_2 implements Function2 {
    /**
     * Passed to DeviceScreens.navigateToDevice together with the chosen device's mode and address.
     */
    public final o5.e0_2 composeState;
    public final int classId;
    /**
     * relayState holds the pending serial as a String or null, relayFlow holds the List of
     * FoundDevice searched, and relayJob is only ever set to null, here on a successful match.
     */
    public final y1.u0_2 relayState;
    public final y1.u0_2 relayFlow;
    public final y1.u0_2 relayJob;

    public WifiSelectionHandler(o5.e0_2 controllerState, y1.u0_2 mutableState, y1.u0_2 mutableState2, y1.u0_2 mutableState3, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.composeState = controllerState;
        this.relayState = mutableState;
        this.relayFlow = mutableState2;
        this.relayJob = mutableState3;
    }

    /**
     * Each call makes a new instance for the given continuation and resumes it with Unit, so m
     * never sees a failure result from this path.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return ((WifiSelectionHandler) k((Continuation) obj2, (CoroutineScope) obj)).m(Unit.INSTANCE);
            default:
                return ((WifiSelectionHandler) k((Continuation) obj2, (CoroutineScope) obj)).m(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation k(Continuation continuation, Object obj) {
        switch (this.classId) {
            case 0:
                return new WifiSelectionHandler(this.composeState, this.relayState, this.relayFlow, this.relayJob, continuation, 0);
            default:
                return new WifiSelectionHandler(this.composeState, this.relayState, this.relayFlow, this.relayJob, continuation, 1);
        }
    }

    // Looks up the device whose serial number is pending, preferring one in installer mode, and opens it
    @Override
    public final Object m(Object obj) {
        switch (this.classId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // A null serial means nothing is pending, and the block returns without reading
                // the list.
                String serial = (String) this.relayState.getValue();
                if (serial != null) {
                    List devices = (List) this.relayFlow.getValue();
                    Object match = null;
                    Iterator iterator = devices.iterator();
                    // First pass: the first device in list order that is in INSTALLER mode and
                    // whose serialNumber matches through ua.q_2.g with its flag true.
                    while (true) {
                        if (iterator.hasNext()) {
                            Object next = iterator.next();
                            FoundDevice candidate = (FoundDevice) next;
                            if (candidate.mode == DeviceMode.INSTALLER && ua.q_2.g(candidate.serialNumber, serial, true)) {
                                match = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    FoundDevice device = (FoundDevice) match;
                    // Fallback pass over the list read again from relayFlow: the first device of
                    // any mode whose serial matches the same way.
                    if (device == null) {
                        Iterator fallbackIterator = ((List) this.relayFlow.getValue()).iterator();
                        while (fallbackIterator.hasNext()) {
                            FoundDevice candidate = (FoundDevice) fallbackIterator.next();
                            if (ua.q_2.g(candidate.serialNumber, serial, true)) {
                                device = candidate;
                                break;
                            }
                        }
                    }
                    // If neither pass finds a device, the pending serial and the job state are
                    // left as they were. On a match both are cleared before navigating.
                    if (device != null) {
                        this.relayState.setValue(null);
                        this.relayJob.setValue(null);
                        DeviceScreens.navigateToDevice(this.composeState, device.mode, device.address);
                    }
                }
                return Unit.INSTANCE;
            // Same two-pass lookup and clearing as case 0, working on the same fields.
            default:
                ResultKt.throwOnFailure(obj);
                List playerItems = PlayerControls.items;
                String serial2 = (String) this.relayState.getValue();
                if (serial2 != null) {
                    List devices2 = (List) this.relayFlow.getValue();
                    Object match2 = null;
                    Iterator iterator2 = devices2.iterator();
                    while (true) {
                        if (iterator2.hasNext()) {
                            Object next2 = iterator2.next();
                            FoundDevice candidate2 = (FoundDevice) next2;
                            if (candidate2.mode == DeviceMode.INSTALLER && ua.q_2.g(candidate2.serialNumber, serial2, true)) {
                                match2 = next2;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    FoundDevice device2 = (FoundDevice) match2;
                    if (device2 == null) {
                        Iterator fallbackIterator2 = ((List) this.relayFlow.getValue()).iterator();
                        while (fallbackIterator2.hasNext()) {
                            FoundDevice candidate2 = (FoundDevice) fallbackIterator2.next();
                            if (ua.q_2.g(candidate2.serialNumber, serial2, true)) {
                                device2 = candidate2;
                                break;
                            }
                        }
                    }
                    if (device2 != null) {
                        this.relayState.setValue(null);
                        this.relayJob.setValue(null);
                        DeviceScreens.navigateToDevice(this.composeState, device2.mode, device2.address);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
