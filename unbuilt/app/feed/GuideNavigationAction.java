/*
 * Click handler that turns kind into one navigation step on the shared controller. Kinds 0, 1, 4
 * and 6 go back. Kinds 2, 3, 7, 8 and 9 open a tab of the guide route. Kinds 5, 10 and 11 open the
 * backup, backups and blufi routes, and every other value opens nfc. Many buttons share this one
 * class, so the kind passed at construction is the only thing that decides where a click leads.
 */
package app.feed;

import functions.Action;
import lang.Unit;
import navigation.ControllerState;

public final class GuideNavigationAction implements Action {

    // Selects the route to open, or going back
    public final int kind;

    public final ControllerState navigator;

    public GuideNavigationAction(ControllerState navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Going back needs no route, so these kinds behave the same whatever screen they
                // sit on.
                this.navigator.back();
                return Unit.INSTANCE;
            case 1:
                this.navigator.back();
                return Unit.INSTANCE;
            case 2:
                // The tab is chosen through the query string of the single guide route, not
                // through separate routes.
                ControllerState.navigate$default(this.navigator, "guide?tab=installer_usb", null, 6);
                return Unit.INSTANCE;
            case 3:
                ControllerState.navigate$default(this.navigator, "guide?tab=installer_pc", null, 6);
                return Unit.INSTANCE;
            case 4:
                this.navigator.back();
                return Unit.INSTANCE;
            case 5:
                // The slug query parameter is left empty, so the backup screen receives a blank
                // slug.
                ControllerState.navigate$default(this.navigator, "usb/backup?slug=", null, 6);
                return Unit.INSTANCE;
            case 6:
                this.navigator.back();
                return Unit.INSTANCE;
            case 7:
                ControllerState.navigate$default(this.navigator, "guide?tab=wireless", null, 6);
                return Unit.INSTANCE;
            case 8:
                ControllerState.navigate$default(this.navigator, "guide?tab=restore", null, 6);
                return Unit.INSTANCE;
            case 9:
                ControllerState.navigate$default(this.navigator, "guide?tab=passport", null, 6);
                return Unit.INSTANCE;
            case 10:
                ControllerState.navigate$default(this.navigator, "backups", null, 6);
                return Unit.INSTANCE;
            case 11:
                // The address parameter is likewise left empty.
                ControllerState.navigate$default(this.navigator, "blufi?address=", null, 6);
                return Unit.INSTANCE;
            default:
                // The default covers 12 and any other unlisted value, negatives included.
                ControllerState.navigate$default(this.navigator, "nfc", null, 6);
                return Unit.INSTANCE;
        }
    }
}
