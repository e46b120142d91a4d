/*
 * Two-argument composable body that renders a play's paired section as a row in mode 0 or as a
 * column in any other mode, passing the three click callbacks to PairedSections.
 */
package app.feed;

import app.account.api.Play;
import app.core2.PairedSections;

public final class PairedSectionContent implements la.e_2 {
    public final int mode;
    public final Play play;
    public final la.a_2 onCreatorProfile;
    public final la.a_2 onOpenShifuPortal;
    public final la.a_2 onPurchase;

    public PairedSectionContent(Play play, la.a_2 onCreatorProfile, la.a_2 onOpenShifuPortal, la.a_2 onPurchase,
            int changed, int mode) {
        this.mode = mode;
        this.play = play;
        this.onCreatorProfile = onCreatorProfile;
        this.onOpenShifuPortal = onOpenShifuPortal;
        this.onPurchase = onPurchase;
    }

    @Override
    public final Object e(Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    y1.n_2 composer = (y1.n_2) o1;
                    // The flags always come from y1.b_2.D(1), the same value for both layouts, and
                    // the composer is the first argument of e.
                    int flags = y1.b_2.D(1);
                    PairedSections.renderRow(play, onCreatorProfile, onOpenShifuPortal, onPurchase, composer, flags);
                    break;
                }
            default:
                {
                    y1.n_2 composer = (y1.n_2) o1;
                    int flags = y1.b_2.D(1);
                    PairedSections.renderColumn(play, onCreatorProfile, onOpenShifuPortal, onPurchase, composer,
                            flags);
                    break;
                }
        }
        return y9.o_2.a;
    }
}
