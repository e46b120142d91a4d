/*
 * Draws one CreatorPost per list index with FeedCards.PostCard, giving it a DeferredAction built
 * from the post, the AppSettings handler, the item scope and the context. The action is stored
 * across passes and rebuilt only when one of those four inputs reports a change or nothing has
 * been stored yet. As in the other list item classes, the scope and index flag bits are filled in
 * before composer.O decides whether to draw.
 */
package app.feed;

import android.content.Context;

import java.util.List;

import app.account.api.CreatorPost;
import app.core2.FeedCards;
import app.settings.AppSettings;

public final class ActionListContent extends ma.l_2 implements la.g_2 {
    public final List items;
    public final AppSettings handler;
    /**
     * Captured by every DeferredAction this instance creates.
     */
    public final Context appContext;

    public ActionListContent(List list, AppSettings appSettings, Context context) {
        super(4);
        this.items = list;
        this.handler = appSettings;
        this.appContext = context;
    }

    @Override // la.g_2
    public final Object i(Object scopeArg, Object indexArg, Object composerArg, Object flagsArg) {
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
            // The index must be within items, and each element must be a CreatorPost, or this line
            // throws.
            CreatorPost creatorPost = (CreatorPost) this.items.get(index);
            composer.X(289098339);
            composer.X(-1224400529);
            // The scope counts as changed when its flags say so, or when they are uncertain and it differs.
            boolean changed = composer.g(creatorPost) | composer.i(this.handler)
                    | ((((changedFlags & 14) ^ 6) > 4 && composer.g(lazyItemScope)) || (changedFlags & 6) == 4)
                    | composer.i(this.appContext);
            Object remembered = composer.L();
            if (changed || remembered == y1.k_2.a) {
                // The item scope is captured as well, so a change of scope alone also yields a new
                // action.
                remembered = new DeferredAction(creatorPost, this.handler, lazyItemScope, this.appContext);
                composer.i0(remembered);
            }
            la.a_2 action = (la.a_2) remembered;
            composer.p(false);
            FeedCards.PostCard(creatorPost, action, composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return y9.o_2.a;
    }
}
