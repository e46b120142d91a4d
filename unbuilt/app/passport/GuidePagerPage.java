/*
 * Renders the stage card for the page at pageArg and gives it two callbacks built from that page
 * item and the captured state and theme. Each callback is reused from the composer until one of
 * its inputs changes.
 */
package app.passport;

import java.util.List;

import app.control.ControllerState;
import app.core2.DeviceScreens;
import app.nfc.ToggleLambda;
import app.settings.AppSettings;

// Pager page content: one stage card per page, with its remembered actions.
public final class GuidePagerPage implements la.g_2 {
    public final List $pages;
    public final ControllerState $state;
    public final AppSettings $theme;

    public GuidePagerPage(List list, ControllerState controllerState, AppSettings appSettings) {
        this.$pages = list;
        this.$state = controllerState;
        this.$theme = appSettings;
    }

    @Override
    public final Object i(Object pagerScope, Object pageArg, Object composerArg, Object changedArg) {
        int pageIndex = ((Number) pageArg).intValue();
        y1.n_2 composer = (y1.n_2) composerArg;
        // pageIndex must lie within $pages, or get throws.
        StageCardItem page = (StageCardItem) this.$pages.get(pageIndex);
        composer.X(-1633490746);
        boolean pageChanged = composer.g(page);
        ControllerState state = this.$state;
        boolean invalid = pageChanged | composer.i(state);
        Object cached = composer.L();
        y1.q0_2 empty = y1.k_2.a;
        // A kind-4 ToggleLambda is rebuilt when composer.g(page) or composer.i(state) is true, or
        // when L() returns y1.k_2.a, as it does on the first call.
        if (invalid || cached == empty) {
            cached = new ToggleLambda(4, page, state);
            composer.i0(cached);
        }
        la.a_2 action = (la.a_2) cached;
        composer.p(false);
        composer.X(-1746271574);
        boolean invalid2 = composer.g(page) | composer.i(state);
        AppSettings theme = this.$theme;
        // theme is only in this key set, so a changed $theme rebuilds the ActionTask but keeps the
        // toggle action.
        boolean invalid3 = invalid2 | composer.i(theme);
        Object cached2 = composer.L();
        if (invalid3 || cached2 == empty) {
            cached2 = new ActionTask(page, state, theme);
            composer.i0(cached2);
        }
        la.a_2 task = (la.a_2) cached2;
        composer.p(false);
        DeviceScreens.StageCard(page, action, task, composer, 0);
        return y9.o_2.a;
    }
}
