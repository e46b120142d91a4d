/*
 * Draws one of two footer items for a paged lazy list, picked by the constructor used. Variant 0
 * shows a localized "Load more" outlined button whose remembered LoadMoreAction receives the
 * items, label, settings, scope, three states and a counter. Variant 1 lays out a padded column
 * with the label as a warning-toned message and a Retry button. The Retry button's remembered
 * NotificationsContinuation receives the scope, the settings and five states. Each variant
 * rebuilds its action only when its keyed inputs change.
 */
package app.auth;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.util2.Intrinsics;
import b1.Arrangement;
import b1.BoxLayout2;
import b1.BoxMeasurePolicy;
import b1.ColumnSpacing;
import d1.LazyItemScope;
import i2.EditionField;
import j3.ComposeNodeFactories;
import j3.LayoutNodeCompanion;
import j3.LayoutNodeFactory;
import j3.LayoutNodeSetter;
import k2.Alignment;
import k2.Dimens;
import k2.LayoutModifierFactory;
import k2.Modifier;
import la.Action;
import la.ComposeFunction3;
import wa.CoroutineScope;
import w5.AppSettings;
import y1.Composer;
import y1.ComposerEmpty;
import y1.ComposerUtils;
import y1.CompositionLocalMap;
import y1.Counter;
import y1.MutableState;
import y9.Unit;

public final class PagingFooter implements ComposeFunction3 {
    /**
     * Set to 1 by the first constructor and 0 by the second; invoke treats anything but 0 as the
     * retry footer.
     */
    public final int variant;
    public final String label;
    public final CoroutineScope scope;
    public final AppSettings settings;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    /**
     * Holds an EditionField in variant 0 and a MutableState in variant 1; fourthState likewise
     * holds a Counter in variant 0, so invoke casts both by variant.
     */
    public final Object items;
    public final MutableState fourthState;

    /**
     * Retry-footer constructor: the label is the message shown above the button, and the fifth
     * state ends up in items.
     */
    public PagingFooter(String str, CoroutineScope coroutineScope, AppSettings appSettings, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.variant = 1;
        this.label = str;
        this.scope = coroutineScope;
        this.settings = appSettings;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.items = mutableState5;
    }

    /**
     * Load-more constructor; here the label is not displayed but is passed to LoadMoreAction and
     * used as a remember key.
     */
    public PagingFooter(EditionField editionField, String str, AppSettings appSettings, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Counter counter) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.label = str;
        this.settings = appSettings;
        this.firstState = mutableState;
        this.fourthState = counter;
        this.secondState = mutableState2;
        this.items = editionField;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // Recomposes unless the flags mark the call as unchanged and the composer is
                // skipping.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    String a = LocalizedStrings.get("加载更多", "Load more");
                    composer.startReplaceGroup(-1224400529);
                    boolean scopeChanged = composer.changedInstance(this.scope);
                    String str = this.label;
                    boolean labelChanged = scopeChanged | composer.changed(str);
                    AppSettings appSettings = this.settings;
                    boolean changed = labelChanged | composer.changedInstance(appSettings);
                    Counter counter = (Counter) this.fourthState;
                    EditionField editionField = (EditionField) this.items;
                    Object remembered = composer.rememberedValue();
                    // Keys are scope, label and settings only, so a new items list, counter or
                    // state object with the same keys keeps the earlier LoadMoreAction and the
                    // references it captured.
                    if (changed || remembered == ComposerEmpty.Empty) {
                        LoadMoreAction loadMoreAction = new LoadMoreAction(editionField, str, appSettings, this.scope, this.firstState, this.secondState, this.thirdState, counter);
                        composer.updateRememberedValue(loadMoreAction);
                        remembered = loadMoreAction;
                    }
                    Action action = (Action) remembered;
                    composer.end(false);
                    SignalComponentsKt.OutlinedActionButton(a, null, false, false, action, composer, 0, 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope2, "$this$item");
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    // Base modifier plus the shared screen padding; the children are stacked
                    // start-aligned with a spacing of 8.
                    Modifier c = androidx.compose.foundation.layout.a_2.k(Dimens.base, SignalComponentsKt.screenPadding);
                    ColumnSpacing h = Arrangement.spacedBy(8);
                    MutableState itemsState = (MutableState) this.items;
                    BoxMeasurePolicy a2 = BoxLayout2.columnMeasurePolicy(h, Alignment.start, composer2, 6);
                    int i = composer2.compoundKeyHash;
                    CompositionLocalMap m = composer2.getCurrentCompositionLocalMap();
                    Modifier c2 = LayoutModifierFactory.materialize(c, composer2);
                    LayoutNodeCompanion.companion.getClass();
                    LayoutNodeFactory layoutNodeFactory = ComposeNodeFactories.constructor;
                    // Opens the column's layout node: a new one is created on first insertion, and
                    // otherwise the existing node is reused; it stays open until end(true) below.
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(layoutNodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposerUtils.set(a2, ComposeNodeFactories.setMeasurePolicy, composer2);
                    ComposerUtils.set(m, ComposeNodeFactories.setCompositionLocalMap, composer2);
                    LayoutNodeSetter layoutNodeSetter = ComposeNodeFactories.setCompositeKeyHash;
                    // The compound key hash is written only on insertion or when the remembered
                    // hash differs, which avoids a node update on stable recompositions.
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(i))) {
                        CanvasUtils.updateNode(i, composer2, i, layoutNodeSetter);
                    }
                    ComposerUtils.set(c2, ComposeNodeFactories.setModifier, composer2);
                    // The message is the label, shown in the WARN tone.
                    SignalComponentsKt.StyledText(this.label, BadgeTone.WARN, null, composer2, 48, 4);
                    String a3 = LocalizedStrings.get("重试", "Retry");
                    composer2.startReplaceGroup(-1224400529);
                    CoroutineScope coroutineScope = this.scope;
                    boolean scopeChanged2 = composer2.changedInstance(coroutineScope);
                    AppSettings appSettings2 = this.settings;
                    boolean changed2 = scopeChanged2 | composer2.changedInstance(appSettings2);
                    Object remembered2 = composer2.rememberedValue();
                    // Keyed only on scope and settings, so a changed label does not rebuild the
                    // retry action, and the states it holds are those from its first build.
                    if (changed2 || remembered2 == ComposerEmpty.Empty) {
                        NotificationsContinuation notificationsContinuation = new NotificationsContinuation(this.firstState, this.secondState, coroutineScope, this.thirdState, this.fourthState, itemsState, appSettings2);
                        composer2.updateRememberedValue(notificationsContinuation);
                        remembered2 = notificationsContinuation;
                    }
                    Action action2 = (Action) remembered2;
                    composer2.end(false);
                    SignalComponentsKt.OutlinedActionButton(a3, null, false, false, action2, composer2, 0, 14);
                    // Closes the node opened by startReusableNode, ending the column after the
                    // Retry button.
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
