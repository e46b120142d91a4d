/*
 * Holds one of two click actions for the sign-in flow, chosen by the constructor used. The code
 * variant checks the entered code and the agreement, then writes the outcome into the shared error
 * state. Only when that state is null does it mark loading and launch ResetAndSignInFlow in the
 * given scope, passing the target and the shared states. The device variant passes a found
 * device's address and name, with the context and the same states, to DefaultItems.connectDevice.
 */
package app.auth;

import android.content.Context;

import app.backup.ui.DefaultItems;
import app.core2.LocalizedStrings;
import bluetooth.FoundDevice;
import c8.ScopeState;
import la.Action;
import o5.ControllerState;
import w5.AppSettings;
import wa.Coroutines;
import wa.CoroutineScope;
import y1.MutableState;
import y9.Unit;

public final class SubmitCodeAction implements Action {
    /**
     * Set to 0 by the code-submit constructor and to 1 by the device constructor; invoke switches
     * on it, and any value other than 0 takes the device path.
     */
    public final int variant;
    /**
     * Holds a String in variant 0 and a FoundDevice in variant 1, so the cast in invoke depends on
     * variant.
     */
    public final Object target;
    /**
     * Holds a String in variant 0 and an Android Context in variant 1.
     */
    public final Object detail;
    public final CoroutineScope scope;
    public final MutableState codeState;
    public final MutableState typeState;
    public final MutableState agreedState;
    public final MutableState errorState;
    public final AppSettings settings;
    /**
     * Holds a ControllerState in variant 0 and a ScopeState in variant 1.
     */
    public final Object owner;
    public final MutableState loadingState;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        Object obj2 = this.detail;
        Object obj3 = this.owner;
        switch (this.variant) {
            case 0:
                ControllerState controllerState = (ControllerState) obj3;
                String str = (String) obj2;
                String str2 = (String) obj;
                // Without a target the detail is shown as the error; otherwise the input is validated.
                String str3 = str;
                if (str2 != null) {
                    float f = FocusHostHelper.spacing;
                    // The length check runs first, so a wrong-length code reports that message
                    // even when the box is unticked: "12345" gives the length message, "123456"
                    // with agreement false gives the terms message, and when both checks pass the
                    // result is null.
                    str3 = ((String) this.codeState.getValue()).length() != 6 ? LocalizedStrings.get("请输入 6 位验证码。", "Enter the 6-digit code.") : !((Boolean) this.agreedState.getValue()).booleanValue() ? LocalizedStrings.get("请先阅读并勾选同意用户服务协议和用户隐私协议。", "Agree to Terms and Privacy Policy first.") : null;
                }
                float f2 = FocusHostHelper.spacing;
                MutableState mutableState = this.errorState;
                mutableState.setValue(str3);
                // Reads back the value just written; with no target and a null detail this is also
                // null, so the flow launches with a null target.
                if (((String) mutableState.getValue()) == null) {
                    // Loading goes true before the launch, and nothing in this method sets it
                    // back.
                    this.loadingState.setValue(Boolean.TRUE);
                    Coroutines.launch(this.scope, null, new ResetAndSignInFlow(this.settings, str2, controllerState, this.typeState, this.codeState, this.agreedState, mutableState, this.loadingState, null), 3);
                }
                return unit;
            default:
                FoundDevice foundDevice = (FoundDevice) obj;
                String str4 = foundDevice.address;
                String str5 = foundDevice.name;
                // The states go out in the same order the device constructor took them, whatever
                // the field names suggest.
                DefaultItems.connectDevice((Context) this.detail, this.settings, this.scope, this.codeState, this.agreedState, this.errorState, (ScopeState) this.owner, this.loadingState, this.typeState, str4, str5);
                return unit;
        }
    }

    public SubmitCodeAction(FoundDevice foundDevice, Context context, AppSettings appSettings, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, ScopeState scopeState, MutableState mutableState4, MutableState mutableState5) {
        this.variant = 1;
        this.target = foundDevice;
        this.detail = context;
        this.settings = appSettings;
        this.scope = coroutineScope;
        this.codeState = mutableState;
        this.agreedState = mutableState2;
        this.errorState = mutableState3;
        this.owner = scopeState;
        this.loadingState = mutableState4;
        this.typeState = mutableState5;
    }

    public SubmitCodeAction(String str, String str2, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, AppSettings appSettings, ControllerState controllerState, MutableState mutableState5) {
        this.variant = 0;
        this.target = str;
        this.detail = str2;
        this.scope = coroutineScope;
        this.codeState = mutableState;
        this.agreedState = mutableState2;
        this.errorState = mutableState3;
        this.loadingState = mutableState4;
        this.settings = appSettings;
        this.owner = controllerState;
        this.typeState = mutableState5;
    }
}
