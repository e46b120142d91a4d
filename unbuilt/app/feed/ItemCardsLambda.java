/*
 * Draws one list entry for a Play, chosen by caseIndex among FeedCards.PlayCard,
 * PlayItems.PlayRow, PlayItems.PlayTile and PlayItems.RankedPlayRow. Every branch follows the same
 * path. It first fills in the scope and index bits of the incoming flags and then asks composer.O
 * whether to draw. If so, it reads the Play at the given index and builds or reuses OpenPageAction
 * callbacks around the shared actions object, each with its own variant number, before passing
 * them to the chosen composable. Only index changes between calls; items and actions stay fixed
 * for the instance.
 */
package app.feed;

import java.util.List;

import app.account.api.Play;
import app.core2.FeedCards;
import app.core2.PlayItems;

// Lazy list item content; caseIndex selects which card is drawn for each play.
public final class ItemCardsLambda extends ma.l_2 implements la.g_2 {
    /**
     * Values 0, 1 and 2 select fixed branches; any other value, negatives included, falls through
     * to the default ranked row.
     */
    public final int caseIndex;
    /**
     * Raw list read by index and cast to Play on each draw, so an index outside its size or a
     * non-Play element throws inside i.
     */
    public final List items;
    /**
     * Passed into every OpenPageAction this instance creates. Its composer.i result is one of the
     * two inputs that decide whether a stored callback is rebuilt.
     */
    public final o5.e0_2 actions;

    public ItemCardsLambda(List list, o5.e0_2 controller, int which) {
        super(4);
        this.caseIndex = which;
        this.items = list;
        this.actions = controller;
    }

