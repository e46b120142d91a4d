/*
 * Dispatches a two-argument composable call to one of many screen functions, chosen by a stored
 * switchId. invoke casts its first argument to the Composer and unboxes the second. It then calls
 * the selected screen with the stored ControllerState, the composer and
 * ComposerUtils.updateChangedFlags(1), and returns Unit in every branch.
 */
package app.navigation;

import app.passport.PassportScreenKt;

import o5.ControllerState;

import app.core2.DeviceConnector;
import app.core2.DeviceScreens;
import app.core2.MeScreens;
import app.core2.ProfileScreens;
import app.core2.BindScreens;

import q8.AboutScreens;
import q8.BackupScreens;

import y1.ComposerUtils;
import y1.Composer;

import y9.Unit;

import la.ComposeFunction2;

import app.auth.Dimens;
import app.auth.StorePage;

public final class BinaryLambdaDispatcher implements ComposeFunction2 {

    /**
     * Picks the screen in invoke. Values 0 to 18 have explicit cases, and any other value shows
     * AboutScreen.
     */
    public final int switchId;
    /**
     * Navigation controller state, passed unchanged to whichever screen is called.
     */
    public final ControllerState controller;

    /**
     * Takes the switch id as the last argument, not the first.
     */
    public BinaryLambdaDispatcher(ControllerState controllerState, int unusedArg, int switchId) {
        this.switchId = switchId;
        this.controller = controllerState;
    }

    @Override // la.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer arrives as the first argument, and any other type throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.switchId) {
            case 0:
                // Case 0 renders the whole nav host, while the other cases render single screens
                // with the same controller.
                NavigationHelper.AppNavHost(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 1:
                DeviceScreens.DeviceScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 2:
                PassportScreenKt.UsbRestoreSection(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 3:
                Dimens.DetailScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 4:
                Dimens.CardScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 5:
                StorePage.OfficialStoresSection(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 6:
                StorePage.CommunityScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 7:
                MeScreens.MainScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 8:
                MeScreens.SettingsScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 9:
                MeScreens.GuideScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 10:
                MeScreens.ListScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 11:
                MeScreens.ListScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 12:
                MeScreens.MessagesScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 13:
                MeScreens.MainScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 14:
                MeScreens.OverviewScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 15:
                DeviceConnector.ConnectScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 16:
                ProfileScreens.ProfileScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 17:
                BindScreens.BindScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            case 18:
                BackupScreens.BackupsScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
            // The default covers every switchId above 18 as well as negative values.
            default:
                AboutScreens.AboutScreen(this.controller, composer, ComposerUtils.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
