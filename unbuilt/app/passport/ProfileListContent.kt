/*
 * Builds the profile screen's lazy list from state captured at construction and emits items in a
 * fixed order. First comes the header of button samples, then at most one status item chosen from
 * Bluetooth, sign-in and location checks, then optional error and name messages. The edition list
 * follows, and the list ends with navigation, tool, USB and action items. Because the class
 * implements (LazyListScope) -> Unit, an instance can be passed directly as list content, and
 * every MutableState is read again on each invocation.
 */
package app.passport

import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.camera2.ButtonSamples
import app.navigation.SettingsNavigation
import bluetooth.BleScanner
import c8.ScopeState
import firmware.UsbState
import o5.e0_2
import w5.AppSettings

/**
 * Content of the profile list's `LazyColumn`: the caller hands over the state once and the list
 * stays a flat sequence of `item {}` calls.
 */
class ProfileListContent(
    private val session: BleScanner,
    private val user: ScopeState,
    private val context: Context,
    private val avatarState: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val emailState: MutableState<String?>,
    private val phoneState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val items: List<AppEdition>,
    private val navController: e0_2,
    private val settings: AppSettings,
    private val uiState: MutableState<UsbState>,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            item {
                // The header gets the same four MutableState holders that EditionListLambda
                // receives below, so both read and write shared values.
                ButtonSamples(
                    session = session,
                    user = user,
                    avatarState = avatarState,
                    nameState = nameState,
                    emailState = emailState,
                    phoneState = phoneState,
                )
            }
            // The first matching branch wins, in this order: a null adapter, then an inactive
            // user, then Bluetooth disabled, which shows LocationPrompt. For example, with an
            // adapter present, the user active and Bluetooth on, control falls through to the
            // location check below.
            if (session.adapter == null) {
                item { NoBluetoothContent() }
            } else if (!user.active) {
                item {
                    SignedInOutCtaButtonLambda(user)
                }
            } else if (!session.isBluetoothEnabled()) {
                item { LocationPrompt(context) }
            } else {
                // Below API 31, show a hint when neither the GPS nor the network provider is enabled.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val lmEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    // If either provider is on, nothing is added here. From API 31 upward this
                    // branch never adds an item.
                    if (!lmEnabled) item { LocationHintItem(context) }
                }
            }
            // A null errorState or nameState emits no item, so each message appears only while its
            // value is set; errorState goes to ProgressSpinner and nameState to BrightnessManager.
            errorState.value?.let { msg ->
                item {
                    ProgressSpinner(message = msg)
                }
            }
            nameState.value?.let { msg ->
                item {
                    BrightnessManager(message = msg)
                }
            }
            item {
                EditionListLambda(
                    items = items,
                    navController = navController,
                    avatarState = avatarState,
                    nameState = nameState,
                    emailState = emailState,
                    phoneState = phoneState,
                    settings = settings,
                )
            }
            // The settings navigation item is added only when firstSupported() on the current USB
            // state returns non-null.
            if (uiState.value.firstSupported() != null) {
                item {
                    SettingsNavigation(navController)
                }
            }
            // This and the next three items are always emitted, whatever the Bluetooth or sign-in
            // state.
            item { BackStackManager() }
            item {
                ToolsPanelAction(navController)
            }
            item {
                UsbStatusItem(uiState)
            }
            item {
                // ProfileActions receives the same uiState holder as UsbStatusItem, so both
                // observe one USB state.
                ProfileActions(uiState = uiState, navController = navController)
            }
        }
    }
}
