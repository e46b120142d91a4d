/*
 * Click handler for a featured edition item that navigates either to the item's play or to its
 * author's creator page, depending on kind. Each branch checks its input first and does nothing
 * when the item is not valid or has no positive author id. Either way it returns Unit.
 */
package app.feed;

import app.account.api.FeaturedEditionItem;
import functions.Action;
import lang.Unit;
import navigation.ControllerState;
import paths.ApiPaths;

public final class OpenLinkAction implements Action {

    // 0 opens the play, any other value opens the creator's page
    public final int kind;

    public final FeaturedEditionItem item;

    public final ControllerState navigator;

    public OpenLinkAction(FeaturedEditionItem item, ControllerState navigator, int kind) {
        this.kind = kind;
        this.item = item;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FeaturedEditionItem featuredEditionItem = this.item;
                if (featuredEditionItem.isValid()) {
                    // The route is "play/" followed by the slug; for example, slug "abc" gives
                    // "play/abc".
                    ControllerState.navigate$default(this.navigator, "play/".concat(featuredEditionItem.slug), null, 6);
                }
                return Unit.INSTANCE;
            default:
                long authorId = this.item.authorId;
                // An author id of zero or below counts as absent, so no navigation happens.
                if (authorId > 0) {
                    ControllerState.navigate$default(this.navigator, ApiPaths.buildPath("creator/", authorId), null, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
