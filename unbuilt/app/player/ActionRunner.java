/*
 * Defers one of two renders until it is invoked with a composer and an Integer: the view-model
 * constructor fixes mode 0 and renders PlayerControls.ControllerPanel, and the user constructor
 * fixes mode 1 and renders UserItems.UserItem.
 */
package app.player;

import app.account.api.User;
import app.core2.UserItems;
import la.e_2;
import o5.e0_2;
import y1.b_2;
import y1.n_2;
import y9.o_2;

public final class ActionRunner implements e_2 {
    public final int flags;
    public final int mode;
    /**
     * Holds either the e0_2 view model or the User, matching mode, and each branch casts it back,
     * so the two must stay paired.
     */
    public final Object target;

    public ActionRunner(e0_2 viewModel, int flags) {
        this.mode = 0;
        this.target = viewModel;
        this.flags = flags;
    }

    public ActionRunner(User user, int flags, int mode) {
        this.mode = 1;
        this.target = user;
        this.flags = flags;
    }

    @Override
    public final Object e(Object composer, Object e) {
        int flags;

        switch (this.mode) {

            case 0: {
                e0_2 viewModel = (e0_2) this.target;
                n_2 c = (n_2) composer;
                ((Integer) e).intValue();

                flags = b_2.D(this.flags | 1);
                PlayerControls.ControllerPanel(viewModel, c, flags);
            }
            break;

            default: {
                User user = (User) this.target;
                n_2 composer2 = (n_2) composer;
                ((Integer) e).getClass();

                // Here the stored flags go to UserItem as its own argument, and b_2.D gets the
                // fixed 49 instead of flags | 1.
                flags = b_2.D(49);
                UserItems.UserItem(user, this.flags, composer2, flags);
            }
            break;
        }

        return o_2.a;
    }
}
