/*
 * Lets one Function2 object make any of eight composable calls. The constructor stores an id and
 * three untyped arguments, and the id fixes the call for the object's whole life. On each invoke,
 * the id picks a branch. That branch casts the three stored arguments to the types its callee
 * needs and casts the first invoke argument to a Composer. It then calls one screen function with
 * a fixed flags constant passed through b_2.updateChangedFlags. The second invoke argument is only
 * unboxed, and Unit.INSTANCE is always returned.
 */
package app.camera2;

import app.account.api.FeaturedEditionItem;
import app.account.api.Play;
import app.backup.ui.BackupScreens;
import app.core2.BootScreen;
import app.core2.DeviceScreens;
import app.core2.EditionScreens;
import app.core2.PlayScreens;
import app.core2.SyncBanner;
import app.nfc.NfcState;
import app.passport.StageCardItem;
import app.player.PlayerControls;

import java.util.List;

import g2.e_2;
import k2.p_2;
import la.Function0;
import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class MultiCallAction implements Function2 {
    /**
     * Selects the branch in invoke; it is final, so a given instance always makes the same call.
     */
    public final int $id;
    /**
     * The real types of these slots depend on $id and are checked only by the casts in invoke, so
     * a wrong argument fails with ClassCastException when invoked, not when built.
     */
    public final Object arg0, arg1, arg2;

    /**
     * The fourth int parameter is accepted but never stored.
     */
    public MultiCallAction(final Object a0, final Object a1, final Object a2, final int unused, final int id) {
        this.$id = id;
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
    }

    @Override
    public final Object invoke(final Object outer, final Object rawChanged) {
        // Branches differ only in casts, callee and flags constant; for example, id 2 reads all
        // three slots as String and passes 7, while id 3 passes 391.
        switch ($id) {
            case 0: {
                final String s = (String) arg0;
                final String t = (String) arg1;
                final p_2 u = (p_2) arg2;
                // The Integer cast below throws if rawChanged is not an Integer, but its value is
                // discarded; the flags come from the constant only.
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                BootScreen.Content(s, t, u, composer, b_2.updateChangedFlags(1));
                break;
            }
            case 1: {
                final StageCardItem card = (StageCardItem) arg0;
                final Function0 action = (Function0) arg1;
                final Function0 action2 = (Function0) arg2;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                DeviceScreens.DeviceCard(card, action, action2, composer, b_2.updateChangedFlags(1));
                break;
            }
            case 2: {
                final String s = (String) arg0;
                final String t = (String) arg1;
                final String u = (String) arg2;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                PlayerControls.Controls(s, t, u, composer, b_2.updateChangedFlags(7));
                break;
            }
            case 3: {
                final String s = (String) arg0;
                final String t = (String) arg1;
                final e_2 u = (e_2) arg2;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                SyncBanner.Banner(s, t, u, composer, b_2.updateChangedFlags(391));
                break;
            }
            case 4: {
                final Play play = (Play) arg0;
                final Function0 action = (Function0) arg1;
                final Function0 action4 = (Function0) arg2;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                PlayScreens.PlayCard(play, action, action4, composer, b_2.updateChangedFlags(9));
                break;
            }
            case 5: {
                final FeaturedEditionItem item = (FeaturedEditionItem) arg0;
                final Function0 action = (Function0) arg1;
                final Function0 action5 = (Function0) arg2;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                EditionScreens.EditionCard(item, action, action5, composer, b_2.updateChangedFlags(1));
                break;
            }
            case 6: {
                final NfcState state = (NfcState) arg0;
                final Function0 action = (Function0) arg1;
                final Function0 action6 = (Function0) arg2;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                BackupScreens.NfcPanel(state, action, action6, composer, b_2.updateChangedFlags(1));
                break;
            }
            // Every id other than 0 to 6, negatives included, lands here, so it needs a List, an
            // Integer and a Function2 in the slots or the casts throw.
            default: {
                final List items = (List) arg0;
                final Integer count = (Integer) arg1;
                final Function2 block = (Function2) arg2;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                BackupScreens.ListSection(items, count, block, composer, b_2.updateChangedFlags(7));
                break;
            }
        }
        // The result is the same whichever branch ran.
        return Unit.INSTANCE;
    }
}
