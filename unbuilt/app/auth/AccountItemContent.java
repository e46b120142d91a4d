/*
 * Renders one row of a lazy list of activity items. For the given index it takes the item's play
 * and remembers a click action built from that play and the controller. It then shows a
 * SurfaceCard whose content lambda receives the play and the item.
 */
package app.auth;

import app.account.api.ActivityItem;
import app.account.api.Play;
import app.camera2.SignalComponentsKt;
import app.passport.PassportScreenContent2;
import app.util2.Intrinsics;
import d1.LazyItemScope;
import g2.ComposableLambdaUtils;
import i2.EditionField;
import la.Action;
import la.QuadFunction;
import o5.ControllerState;
import y1.Composer;
import y1.ComposerEmpty;
import y9.Unit;

public final class AccountItemContent implements QuadFunction {
    public final EditionField items;
    public final ControllerState controller;

    public AccountItemContent(EditionField editionField, ControllerState controllerState) {
        this.items = editionField;
        this.controller = controllerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
        // If the caller has not settled the index flag, the composer is asked whether the index
        // changed; the row is skipped only when the merged flags report no change and the composer
        // allows skipping.
        if ((((intValue2 & 48) == 0 ? (composer.changed(intValue) ? 32 : 16) | intValue2 : intValue2) & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ActivityItem activityItem = (ActivityItem) this.items.get(intValue);
            Play play = activityItem.play;
            composer.startReplaceGroup(-1633490746);
            boolean playChanged = composer.changedInstance(play);
            ControllerState controllerState = this.controller;
            boolean changed = playChanged | composer.changedInstance(controllerState);
            Object remembered = composer.rememberedValue();
            // The CreatorPlaysPage action is rebuilt only when the play or controller instance
            // changes, so other recompositions reuse the same action object.
            if (changed || remembered == ComposerEmpty.Empty) {
                remembered = new CreatorPlaysPage(play, controllerState, 0);
                composer.updateRememberedValue(remembered);
            }
            composer.end(false);
            SignalComponentsKt.SurfaceCard(null, false, null, (Action) remembered, ComposableLambdaUtils.composableLambda(1119289462, new PassportScreenContent2(4, play, activityItem), composer), composer, 24576, 7);
        }
        return Unit.INSTANCE;
    }
}
