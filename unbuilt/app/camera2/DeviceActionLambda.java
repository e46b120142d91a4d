/*
 * Zero-argument action whose behaviour depends on kind, with the four captured objects meaning
 * different things in each branch. Branches cover a Bluetooth permission check, provisioning
 * connect, clearing pending send state, video-failure fallback, dialog confirm, language and theme
 * switching, closing a picker, disconnecting, resolving a scanned pad back into the web page, and
 * saving edited text. The constructors place their arguments into different fields, so a caller
 * must match the order the chosen branch reads. For example, the Enum constructor stores the
 * choice in second, which kinds 5 and 6 read.
 */
package app.camera2;

import android.app.Activity;
import android.app.LocaleManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;
import android.widget.Toast;

import app.ble2.BleWebBridge;
import app.ble2.MotionPadDevice;
import app.core2.DeviceConnector;
import app.core2.DeviceSetup;
import app.core2.LocaleUtils;
import app.core2.LocalizedStrings;
import app.device.ProvisionController;
import app.feed.GuideUrls;
import app.language.Language;
import app.passport.BootMusicViewModel;
import app.passport.PassportScreenKt;
import app.theme.ThemeChecks;
import app.theme.ThemeMode;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceActionLambda implements la.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeviceActionLambda(int kind, Object first, Object second, Object third, y1.u0_2 fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final java.lang.Object b() {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        switch (kind) {
            case 0: {
                Context context = (Context) first;
                la.a_2 onGranted = (la.a_2) second;
                c.l_2 permissionLauncher = (c.l_2) third;
                y1.u0_2 grantedState = (y1.u0_2) fourth;
                String[] permissions;
                // API 31 and later need scan and connect; older releases need fine location
                // instead.
                if (Build.VERSION.SDK_INT >= 31) {
                    permissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
                } else {
                    permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                }
                // The first permission for which p8.yf.a returns non-zero launches a request for
                // the whole set and ends the action. Only when every check returns 0 is
                // grantedState set true and onGranted called.
                for (String permission : permissions) {
                    if (p8.yf.a(context, permission) != 0) {
                        permissionLauncher.a(Build.VERSION.SDK_INT >= 31
                                ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}
                                : new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                        return y9.o_2.a;
                    }
                }
                grantedState.setValue(Boolean.TRUE);
                onGranted.b();
                return y9.o_2.a;
            }
            case 1: {
                final ProvisionController provisionController = (ProvisionController) second;
                final Context context = (Context) first;
                final String address = (String) third;
                final String argument = (String) fourth;
                // Wi-Fi state is cleared even when the address resolves to no device, in which
                // case no connection is attempted.
                provisionController.clearWifiState();
                BluetoothDevice bluetoothDevice = DeviceSetup.getBluetoothDevice(context, address);
                if (bluetoothDevice != null) {
                    provisionController.connectDevice(bluetoothDevice, argument);
                }
                return y9.o_2.a;
            }
            case 2: {
                BootMusicViewModel bootMusicViewModel = (BootMusicViewModel) first;
                y1.u0_2 busyState = (y1.u0_2) fourth;
                y1.u0_2 firstPendingState = (y1.u0_2) second;
                y1.u0_2 secondPendingState = (y1.u0_2) third;
                // Clearing happens only when not busy and the view model has no send state;
                // otherwise the action does nothing.
                if (!((Boolean) busyState.getValue()).booleanValue() && bootMusicViewModel.getSendState() == null) {
                    PassportScreenKt.clearPendingState(firstPendingState, secondPendingState, busyState);
                }
                return y9.o_2.a;
            }
            case 3: {
                Context context = (Context) first;
                y1.u0_2 firstState = (y1.u0_2) fourth;
                y1.u0_2 secondState = (y1.u0_2) second;
                y1.u0_2 fallbackState = (y1.u0_2) third;
                // The first two flags are turned off and the fallback flag on before the short
                // toast (duration 0) is shown, with its text chosen by LocalizedStrings.pick.
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(Boolean.FALSE);
                fallbackState.setValue(Boolean.TRUE);
                Toast.makeText(context, LocalizedStrings.pick("视频暂未上传到服务器或加载失败，可先按下方图文步骤操作", "Video unavailable — follow steps below"), 0).show();
                return y9.o_2.a;
            }
            case 4: {
                y1.u0_2 dialogState = (y1.u0_2) fourth;
                la.e_2 onConfirm = (la.e_2) first;
                y1.a1_2 intState = (y1.a1_2) second;
                y1.u0_2 flagState = (y1.u0_2) third;
                // The dialog is closed before onConfirm runs, and onConfirm receives the int state
                // and flag state as they are at that moment.
                dialogState.setValue(Boolean.FALSE);
                java.lang.Integer value = intState.g();
                Boolean flag = (Boolean) flagState.getValue();
                onConfirm.e(value, flag);
                return y9.o_2.a;
            }
            case 5: {
                Language language = (Language) second;
                Context context = (Context) first;
                y1.u0_2 dialogState = (y1.u0_2) fourth;
                y1.u0_2 languageState = (y1.u0_2) third;
                // The dialog always closes, but picking the current language changes nothing else.
                dialogState.setValue(Boolean.FALSE);
                if (language != (Language) languageState.getValue()) {
                    languageState.setValue(language);
                    String tag = language.tag;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 33) {
                        LocaleManager localeManager = (LocaleManager) context.getSystemService(LocaleManager.class);
                        // A null tag becomes an empty locale list for LocaleManager. Below API 33
                        // the tag, possibly null, is written to the "language" preferences under
                        // "choice".
                        LocaleList localeList = tag != null ? LocaleList.forLanguageTags(tag) : LocaleList.getEmptyLocaleList();
                        localeManager.setApplicationLocales(localeList);
                    } else {
                        context.getSharedPreferences("language", 0).edit().putString("choice", tag).apply();
                    }
                    LocaleUtils.applyLocale(context);
                    // Older releases have no per-app locale API, so the activity is rebuilt.
                    if (sdk < 33) {
                        Activity activity = (Activity) (context instanceof Activity ? context : null);
                        if (activity != null) {
                            activity.recreate();
                        }
                    }
                }
                return y9.o_2.a;
            }
            case 6: {
                ThemeMode themeMode = (ThemeMode) second;
                Context context = (Context) first;
                y1.u0_2 dialogState = (y1.u0_2) fourth;
                y1.u0_2 themeState = (y1.u0_2) third;
                dialogState.setValue(Boolean.FALSE);
                // Picking the current theme only closes the dialog. Otherwise the new key is saved
                // under "theme"/"mode" before ThemeChecks.applyTheme, which runs after the save.
                if (themeMode != (ThemeMode) themeState.getValue()) {
                    themeState.setValue(themeMode);
                    y1.d1_2 modeState = ThemeChecks.modeState;
                    context.getSharedPreferences("theme", 0).edit().putString("mode", themeMode.key).apply();
                    ThemeChecks.applyTheme(context);
                }
                return y9.o_2.a;
            }
            case 7: {
                o5.e0_2 pickerState = (o5.e0_2) first;
                // The picker is closed through the bridge with both states before pickerState.m()
                // runs.
                DeviceConnector.closePicker((BleWebBridge) second, (y1.u0_2) fourth, (y1.u0_2) third);
                pickerState.m();
                return y9.o_2.a;
            }
            case 8: {
                BleWebBridge bleWebBridge = (BleWebBridge) first;
                String deviceId = (String) second;
                y1.u0_2 connectedState = (y1.u0_2) fourth;
                y1.u0_2 visibleState = (y1.u0_2) third;
                bleWebBridge.disconnect(deviceId);
                // The map is read right after disconnect; at most one entry hides the view, while
                // two or more leave it shown.
                if (((Map) connectedState.getValue()).size() <= 1) {
                    visibleState.setValue(Boolean.FALSE);
                }
                return y9.o_2.a;
            }
            case 9: {
                BleWebBridge bleWebBridge = (BleWebBridge) first;
                String requestId = (String) second;
                MotionPadDevice motionPadDevice = (MotionPadDevice) third;
                ((y1.u0_2) fourth).setValue(null);
                bleWebBridge.stopScan();
                String padJson;
                try {
                    padJson = new JSONObject().put("id", motionPadDevice.address).put("name", motionPadDevice.name).toString();
                } catch (JSONException e) {
                    // A JSONException escapes unchecked through rethrow, so the page is never
                    // called with a partial object.
                    throw rethrow(e);
                }
                // The script is assembled by q.u_2.d from these pieces. The request id goes
                // through JSONObject.quote so it reaches the page as a quoted, escaped string, and
                // the pad object goes in as raw JSON.
                bleWebBridge.evaluateScript(q.u_2.d("window.__apBleResolve(", JSONObject.quote(requestId), ", ", padJson, ");"));
                return y9.o_2.a;
            }
            default: {
                String raw = (String) first;
                SharedPreferences sharedPreferences = (SharedPreferences) second;
                y1.u0_2 textState = (y1.u0_2) fourth;
                y1.u0_2 editingState = (y1.u0_2) third;
                List toolNames = GuideUrls.toolNames;
                // The same result of ua.j_2.M with 120 is shown in textState and written to
                // preferences, so the displayed and stored text always match. Editing is switched
                // off in between.
                String limited = ua.j_2.M(120, raw);
                textState.setValue(limited);
                editingState.setValue(Boolean.FALSE);
                sharedPreferences.edit().putString("ai_passport_creator_app_v1", limited).apply();
                return y9.o_2.a;
            }
        }
    }

    /**
     * Always builds kind 1, with context in first, controller in second, address in third and
     * argument in fourth.
     */
    public DeviceActionLambda(ProvisionController provisionController, Context context, String address, String argument) {
        this.kind = 1;
        this.second = provisionController;
        this.first = context;
        this.third = address;
        this.fourth = argument;
    }

    /**
     * The choice goes into second, the field read as Language by kind 5 and as ThemeMode by kind
     * 6.
     */
    public DeviceActionLambda(Enum choice, Context context, y1.u0_2 fourth, y1.u0_2 third, int kind) {
        this.kind = kind;
        this.second = choice;
        this.first = context;
        this.fourth = fourth;
        this.third = third;
    }

    public DeviceActionLambda(Object first, Object second, y1.u0_2 fourth, y1.u0_2 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    public DeviceActionLambda(Object first, y1.u0_2 fourth, y1.u0_2 second, y1.u0_2 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception propagates with its own type. The
        // declared RuntimeException return lets callers write throw rethrow(e) where the compiler
        // needs a throw.
        throw (T) thrown;
    }

}
