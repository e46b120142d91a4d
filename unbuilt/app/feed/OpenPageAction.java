/*
 * Navigation handler for one Play, picked by kind: each kind builds one route string and passes it
 * with navController to o5.e0_2.l. Kinds 0, 2, 5 and 7 open "play/" plus the play's id. Kinds 1, 3
 * and 8 open "install/wireless/" plus the id. Kinds 4, 6 and any other value open the creator
 * route. The two constructors take the same three values in different orders and set the same
 * fields.
 */
package app.feed;

import app.account.api.Play;

public final class OpenPageAction implements la.a_2 {
    public final int kind;
    public final Play play;
    public final o5.e0_2 navController;

    public OpenPageAction(Play play, o5.e0_2 navController, int kind) {
        this.kind = kind;
        this.play = play;
        this.navController = navController;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                // play.id must not be null, because String.concat throws NullPointerException on a
                // null argument.
                String route = "play/".concat(play.id);
                o5.e0_2.l(navController, route, null, 6);
                return y9.o_2.a;
            }
            case 1: {
                String route = "install/wireless/".concat(play.id);
                o5.e0_2.l(navController, route, null, 6);
                return y9.o_2.a;
            }
            case 2: {
                String route = "play/".concat(play.id);
                o5.e0_2.l(navController, route, null, 6);
                return y9.o_2.a;
            }
            case 3: {
                String route = "install/wireless/".concat(play.id);
                o5.e0_2.l(navController, route, null, 6);
                return y9.o_2.a;
            }
            case 4: {
                // Only a positive creatorId navigates. For 0 or a negative id the click does
                // nothing and still returns unit. For creatorId 42 the route is "creator/42".
                long creatorId = play.creatorId;
                if (creatorId > 0L) {
                    String route = "creator/" + creatorId;
                    o5.e0_2.l(navController, route, null, 6);
                }
                return y9.o_2.a;
            }
            case 5: {
                String route = "play/".concat(play.id);
                o5.e0_2.l(navController, route, null, 6);
                return y9.o_2.a;
            }
            case 6: {
                long creatorId = play.creatorId;
                if (creatorId > 0L) {
                    String route = "creator/" + creatorId;
                    o5.e0_2.l(navController, route, null, 6);
                }
                return y9.o_2.a;
            }
            case 7: {
                String route = "play/".concat(play.id);
                o5.e0_2.l(navController, route, null, 6);
                return y9.o_2.a;
            }
            case 8: {
                String route = "install/wireless/".concat(play.id);
                o5.e0_2.l(navController, route, null, 6);
                return y9.o_2.a;
            }
            default: {
                long creatorId = play.creatorId;
                if (creatorId > 0L) {
                    String route = "creator/" + creatorId;
                    o5.e0_2.l(navController, route, null, 6);
                }
                return y9.o_2.a;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, with navController and play swapped in the
     * parameter list. Either order builds the same action.
     */
    public OpenPageAction(o5.e0_2 navController, Play play, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.play = play;
    }
}
