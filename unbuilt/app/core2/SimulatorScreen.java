/*
 * Draws a Compose screen that starts a device task for the str argument, then shows an error with
 * a retry button, a download progress line and bar, or a view built from the task's result string.
 * Five cached holders created on the first run carry state between runs: a result string, a
 * progress counter, an error string, a retry counter and a view holder. The task, the lifecycle
 * and context callbacks and the final view factory all receive these same holders. Which branch is
 * drawn depends only on whether the error and result holders are null.
 */
package app.core2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.camera2.SignalComponentsKt;
import app.device.DeviceTaskCoroutine;
import app.feed.CounterStepper;
import app.feed.DeviceActionHandler;
import app.feed.GuideNavigationAction;
import app.navigation.LambdaDispatcher;
import app.settings.AppSettings;
import app.settings.AppSettingsProvider;
import app.strings.StringConcat;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

public abstract class SimulatorScreen {

    /**
     * The DeviceActionHandler registered at the end receives the original i, not the change bits
     * computed below.
     */
    public static final void TrySimulatorScreen(o5.e0_2 controllerState, String str, String str2, y1.n_2 composer, int i) {
        ma.k_2.f(controllerState, "nav");
        composer.Z(0x2CC5507);
        // Each argument adds one of two bits, and composer decides which one. Worked example: with
        // i = 0 and the lower bit chosen for all three arguments, the value is 2 | 16 | 128 = 146.
        // Masked with 147 that still equals 146, so composer.B() decides whether all work is
        // skipped through composer.R().
        int dirtyDefault = i | (composer.i(controllerState) ? 4 : 2) | (composer.g(str) ? 32 : 16) | (composer.g(str2) ? 256 : 128);
        if ((dirtyDefault & 147) != 146 || !composer.B()) {
            // Settings are looked up from the current Android context on every run, and settings
            // is also a key for rebuilding the task below.
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            AppSettings settings = AppSettingsProvider.get(context);
            // Compose memoizes by call position, so these five cached-slot blocks must keep their
            // order. Each object is created once, while the slot still holds y1.k_2.a, and is
            // reused after that.
            composer.X(0x6E3C21FE);
            Object sharedFlow = composer.L();
            if (sharedFlow == y1.k_2.a) {
                sharedFlow = y1.b_2.w(null);
                composer.i0(sharedFlow);
            }
            // Read below as the result string; null with no error selects the progress branch.
            y1.i2_2 state = (y1.u0_2) sharedFlow;
            Object cachedCounter = CanvasUtils.cached(0x6E3C21FE, composer, false);
            if (cachedCounter == y1.k_2.a) {
                // Starts at 0, and its g() value feeds both progress texts and the progress bar.
                cachedCounter = new y1.a1_2(0);
                composer.i0(cachedCounter);
            }
            y1.a1_2 counter = (y1.a1_2) cachedCounter;
            Object counter2 = CanvasUtils.cached(0x6E3C21FE, composer, false);
            if (counter2 == y1.k_2.a) {
                counter2 = y1.b_2.w(null);
                composer.i0(counter2);
            }
            // Error holder: any non-null value selects the error branch, which wins over a loaded
            // result.
            y1.i2_2 holder2 = (y1.u0_2) counter2;
            Object cachedState = CanvasUtils.cached(0x6E3C21FE, composer, false);
            if (cachedState == y1.k_2.a) {
                // Retry counter: its value is one of the task effect's keys, and the retry
                // button's CounterStepper is built on it.
                cachedState = new y1.a1_2(0);
                composer.i0(cachedState);
            }
            y1.a1_2 counterState = (y1.a1_2) cachedState;
            Object counter4 = CanvasUtils.cached(0x6E3C21FE, composer, false);
            if (counter4 == y1.k_2.a) {
                counter4 = y1.b_2.w(null);
                composer.i0(counter4);
            }
            // Shared by all three LambdaDispatcher callbacks, so the lifecycle, context and
            // view-factory handlers all work on one holder.
            y1.u0_2 viewHolder = (y1.u0_2) counter4;
            composer.p(false);
            Integer retryCount = counterState.g();
            composer.X(0xB705216F);
            // 112 masks the two bits that str can add, so equality with 32 means composer chose
            // the higher bit for str. Example: i = 0 and composer.g(str) true gives 32 & 112 = 32,
            // so the task is rebuilt with the new str even when settings is unchanged.
            boolean cachedDispatcher = composer.i(settings) | ((dirtyDefault & 112) == 32);
            Object cachedDispatcher2 = composer.L();
            if (cachedDispatcher || cachedDispatcher2 == y1.k_2.a) {
                // The task receives the error holder, settings, str, the progress counter and the
                // result holder, which are the same objects the branches below read.
                DeviceTaskCoroutine deviceTaskCoroutine = new DeviceTaskCoroutine(holder2, settings, str, counter, state, null, 0x05);
                composer.i0(deviceTaskCoroutine);
                cachedDispatcher2 = deviceTaskCoroutine;
            }
            la.e_2 composeFunction2 = (la.e_2) cachedDispatcher2;
            composer.p(false);
            // Restarts the task whenever the argument or the retry counter changes
            y1.b_2.g(str, retryCount, composeFunction2, composer);
            androidx.lifecycle.r0_2 lifecycle = ((androidx.lifecycle.t_2) composer.k(k5.b_2.a)).f();
            composer.X(0x9EA2E8C6);
            boolean ownerRegistry = composer.i(lifecycle);
            Object lifecycleState = composer.L();
            if (ownerRegistry || lifecycleState == y1.k_2.a) {
                LambdaDispatcher lifecycleEffect = new LambdaDispatcher(9, lifecycle, viewHolder);
                composer.i0(lifecycleEffect);
                lifecycleState = lifecycleEffect;
            }
            la.c_2 callback = (la.c_2) lifecycleState;
            composer.p(false);
            y1.b_2.d(lifecycle, callback, composer);
            composer.X(0x9EA2E8C6);
            boolean composableObject = composer.i(context);
            Object someObject = composer.L();
            if (composableObject || someObject == y1.k_2.a) {
                LambdaDispatcher contextEffect = new LambdaDispatcher(10, context, viewHolder);
                composer.i0(contextEffect);
                someObject = contextEffect;
            }
            la.c_2 callback2 = (la.c_2) someObject;
            composer.p(false);
            // Keyed on the constant y9.o_2.a rather than on context, so a new context only
            // replaces the callback object kept in the slot.
            y1.b_2.d(y9.o_2.a, callback2, composer);
            FillElement modifier = androidx.compose.foundation.layout.d_2.c;
            b1.d_2 arrangement = b1.j_2.c;
            k2.f_2 alignment = k2.c_2.V;
            b1.z_2 measurePolicy = b1.x_2.a(arrangement, alignment, composer, 0);
            // This node setup order (constructor, then measure policy, locals, key hash and
            // modifier) is repeated for each inner container. It must stay balanced with the
            // closing p calls after each block.
            int compositeKeyHash = composer.P;
            y1.g1_2 compositionLocalMap = composer.m();
            k2.p_2 modifier2 = k2.a_2.c(modifier, composer);
            j3.i_2 constructor = j3.j_2.b;
            composer.b0();
            if (!composer.O) {
                composer.l0();
            } else {
                composer.l(constructor);
            }
            j3.h setMeasurePolicy = j3.j_2.f;
            y1.b_2.A(measurePolicy, setMeasurePolicy, composer);
            j3.h setCompositionLocal = j3.j_2.e;
            y1.b_2.A(compositionLocalMap, setCompositionLocal, composer);
            j3.h setCompositeKeyHash = j3.j_2.g;
            if (composer.O || !ma.k_2.a(composer.L(), compositeKeyHash)) {
                CanvasUtils.updateCompositeKey(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(modifier2, setModifier, composer);
            String titleZh;
            String titleEn;
            // When ua.j_2.y(str2) holds, a fixed title is used; otherwise str2 follows the prefix,
            // so "Snake" gives "Try · Snake".
            if (ua.j_2.y(str2)) {
                titleZh = "模拟器试玩";
                titleEn = "Try in simulator";
            } else {
                titleZh = "试玩 · ".concat(str2);
                titleEn = "Try · ".concat(str2);
            }
            String string = LocalizedStrings.of(titleZh, titleEn);
            composer.X(0x4C5DE2);
            boolean disabledMessage = composer.i(controllerState);
            Object disabledMessageText = composer.L();
            if (disabledMessage || disabledMessageText == y1.k_2.a) {
                // Keyed on the nav controller, so a new controller yields a new
                // GuideNavigationAction for the header row.
                GuideNavigationAction action = new GuideNavigationAction(controllerState, 0);
                composer.i0(action);
                disabledMessageText = action;
            }
            la.a_2 action2 = (la.a_2) disabledMessageText;
            composer.p(false);
            SignalComponentsKt.IconTextRow(string, action2, null, composer, 0, 4);

            String string_value = (String) state.getValue();
            String string_error = (String) holder2.getValue();

            // Shows an error with retry, the download progress, or the loaded view
            if (string_error != null) {
                composer.X(0x1E94A704);
                k2.p_2 modifier3 = androidx.compose.foundation.layout.a_2.k(k2.m_2.a, SignalComponentsKt.spacing);
                b1.z_2 measurePolicy2 = b1.x_2.a(b1.j_2.h(12), alignment, composer, 0x06);
                int compositeKeyHash2 = composer.P;
                y1.g1_2 compositionLocalMap2 = composer.m();
                k2.p_2 modifier4 = k2.a_2.c(modifier3, composer);
                composer.b0();
                if (!composer.O) {
                    composer.l0();
                } else {
                    composer.l(constructor);
                }
                y1.b_2.A(measurePolicy2, setMeasurePolicy, composer);
                y1.b_2.A(compositionLocalMap2, setCompositionLocal, composer);
                if (composer.O || !ma.k_2.a(composer.L(), compositeKeyHash2)) {
                    CanvasUtils.updateCompositeKey(compositeKeyHash2, composer, compositeKeyHash2, setCompositeKeyHash);
                }
                y1.b_2.A(modifier4, setModifier, composer);
                // The text is read again from holder2 here instead of reusing string_error.
                String string2 = (String) holder2.getValue();
                ma.k_2.c(string2);
                SignalComponentsKt.StyledText(string2, null, null, composer, 0, 6);
                String string3 = LocalizedStrings.of("重试", "Retry");
                composer.X(0x4C5DE2);
                Object stepper = composer.L();
                if (stepper == y1.k_2.a) {
                    // Built once with no keys, on counterState, the same holder whose value keys
                    // the task effect above.
                    CounterStepper retryAction = new CounterStepper(counterState, 3);
                    composer.i0(retryAction);
                    stepper = retryAction;
                }
                la.a_2 action3 = (la.a_2) stepper;
                composer.p(false);
                SignalComponentsKt.ActionButton(string3, null, false, false, action3, composer, 0x6000, 0x0E);
                composer.p(true);
                composer.p(false);
            }
            else if (string_value == null) {
                composer.X(0x1E94C3F6);
                k2.p_2 modifier5 = androidx.compose.foundation.layout.a_2.k(k2.m_2.a, SignalComponentsKt.spacing);
                b1.z_2 measurePolicy3 = b1.x_2.a(b1.j_2.h(12), alignment, composer, 0x06);
                int compositeKeyHash3 = composer.P;
                y1.g1_2 compositionLocalMap3 = composer.m();
                k2.p_2 modifier6 = k2.a_2.c(modifier5, composer);
                composer.b0();
                if (!composer.O) {
                    composer.l0();
                } else {
                    composer.l(constructor);
                }
                y1.b_2.A(measurePolicy3, setMeasurePolicy, composer);
                y1.b_2.A(compositionLocalMap3, setCompositionLocal, composer);
                if (composer.O || !ma.k_2.a(composer.L(), compositeKeyHash3)) {
                    CanvasUtils.updateCompositeKey(compositeKeyHash3, composer, compositeKeyHash3, setCompositeKeyHash);
                }
                y1.b_2.A(modifier6, setModifier, composer);
                // The Chinese text is built first and passed into formatProgress along with the
                // English prefix; only the returned string5 is displayed.
                String string4 = StringConcat.join(counter.g(), "正在下载玩法固件… ", "%");
                String string5 = CanvasUtils.formatProgress(counter.g(), "Downloading app firmware… ", "%", string4);
                // The text colour follows the theme: the dark or light ERROR constant, chosen by
                // ThemeChecks.isDarkTheme().
                u1.w5_2.b(string5, null,
                        ThemeChecks.isDarkTheme() ? DarkColors.ERROR : LightColors.ERROR,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                SignalComponentsKt.ProgressBar(counter.g(), 0, composer);
                composer.p(true);
                composer.p(false);
            }
            else {
                composer.X(0xB4087A18);
                composer.X(0x9EA2E8C6);
                // Rebuilt whenever the result string changes, so a new result yields a new
                // LambdaDispatcher bound to the same viewHolder.
                boolean stringObject2 = composer.g(string_value);
                Object stringObject3 = composer.L();
                if (stringObject2 || stringObject3 == y1.k_2.a) {
                    LambdaDispatcher viewFactory = new LambdaDispatcher(11, string_value, viewHolder);
                    composer.i0(viewFactory);
                    stringObject3 = viewFactory;
                }
                la.c_2 callback3 = (la.c_2) stringObject3;
                composer.p(false);
                // The factory is handed to androidx.compose.ui.viewinterop.a_2.b with the outer
                // fill modifier.
                androidx.compose.ui.viewinterop.a_2.b(callback3, modifier, null, composer, 0x30);
                composer.p(false);
            }
            composer.p(true);
        }
        else {
            composer.R();
        }
        // When composer.t() returns a scope, a DeviceActionHandler holding the original arguments
        // and i is stored in its d field.
        y1.l1_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new DeviceActionHandler(controllerState, str, str2, i, 0);
        }
    }
}
