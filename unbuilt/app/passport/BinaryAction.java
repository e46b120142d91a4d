/*
 * Adapts two composable calls to a single two-argument function object. The variant set by the
 * constructor decides what invoke renders: DeviceScreens.RadarScanner with a flag and two actions,
 * or CountryScreens.CountryRow with a Country, a flag and an action. The Object field target holds
 * either the second action or the country, so its cast in invoke must match the constructor that
 * set variant. invoke always returns Unit.INSTANCE.
 */
package app.passport;

import app.account.api.Country;
import app.core2.CountryScreens;
import app.core2.DeviceScreens;
import lambdas.Action;
import lambdas.ComposeFunction2;
import lang.Unit;
import runtime.Composer;
import runtime.ComposerUtils;

public final class BinaryAction implements ComposeFunction2 {
    public final int variant;
    public final Object target;
    public final boolean flag;
    public final Action onAction;

    public BinaryAction(Country country, boolean aBoolean, Action action, int defaultClass) {
        this.variant = 1;
        this.target = country;
        this.flag = aBoolean;
        this.onAction = action;
    }

    /**
     * Sets variant 0 and keeps the second action in target; as in the other constructor, the
     * trailing int is not stored.
     */
    public BinaryAction(boolean aBoolean, Action action, Action action2, int defaultClass) {
        this.variant = 0;
        this.flag = aBoolean;
        this.onAction = action;
        this.target = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Action action = (Action) this.target;
                Composer composer = (Composer) ((Composer) obj);
                ((Integer) obj2).intValue();
                // The incoming integer is unboxed but discarded; the flags passed on come from the
                // constant 49, or from 1 in the other branch.
                int changed = ComposerUtils.updateChangedFlags(49);
                DeviceScreens.RadarScanner(this.flag, this.onAction, action, composer, changed);
                break;
            default:
                Country country = (Country) this.target;
                Composer composer2 = (Composer) ((Composer) obj);
                ((Integer) obj2).intValue();
                int changed2 = ComposerUtils.updateChangedFlags(1);
                CountryScreens.CountryRow(country, this.flag, this.onAction, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
