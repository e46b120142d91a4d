/*
 * Runs one navigation action on the navigator when b is called, with kind choosing which one. An
 * action either calls m() with no route, opens a route string through e0_2.l with null and 6, or
 * hands the route plays to NavigationHelper. Many kinds lead to the same action.
 */
package app.navigation;

import la.a_2;
import o5.e0_2;
import y9.o_2;

public final class NavigateAction implements a_2 {
    /**
     * Several values share an action, so editing one case leaves its twins unchanged; for example
     * 2 and 24 both open guide?tab=installer.
     */
    public final int kind;
    public final e0_2 navigator;

    public NavigateAction(e0_2 controller, int kind) {
        this.kind = kind;
        this.navigator = controller;
    }

    @Override
    public final Object b() {
        e0_2 navigator = this.navigator;
        switch (kind) {
            case 0:
                // Kinds 0, 1, 12, 15, 20, 21, 25 to 28 and the default all end up calling m().
                navigator.m();
                break;
            case 1:
                navigator.m();
                break;
            case 2:
                // The two literals join into the route guide?tab=installer, and every l call in
                // this switch passes the same null and 6.
                e0_2.l(navigator, "guide?tab=" + "installer", null, 6);
                break;
            case 3:
                e0_2.l(navigator, "backups", null, 6);
                break;
            case 4:
                e0_2.l(navigator, "blufi?address=" + "", null, 6);
                break;
            case 5:
                e0_2.l(navigator, "nfc", null, 6);
                break;
            case 6:
                e0_2.l(navigator, "usb/flash-file?slug=", null, 6);
                break;
            case 7:
                e0_2.l(navigator, "guide?tab=" + "switch", null, 6);
                break;
            case 8:
                e0_2.l(navigator, "usb/factory?slug=", null, 6);
                break;
            case 9:
                e0_2.l(navigator, "guide?tab=" + "switch", null, 6);
                break;
            case 10:
                e0_2.l(navigator, "guide?tab=" + "badge", null, 6);
                break;
            case 11:
                e0_2.l(navigator, "guide?tab=" + "restore", null, 6);
                break;
            case 12:
                navigator.m();
                break;
            case 13:
                // Kinds 13 and 18 reach plays through NavigationHelper instead of calling l
                // directly.
                NavigationHelper.navigateTo(navigator, "plays");
                break;
            case 14:
                e0_2.l(navigator, "usb/factory?slug=", null, 6);
                break;
            case 15:
                navigator.m();
                break;
            case 16:
                e0_2.l(navigator, "usb/factory?slug=", null, 6);
                break;
            case 17:
                e0_2.l(navigator, "motion/arcade", null, 6);
                break;
            case 18:
                NavigationHelper.navigateTo(navigator, "plays");
                break;
            case 19:
                e0_2.l(navigator, "usb/installer?slug=", null, 6);
                break;
            case 20:
                navigator.m();
                break;
            case 21:
                navigator.m();
                break;
            case 22:
                e0_2.l(navigator, "guide?tab=" + "restore", null, 6);
                break;
            case 23:
                e0_2.l(navigator, "usb/installer?slug=", null, 6);
                break;
            case 24:
                e0_2.l(navigator, "guide?tab=" + "installer", null, 6);
                break;
            case 25:
                navigator.m();
                break;
            case 26:
                navigator.m();
                break;
            case 27:
                navigator.m();
                break;
            case 28:
                navigator.m();
                break;
            // Any kind outside 0 to 28, negative values included, falls back to m().
            default:
                navigator.m();
                break;
        }
        // Returns o_2.a on every path, so the result does not show which action ran.
        return o_2.a;
    }
}