    @Override // la.g_2
    public final Object i(Object scopeArg, Object indexArg, Object composerArg, Object flagsArg) {
        switch (this.caseIndex) {
            case 0: {
                d1.d_2 lazyItemScope = (d1.d_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                y1.n_2 composer = (y1.n_2) composerArg;
                int changedFlags = ((Number) flagsArg).intValue();
                // When neither scope bit in mask 6 is set, 4 is added if composer.g(lazyItemScope)
                // is true and 2 otherwise, so later checks always see one of the two.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.g(lazyItemScope) ? 4 : 2;
                }
                // The index gets the same treatment under mask 48: 32 when composer.e(index) is
                // true, 16 otherwise.
                if ((changedFlags & 48) == 0) {
                    changedFlags |= composer.e(index) ? 32 : 16;
                }
                // The second argument is false only when bits 2, 16 and 128 are set and bit 1 is
                // clear. For example, flags 146 give false, while 18 gives true because bit 128 is
                // missing. When composer.O returns false, only composer.R runs and no card is
                // built.
                if (composer.O(changedFlags & 1, (changedFlags & 147) != 146)) {
                    // The list is read only after the draw check, so skipped items never touch it.
                    Play play = (Play) this.items.get(index);
                    composer.X(-2048455161);
                    composer.X(-1633490746);
                    // Uses the non-short-circuit | so both composer.i calls always run, even when
                    // the first already reports true.
                    boolean primaryChanged = composer.i(this.actions) | composer.i(play);
                    Object primaryRemembered = composer.L();
                    y1.q0_2 emptyComposerKey = y1.k_2.a;
                    // A new OpenPageAction is made when either input reports a change or the
                    // stored value is the marker held in emptyComposerKey. Otherwise the object
                    // stored on an earlier pass is reused, so the card gets the same callback
                    // instance across passes.
                    if (primaryChanged || primaryRemembered == emptyComposerKey) {
                        // Variant numbers per branch: 0 and 1 here, 7 to 9 for rows, 2 to 4 for
                        // tiles, and 5 and 6 for the ranked row. Reusing a number in another
                        // branch would give two layouts the same callback kind.
                        primaryRemembered = new OpenPageAction(this.actions, play, 0);
                        composer.i0(primaryRemembered);
                    }
                    la.a_2 primaryAction = (la.a_2) primaryRemembered;
                    // Each X(-1633490746) call is paired with a p(false) before the next lookup.
                    // The outer X call made after reading the play gets its own p(false) once the
                    // card is drawn; changing that pairing shifts every later lookup.
                    composer.p(false);
                    composer.X(-1633490746);
                    boolean secondaryChanged = composer.i(this.actions) | composer.i(play);
                    Object secondaryRemembered = composer.L();
                    if (secondaryChanged || secondaryRemembered == emptyComposerKey) {
                        secondaryRemembered = new OpenPageAction(this.actions, play, 1);
                        composer.i0(secondaryRemembered);
                    }
                    la.a_2 secondaryAction = (la.a_2) secondaryRemembered;
                    composer.p(false);
                    // This branch passes 8 as the last argument, while the other three layouts
                    // pass 0.
                    FeedCards.PlayCard(play, primaryAction, secondaryAction, composer, 8);
                    composer.p(false);
                } else {
                    composer.R();
                }
                return y9.o_2.a;
            }
            case 1: {
                d1.d_2 lazyItemScope = (d1.d_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                y1.n_2 composer = (y1.n_2) composerArg;
                int changedFlags = ((Number) flagsArg).intValue();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.g(lazyItemScope) ? 4 : 2;
                }
                if ((changedFlags & 48) == 0) {
                    changedFlags |= composer.e(index) ? 32 : 16;
                }
                if (composer.O(changedFlags & 1, (changedFlags & 147) != 146)) {
                    Play play = (Play) this.items.get(index);
                    composer.X(1533843777);
                    composer.X(-1633490746);
                    boolean primaryChanged = composer.i(this.actions) | composer.i(play);
                    Object primaryRemembered = composer.L();
                    y1.q0_2 emptyComposerKey = y1.k_2.a;
                    if (primaryChanged || primaryRemembered == emptyComposerKey) {
                        primaryRemembered = new OpenPageAction(this.actions, play, 7);
                        composer.i0(primaryRemembered);
                    }
                    la.a_2 primaryAction = (la.a_2) primaryRemembered;
                    composer.p(false);
                    composer.X(-1633490746);
                    boolean secondaryChanged = composer.i(this.actions) | composer.i(play);
                    Object secondaryRemembered = composer.L();
                    if (secondaryChanged || secondaryRemembered == emptyComposerKey) {
                        secondaryRemembered = new OpenPageAction(this.actions, play, 8);
                        composer.i0(secondaryRemembered);
                    }
                    la.a_2 secondaryAction = (la.a_2) secondaryRemembered;
                    composer.p(false);
                    composer.X(-1633490746);
                    // Unlike the first two lookups, this one checks play before actions, and the
                    // action below takes play as its first constructor argument.
                    boolean tertiaryChanged = composer.i(play) | composer.i(this.actions);
                    Object tertiaryRemembered = composer.L();
                    if (tertiaryChanged || tertiaryRemembered == emptyComposerKey) {
                        tertiaryRemembered = new OpenPageAction(play, this.actions, 9);
                        composer.i0(tertiaryRemembered);
                    }
                    la.a_2 tertiaryAction = (la.a_2) tertiaryRemembered;
                    composer.p(false);
                    // The row takes three callbacks, against two for PlayCard.
                    PlayItems.PlayRow(play, primaryAction, secondaryAction, tertiaryAction, composer, 0);
                    composer.p(false);
                } else {
                    composer.R();
                }
                return y9.o_2.a;
            }
            case 2: {
                d1.d_2 lazyItemScope = (d1.d_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                y1.n_2 composer = (y1.n_2) composerArg;
                int changedFlags = ((Number) flagsArg).intValue();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.g(lazyItemScope) ? 4 : 2;
                }
                if ((changedFlags & 48) == 0) {
                    changedFlags |= composer.e(index) ? 32 : 16;
                }
                if (composer.O(changedFlags & 1, (changedFlags & 147) != 146)) {
                    Play play = (Play) this.items.get(index);
                    composer.X(-426066027);
                    composer.X(-1633490746);
                    boolean primaryChanged = composer.i(this.actions) | composer.i(play);
                    Object primaryRemembered = composer.L();
                    y1.q0_2 emptyComposerKey = y1.k_2.a;
                    if (primaryChanged || primaryRemembered == emptyComposerKey) {
                        primaryRemembered = new OpenPageAction(this.actions, play, 2);
                        composer.i0(primaryRemembered);
                    }
                    la.a_2 primaryAction = (la.a_2) primaryRemembered;
                    composer.p(false);
                    composer.X(-1633490746);
                    boolean secondaryChanged = composer.i(this.actions) | composer.i(play);
                    Object secondaryRemembered = composer.L();
                    if (secondaryChanged || secondaryRemembered == emptyComposerKey) {
                        secondaryRemembered = new OpenPageAction(this.actions, play, 3);
                        composer.i0(secondaryRemembered);
                    }
                    la.a_2 secondaryAction = (la.a_2) secondaryRemembered;
                    composer.p(false);
                    composer.X(-1633490746);
                    boolean tertiaryChanged = composer.i(play) | composer.i(this.actions);
                    Object tertiaryRemembered = composer.L();
                    if (tertiaryChanged || tertiaryRemembered == emptyComposerKey) {
                        tertiaryRemembered = new OpenPageAction(play, this.actions, 4);
                        composer.i0(tertiaryRemembered);
                    }
                    la.a_2 tertiaryAction = (la.a_2) tertiaryRemembered;
                    composer.p(false);
                    PlayItems.PlayTile(play, primaryAction, secondaryAction, tertiaryAction, composer, 0);
                    composer.p(false);
                } else {
                    composer.R();
                }
                return y9.o_2.a;
            }
            // Reached for every caseIndex other than 0, 1 and 2.
            default: {
                d1.d_2 lazyItemScope = (d1.d_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                y1.n_2 composer = (y1.n_2) composerArg;
                int changedFlags = ((Number) flagsArg).intValue();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.g(lazyItemScope) ? 4 : 2;
                }
                if ((changedFlags & 48) == 0) {
                    changedFlags |= composer.e(index) ? 32 : 16;
                }
                if (composer.O(changedFlags & 1, (changedFlags & 147) != 146)) {
                    Play play = (Play) this.items.get(index);
                    composer.X(-1978501487);
                    // Rank is one-based: index 0 shows 1, and index 9 shows 10.
                    int rank = index + 1;
                    composer.X(-1633490746);
                    boolean primaryChanged = composer.i(this.actions) | composer.i(play);
                    Object primaryRemembered = composer.L();
                    y1.q0_2 emptyComposerKey = y1.k_2.a;
                    if (primaryChanged || primaryRemembered == emptyComposerKey) {
                        primaryRemembered = new OpenPageAction(this.actions, play, 5);
                        composer.i0(primaryRemembered);
                    }
                    la.a_2 primaryAction = (la.a_2) primaryRemembered;
                    composer.p(false);
                    composer.X(-1633490746);
                    // As with the third callback in the row and tile branches, play is checked
                    // first and goes first into OpenPageAction.
                    boolean secondaryChanged = composer.i(play) | composer.i(this.actions);
                    Object secondaryRemembered = composer.L();
                    if (secondaryChanged || secondaryRemembered == emptyComposerKey) {
                        secondaryRemembered = new OpenPageAction(play, this.actions, 6);
                        composer.i0(secondaryRemembered);
                    }
                    composer.p(false);
                    // The secondary callback is cast inline here instead of through a local, as
                    // the other branches do.
                    PlayItems.RankedPlayRow(rank, play, primaryAction, (la.a_2) secondaryRemembered, composer, 0);
                    composer.p(false);
                } else {
                    composer.R();
                }
                return y9.o_2.a;
            }
        }
    }
}
