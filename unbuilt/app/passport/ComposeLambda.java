/*
 * Wraps one of five composable calls as a two-argument function so it can be passed around and
 * invoked later with a composer. Each constructor stores its captured arguments in the same four
 * shared fields and fixes classId. invoke then casts those fields back to the types that
 * constructor took and forwards them to the chosen screen or item function. The whole path is
 * construct once, then invoke with the composer, which always returns Unit.
 */
package app.passport;

import app.auth.StorePage;
import app.camera2.BadgeTone;
import app.core2.ConnectScreen;
import app.core2.DeviceScreens;
import app.core2.IconCard;
import app.player.PlayerControls;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    // classId picks the composable that is called and how the captured values are passed to it
    public final int classId;
    /**
     * Holds a different type depending on classId: o5.e0_2 for 0, g2.e_2 for 1, Function2 for 2,
     * x2.f_2 for 3 and k2.p_2 for 4, so it is typed Object.
     */
    public final Object composeState;
    public final String label;
    /**
     * Holds a String for classIds 0 to 3 and an x2.f_2 icon for classId 4; hint likewise holds a
     * String, Function0 or BadgeTone.
     */
    public final Object warning;
    public final Object hint;

    /**
     * Sets classId 0, whose case passes the o5.e0_2 state and the three strings to
     * ConnectScreen.show in the same order they arrive here.
     */
    public ComposeLambda(o5.e0_2 composeState, String label, String warning, String hint, int i) {
        this.classId = 0;
        this.composeState = composeState;
        this.label = label;
        this.warning = warning;
        this.hint = hint;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed argument is ignored; each case passes its own fixed value through
        // y1.b_2.D. Every cast depends on the constructor that set classId, so a field holding
        // another type would fail here with a ClassCastException.
        switch (this.classId) {
            case 0: {
                o5.e0_2 deviceState = (o5.e0_2) this.composeState;
                String title = this.label;
                String subtitle = (String) this.warning;
                String hint = (String) this.hint;
                y1.n_2 composer2 = (y1.n_2) composer;
                int changedRaw = y1.b_2.D(1);
                ConnectScreen.show(deviceState, title, subtitle, hint, composer2, changedRaw);
                break;
            }
            case 1: {
                String subtitle = (String) this.warning;
                g2.e_2 content = (g2.e_2) this.composeState;
                Function0 onClick = (Function0) this.hint;
                y1.n_2 composer2 = (y1.n_2) composer;
                int changedRaw = y1.b_2.D(385);
                DeviceScreens.section(this.label, subtitle, content, onClick, composer2, changedRaw);
                break;
            }
            case 2: {
                String subtitle = (String) this.warning;
                String hint = (String) this.hint;
                Function2 content = (Function2) this.composeState;
                y1.n_2 composer2 = (y1.n_2) composer;
                int changedRaw = y1.b_2.D(3073);
                PlayerControls.infoRow(this.label, subtitle, hint, content, composer2, changedRaw);
                break;
            }
            case 3: {
                x2.f_2 icon = (x2.f_2) this.composeState;
                BadgeTone tone = (BadgeTone) this.hint;
                String subtitle = (String) this.warning;
                y1.n_2 composer2 = (y1.n_2) composer;
                int changedRaw = y1.b_2.D(49);
                StorePage.item(icon, tone, this.label, subtitle, composer2, changedRaw);
                break;
            }
            // Reached for classId 4, set by the modifier-and-icon constructor; any other
            // unexpected classId would also land here.
            default: {
                k2.p_2 modifier = (k2.p_2) this.composeState;
                x2.f_2 icon = (x2.f_2) this.warning;
                Function0 onClick = (Function0) this.hint;
                y1.n_2 composer2 = (y1.n_2) composer;
                int changedRaw = y1.b_2.D(1);
                IconCard.show(modifier, icon, this.label, onClick, composer2, changedRaw);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets classId 1: label and warning become the section's title and subtitle, and the g2.e_2
     * content and click callback go into the shared slots.
     */
    public ComposeLambda(String label, String warning, g2.e_2 content, Function0 onClick, int i) {
        this.classId = 1;
        this.label = label;
        this.warning = warning;
        this.composeState = content;
        this.hint = onClick;
    }

    /**
     * Sets classId 2, whose case calls PlayerControls.infoRow with the three strings followed by
     * the Function2 content.
     */
    public ComposeLambda(String label, String warning, String hint, Function2 content, int i) {
        this.classId = 2;
        this.label = label;
        this.warning = warning;
        this.hint = hint;
        this.composeState = content;
    }

    public ComposeLambda(k2.p_2 modifier, x2.f_2 icon, String label, Function0 onClick, int i) {
        this.classId = 4;
        this.composeState = modifier;
        this.warning = icon;
        this.label = label;
        this.hint = onClick;
    }

    /**
     * Sets classId 3; the BadgeTone is kept in hint and the icon in composeState, which is where
     * case 3 reads them back.
     */
    public ComposeLambda(x2.f_2 icon, BadgeTone tone, String label, String warning, int i) {
        this.classId = 3;
        this.composeState = icon;
        this.hint = tone;
        this.label = label;
        this.warning = warning;
    }
}
