/*
 * Builds three kinds of lazy-list item for the feed and wires each clickable part to a remembered
 * TabSwitchAction. Every drawing branch follows the same order. It opens a layout node and
 * attaches the measure policy, composition locals, key hash and modifier. It then builds or reuses
 * the click handler and emits the buttons. The button label, its enabled flag and the tab labels
 * are read from the shared loading, category, postsPage and counter state on each pass. The
 * handlers hold references to that same state, so a click changes what the next pass reads.
 */
package app.feed;

import a0.ApiPaths;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.d_2;
import app.camera2.SignalComponentsKt;
import app.core2.FeedSupport;
import app.core2.LocalizedStrings;
import app.core2.Updater;
import app.util2.Intrinsics;
import b1.Arrangement;
import b1.BoxLayout;
import b1.ColumnLayout;
import b1.ColumnMeasurePolicy;
import d1.LazyItemScope;
import h3.MeasurePolicy;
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
import w5.AppSettings;
import wa.CoroutineScope;
import y1.Composer;
import y1.ComposerUtils;
import y1.CompositionLocalMap;
import y1.Counter;
import y1.EmptyComposerKey;
import y1.MutableState;
import y9.Unit;

/**
 * Lazy-list items of the feed: mode 0 and the default mode draw a "load more"
 * button, mode 1 draws the row of category tab buttons.
 */
public final class TabContentItem implements ComposeFunction3 {
    /**
     * References to the caller's feed state. This class reads only category, loading, postsPage
     * and the two counters itself; everything else is forwarded unchanged into each
     * TabSwitchAction it builds.
     */
    public final CoroutineScope scope;
    public final MutableState category;
    public final MutableState loading;
    public final MutableState posts;
    public final AppSettings settings;
    /**
     * composer.f(timestamp) is part of the OR that decides rebuilding, so a different timestamp
     * also produces a new handler.
     */
    public final long timestamp;
    public final MutableState plays;
    public final Counter playsCount;
    public final Counter postsCount;
    public final MutableState postsCursor;
    public final MutableState playsCursor;
    public final MutableState postsPage;
    public final MutableState playsPage;
    public final MutableState searchQuery;
    public final MutableState sortOrder;
    public final MutableState filter;
    public final MutableState selectedId;
    public final MutableState errorMessage;
    public final MutableState refreshToken;
    public final MutableState retryCount;
    public final MutableState pageSize;
    /**
     * Cases 0 and 1 are explicit; any other value takes the default branch.
     */
    public final int mode;

    /**
     * Takes the mode explicitly. The first argument becomes category and the second the scope, an
     * order that differs from the mode-1 constructor below.
     */
    public TabContentItem(MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, AppSettings appSettings, long j, MutableState mutableState5, Counter counter, Counter counter2, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, int i) {
        this.mode = i;
        this.scope = coroutineScope;
        this.category = mutableState;
        this.loading = mutableState2;
        this.posts = mutableState3;
        this.settings = appSettings;
        this.timestamp = j;
        this.plays = mutableState4;
        this.playsCount = counter;
        this.postsCount = counter2;
        this.postsCursor = mutableState5;
        this.playsCursor = mutableState6;
        this.postsPage = mutableState7;
        this.playsPage = mutableState8;
        this.searchQuery = mutableState9;
        this.sortOrder = mutableState10;
        this.filter = mutableState11;
        this.selectedId = mutableState12;
        this.errorMessage = mutableState13;
        this.refreshToken = mutableState14;
        this.retryCount = mutableState15;
        this.pageSize = mutableState16;
    }

    /**
     * Always produces mode 1, the tab-row item; here loading is the second argument and the scope
     * the third.
     */
    public TabContentItem(MutableState mutableState, MutableState mutableState2, CoroutineScope coroutineScope, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, AppSettings appSettings, long j, MutableState mutableState6, Counter counter, Counter counter2, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16) {
        this.mode = 1;
        this.category = mutableState;
        this.loading = mutableState2;
        this.scope = coroutineScope;
        this.posts = mutableState3;
        this.plays = mutableState4;
        this.postsCursor = mutableState5;
        this.settings = appSettings;
        this.timestamp = j;
        this.playsCursor = mutableState6;
        this.playsCount = counter;
        this.postsCount = counter2;
        this.postsPage = mutableState7;
        this.playsPage = mutableState8;
        this.searchQuery = mutableState9;
        this.sortOrder = mutableState10;
        this.filter = mutableState11;
        this.selectedId = mutableState12;
        this.errorMessage = mutableState13;
        this.refreshToken = mutableState14;
        this.retryCount = mutableState15;
        this.pageSize = mutableState16;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Holds the Chinese label in mode 0 and the default branch; each branch assigns it before
        // use.
        String str;
        // Receives the handler cast from the remembered slot before it is handed to a button.
        Action tabInputModifier;
        switch (this.mode) {
            case 0:
                // The three arguments are the lazy item scope, the composer and an int of flags; a
                // third argument that is not a Number fails the cast.
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.f(lazyItemScope, "$this$item");
                // The body runs unless the flags masked with 17 equal exactly 16 and composer.B()
                // returns true; in that case only composer.R() is called. Example: flags 16 give
                // 16, so B decides; flags 17 give 17 and flags 0 give 0, so the item is always
                // drawn.
                if ((intValue & 17) != 16 || !composer.B()) {
                    Modifier element = a_2.k(d_2.d(Dimens.a, 1.0f), SignalComponentsKt.spacing);
                    MeasurePolicy j = BoxLayout.d(Alignment.K, false);
                    // The composite key hash is read before the node is opened because it is
                    // compared with the slot value and written to the node a few lines down.
                    int i = composer.P;
                    CompositionLocalMap m = composer.m();
                    Modifier composed2 = LayoutModifierFactory.c(element, composer);
                    LayoutNodeCompanion.f.getClass();
                    LayoutNodeFactory layoutNodeFactory = ComposeNodeFactories.b;
                    // composer.b0 is matched at the end of this branch by composer.p(true); keep
                    // both calls when changing the body in between.
                    composer.b0();
                    // composer.O chooses between composer.l with the node factory and composer.l0,
                    // and the same flag also forces the key-hash write below.
                    if (composer.O) {
                        composer.l(layoutNodeFactory);
                    } else {
                        composer.l0();
                    }
                    // Measure policy, composition local map and modifier are each applied with
                    // ComposerUtils.A and a setter from ComposeNodeFactories; the key hash is
                    // handled between the second and the third.
                    ComposerUtils.A(j, ComposeNodeFactories.f, composer);
                    ComposerUtils.A(m, ComposeNodeFactories.e, composer);
                    LayoutNodeSetter layoutNodeSetter = ComposeNodeFactories.g;
                    // The key hash is written when composer.O is set or the slot value differs
                    // from i; an equal value skips the write.
                    if (composer.O || !Intrinsics.a(composer.L(), Integer.valueOf(i))) {
                        Updater.setCompositeKeyHash(i, composer, i, layoutNodeSetter);
                    }
                    ComposerUtils.A(composed2, ComposeNodeFactories.d, composer);
                    // The English text starts as "Loading…" and is replaced only when loading is
                    // false, so it always matches the Chinese text chosen in the same if.
                    // LocalizedStrings.pick gets the Chinese text first and the English second.
                    String str2 = "Loading…";
                    if (((Boolean) this.loading.getValue()).booleanValue()) {
                        str = "正在加载…";
                    } else {
                        str = "加载更多帖子";
                        str2 = "Load more posts";
                    }
                    String pick = LocalizedStrings.pick(str, str2);
                    // loading is read a second time here, so z and the label come from the same
                    // state and flip together when it changes.
                    boolean z = !((Boolean) this.loading.getValue()).booleanValue();
                    composer.X(-1224400529);
                    // Every captured value is checked with composer.i, g or f, and the results are
                    // joined with the non-short-circuit |. All checks therefore run on each pass
                    // in the same order; with || the calls after the first true result would be
                    // skipped.
                    boolean i2 = composer.i(this.scope);
                    CoroutineScope coroutineScope = this.scope;
                    MutableState mutableState = this.category;
                    boolean g = i2 | composer.g(mutableState) | composer.g(this.loading);
                    MutableState mutableState2 = this.posts;
                    boolean g2 = g | composer.g(mutableState2);
                    AppSettings appSettings = this.settings;
                    boolean i3 = g2 | composer.i(appSettings);
                    long j2 = this.timestamp;
                    boolean f = i3 | composer.f(j2);
                    MutableState mutableState3 = this.plays;
                    boolean g3 = f | composer.g(mutableState3);
                    Counter counter = this.playsCount;
                    boolean g4 = g3 | composer.g(counter);
                    Counter counter2 = this.postsCount;
                    boolean g5 = g4 | composer.g(counter2) | composer.g(this.postsCursor) | composer.g(this.playsCursor) | composer.g(this.postsPage);
                    MutableState mutableState4 = this.playsPage;
                    boolean g6 = g5 | composer.g(mutableState4);
                    MutableState mutableState5 = this.searchQuery;
                    boolean g7 = g6 | composer.g(mutableState5);
                    MutableState mutableState6 = this.sortOrder;
                    boolean g8 = g7 | composer.g(mutableState6);
                    MutableState mutableState7 = this.filter;
                    boolean g9 = g8 | composer.g(mutableState7);
                    MutableState mutableState8 = this.selectedId;
                    boolean g10 = g9 | composer.g(mutableState8);
                    MutableState mutableState9 = this.errorMessage;
                    boolean g11 = g10 | composer.g(mutableState9);
                    MutableState mutableState10 = this.refreshToken;
                    boolean g12 = g11 | composer.g(mutableState10);
                    MutableState mutableState11 = this.retryCount;
                    boolean g13 = g12 | composer.g(mutableState11);
                    MutableState mutableState12 = this.pageSize;
                    // composer.g(pageSize) is still the last check even though it is written left
                    // of the |, because g13 was already computed.
                    boolean g14 = composer.g(mutableState12) | g13;
                    Object L = composer.L();
                    // Recreate the remembered click handler only when one of its inputs changed
                    if (g14 || L == EmptyComposerKey.a) {
                        // The handler gets mode 0, so its run calls loadFeed with "posts" and the
                        // current category. It is stored with composer.i0 and also used directly
                        // on this pass.
                        TabSwitchAction tabSwitchAction = new TabSwitchAction(mutableState11, coroutineScope, mutableState, this.loading, mutableState2, appSettings, j2, mutableState3, counter, counter2, this.postsCursor, mutableState10, mutableState12, this.playsCursor, this.postsPage, mutableState4, mutableState5, mutableState6, mutableState7, mutableState8, mutableState9, 0);
                        composer.i0(tabSwitchAction);
                        L = tabSwitchAction;
                    }
                    tabInputModifier = (Action) L;
                    composer.p(false);
                    // Of the OutlinedActionButton arguments, only the label, z and the handler
                    // vary here; null, false, 0 and 10 are fixed.
                    SignalComponentsKt.OutlinedActionButton(pick, null, z, false, tabInputModifier, composer, 0, 10);
                    composer.p(true);
                } else {
                    // When the test above fails, composer.R() is the only call, so no node, label
                    // or handler is created on that pass.
                    composer.R();
                }
                return Unit.a;
            case 1:
                // Same argument casts as mode 0; only the content of the node differs.
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.f(lazyItemScope2, "$this$item");
                if ((intValue2 & 17) != 16 || !composer2.B()) {
                    Modifier element2 = a_2.k(d_2.d(Dimens.a, 1.0f), SignalComponentsKt.spacing);
                    // A column measure policy built from Arrangement.h(8) and Alignment.U takes
                    // the place of the box policy the button items use.
                    ColumnMeasurePolicy g15 = ColumnLayout.a(Arrangement.h(8), Alignment.U, composer2, 54);
                    int i4 = composer2.P;
                    CompositionLocalMap m2 = composer2.m();
                    Modifier composed3 = LayoutModifierFactory.c(element2, composer2);
                    LayoutNodeCompanion.f.getClass();
                    LayoutNodeFactory layoutNodeFactory2 = ComposeNodeFactories.b;
                    composer2.b0();
                    if (composer2.O) {
                        composer2.l(layoutNodeFactory2);
                    } else {
                        composer2.l0();
                    }
                    ComposerUtils.A(g15, ComposeNodeFactories.f, composer2);
                    ComposerUtils.A(m2, ComposeNodeFactories.e, composer2);
                    LayoutNodeSetter layoutNodeSetter2 = ComposeNodeFactories.g;
                    if (composer2.O || !Intrinsics.a(composer2.L(), Integer.valueOf(i4))) {
                        Updater.setCompositeKeyHash(i4, composer2, i4, layoutNodeSetter2);
                    }
                    ComposerUtils.A(composed3, ComposeNodeFactories.d, composer2);
                    Counter counter3 = this.playsCount;
                    // a marks the plays tab as selected only when the category string equals
                    // "plays".
                    boolean a = Intrinsics.a((String) this.category.getValue(), "plays");
                    composer2.X(-1224400529);
                    // Same kind of change test as mode 0, with the checks in a different order; it
                    // guards the handler for the plays tab.
                    boolean g16 = composer2.g(this.category) | composer2.g(this.loading);
                    CoroutineScope coroutineScope2 = this.scope;
                    boolean i5 = g16 | composer2.i(coroutineScope2);
                    MutableState mutableState13 = this.posts;
                    boolean g17 = i5 | composer2.g(mutableState13);
                    MutableState mutableState14 = this.plays;
                    boolean g18 = g17 | composer2.g(mutableState14);
                    MutableState mutableState15 = this.postsCursor;
                    boolean g19 = g18 | composer2.g(mutableState15);
                    AppSettings appSettings2 = this.settings;
                    boolean i6 = g19 | composer2.i(appSettings2);
                    long j3 = this.timestamp;
                    boolean f2 = i6 | composer2.f(j3);
                    MutableState mutableState16 = this.playsCursor;
                    boolean g20 = f2 | composer2.g(mutableState16) | composer2.g(counter3);
                    Counter counter4 = this.postsCount;
                    boolean g21 = g20 | composer2.g(counter4);
                    MutableState mutableState17 = this.postsPage;
                    boolean g22 = g21 | composer2.g(mutableState17);
                    MutableState mutableState18 = this.playsPage;
                    boolean g23 = g22 | composer2.g(mutableState18);
                    MutableState mutableState19 = this.searchQuery;
                    boolean g24 = g23 | composer2.g(mutableState19);
                    MutableState mutableState20 = this.sortOrder;
                    boolean g25 = g24 | composer2.g(mutableState20);
                    MutableState mutableState21 = this.filter;
                    boolean g26 = g25 | composer2.g(mutableState21);
                    MutableState mutableState22 = this.selectedId;
                    boolean g27 = g26 | composer2.g(mutableState22);
                    MutableState mutableState23 = this.errorMessage;
                    boolean g28 = g27 | composer2.g(mutableState23);
                    MutableState mutableState24 = this.refreshToken;
                    boolean g29 = g28 | composer2.g(mutableState24);
                    MutableState mutableState25 = this.retryCount;
                    boolean g30 = g29 | composer2.g(mutableState25);
                    MutableState mutableState26 = this.pageSize;
                    boolean g31 = composer2.g(mutableState26) | g30;
                    Object L2 = composer2.L();
                    if (g31 || L2 == EmptyComposerKey.a) {
                        // Plays-tab handler with mode 1: a click sets the category to "plays" and
                        // loads only when its loading state reads false.
                        TabSwitchAction tabSwitchAction = new TabSwitchAction(this.category, this.loading, coroutineScope2, mutableState13, mutableState14, mutableState15, appSettings2, j3, mutableState16, counter3, counter4, mutableState17, mutableState24, mutableState25, mutableState26, mutableState18, mutableState19, mutableState20, mutableState21, mutableState22, mutableState23, 1);
                        L2 = tabSwitchAction;
                        composer2.i0(tabSwitchAction);
                    }
                    composer2.p(false);
                    // The label carries the current playsCount value, e.g. a count of 12 gives
                    // "Apps 12" in English. ApiPaths.withCount builds the Chinese text from "玩法 "
                    // and the same count.
                    FeedSupport.tabButton(LocalizedStrings.pick(ApiPaths.withCount("玩法 ", counter3.count()), "Apps " + counter3.count()), a, (Action) L2, composer2, 0);
                    // composer.X(-1220360848) runs on both paths and is followed by the
                    // composer.p(false) after the if. The call sequence around the optional tab is
                    // therefore the same whether or not that tab is drawn.
                    composer2.X(-1220360848);
                    // The posts tab is only shown when postsPage is set
                    if (((Boolean) this.postsPage.getValue()).booleanValue()) {
                        // a2 selects the posts tab when the category equals "posts"; one category
                        // value cannot make both a and a2 true.
                        boolean a2 = Intrinsics.a((String) this.category.getValue(), "posts");
                        composer2.X(-1224400529);
                        // This second handler has its own slot, read by composer.L below, so the
                        // plays and posts handlers are stored and rebuilt independently.
                        boolean g32 = composer2.g(this.category) | composer2.g(this.pageSize);
                        CoroutineScope coroutineScope3 = this.scope;
                        boolean i7 = g32 | composer2.i(coroutineScope3);
                        MutableState mutableState27 = this.posts;
                        boolean g33 = i7 | composer2.g(mutableState27);
                        MutableState mutableState28 = this.plays;
                        boolean g34 = g33 | composer2.g(mutableState28);
                        MutableState mutableState29 = this.postsCursor;
                        boolean g35 = g34 | composer2.g(mutableState29);
                        AppSettings appSettings3 = this.settings;
                        boolean i8 = g35 | composer2.i(appSettings3);
                        long j4 = this.timestamp;
                        boolean f3 = i8 | composer2.f(j4);
                        MutableState mutableState30 = this.playsCursor;
                        boolean g36 = f3 | composer2.g(mutableState30);
                        Counter counter6 = this.playsCount;
                        boolean g37 = g36 | composer2.g(counter6);
                        Counter counter7 = this.postsCount;
                        boolean g38 = g37 | composer2.g(counter7);
                        MutableState mutableState31 = this.postsPage;
                        boolean g39 = g38 | composer2.g(mutableState31);
                        MutableState mutableState32 = this.playsPage;
                        boolean g40 = g39 | composer2.g(mutableState32);
                        MutableState mutableState33 = this.searchQuery;
                        boolean g41 = g40 | composer2.g(mutableState33);
                        MutableState mutableState34 = this.sortOrder;
                        boolean g42 = g41 | composer2.g(mutableState34);
                        MutableState mutableState35 = this.filter;
                        boolean g43 = g42 | composer2.g(mutableState35);
                        MutableState mutableState36 = this.loading;
                        boolean g44 = g43 | composer2.g(mutableState36);
                        MutableState mutableState37 = this.selectedId;
                        boolean g45 = g44 | composer2.g(mutableState37);
                        MutableState mutableState38 = this.errorMessage;
                        boolean g46 = g45 | composer2.g(mutableState38);
                        MutableState mutableState39 = this.refreshToken;
                        boolean g47 = g46 | composer2.g(mutableState39);
                        MutableState mutableState40 = this.retryCount;
                        boolean g48 = g47 | composer2.g(mutableState40);
                        Object L3 = composer2.L();
                        if (g48 || L3 == EmptyComposerKey.a) {
                            // Mode 2: a click sets the category to "posts" and starts a load only
                            // when the state passed in the loading position reads false.
                            TabSwitchAction tabSwitchAction2 = new TabSwitchAction(this.category, this.pageSize, coroutineScope3, mutableState27, mutableState28, mutableState29, appSettings3, j4, mutableState30, counter6, counter7, mutableState31, mutableState39, mutableState40, mutableState32, mutableState33, mutableState34, mutableState35, mutableState36, mutableState37, mutableState38, 2);
                            composer2.i0(tabSwitchAction2);
                            L3 = tabSwitchAction2;
                        }
                        tabInputModifier = (Action) L3;
                        composer2.p(false);
                        // Built like the plays label but from postsCount, e.g. "Posts 3" for a
                        // count of 3.
                        FeedSupport.tabButton(LocalizedStrings.pick(ApiPaths.withCount("帖子 ", counter7.count()), "Posts " + counter7.count()), a2, tabInputModifier, composer2, 0);
                    }
                    // composer3 is only another name for composer2. The p(false) then p(true)
                    // order mirrors, in reverse, the X(-1220360848) and b0 calls above.
                    Composer composer3 = composer2;
                    composer3.p(false);
                    composer3.p(true);
                } else {
                    // Skipped pass, as in mode 0: only composer.R() runs.
                    composer2.R();
                }
                return Unit.a;
            default:
                // Same node layout and change test as mode 0, differing only in the label text and
                // the handler mode.
                LazyItemScope lazyItemScope4 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.f(lazyItemScope4, "$this$item");
                if ((intValue4 & 17) != 16 || !composer5.B()) {
                    Modifier element3 = a_2.k(d_2.d(Dimens.a, 1.0f), SignalComponentsKt.spacing);
                    MeasurePolicy j7 = BoxLayout.d(Alignment.K, false);
                    int i12 = composer5.P;
                    CompositionLocalMap m4 = composer5.m();
                    Modifier composed5 = LayoutModifierFactory.c(element3, composer5);
                    LayoutNodeCompanion.f.getClass();
                    LayoutNodeFactory layoutNodeFactory4 = ComposeNodeFactories.b;
                    composer5.b0();
                    if (composer5.O) {
                        composer5.l(layoutNodeFactory4);
                    } else {
                        composer5.l0();
                    }
                    ComposerUtils.A(j7, ComposeNodeFactories.f, composer5);
                    ComposerUtils.A(m4, ComposeNodeFactories.e, composer5);
                    LayoutNodeSetter layoutNodeSetter4 = ComposeNodeFactories.g;
                    if (composer5.O || !Intrinsics.a(composer5.L(), Integer.valueOf(i12))) {
                        Updater.setCompositeKeyHash(i12, composer5, i12, layoutNodeSetter4);
                    }
                    ComposerUtils.A(composed5, ComposeNodeFactories.d, composer5);
                    // The idle label is "Load more apps" with its Chinese counterpart; while
                    // loading, the same "Loading…" pair as mode 0 is shown.
                    String str4 = "Loading…";
                    if (((Boolean) this.loading.getValue()).booleanValue()) {
                        str = "正在加载…";
                    } else {
                        str = "加载更多玩法";
                        str4 = "Load more apps";
                    }
                    String pick3 = LocalizedStrings.pick(str, str4);
                    boolean z3 = !((Boolean) this.loading.getValue()).booleanValue();
                    composer5.X(-1224400529);
                    // As in mode 0, all checks are joined with | so every composer call runs on
                    // each pass.
                    boolean i13 = composer5.i(this.scope);
                    CoroutineScope coroutineScope5 = this.scope;
                    MutableState mutableState53 = this.category;
                    boolean g63 = i13 | composer5.g(mutableState53) | composer5.g(this.loading);
                    MutableState mutableState54 = this.posts;
                    boolean g64 = g63 | composer5.g(mutableState54);
                    AppSettings appSettings5 = this.settings;
                    boolean i14 = g64 | composer5.i(appSettings5);
                    long j8 = this.timestamp;
                    boolean f5 = i14 | composer5.f(j8);
                    MutableState mutableState55 = this.plays;
                    boolean g65 = f5 | composer5.g(mutableState55);
                    Counter counter10 = this.playsCount;
                    boolean g66 = g65 | composer5.g(counter10);
                    Counter counter11 = this.postsCount;
                    boolean g67 = g66 | composer5.g(counter11) | composer5.g(this.postsCursor) | composer5.g(this.playsCursor) | composer5.g(this.postsPage);
                    MutableState mutableState56 = this.playsPage;
                    boolean g68 = g67 | composer5.g(mutableState56);
                    MutableState mutableState57 = this.searchQuery;
                    boolean g69 = g68 | composer5.g(mutableState57);
                    MutableState mutableState58 = this.sortOrder;
                    boolean g70 = g69 | composer5.g(mutableState58);
                    MutableState mutableState59 = this.filter;
                    boolean g71 = g70 | composer5.g(mutableState59);
                    MutableState mutableState60 = this.selectedId;
                    boolean g72 = g71 | composer5.g(mutableState60);
                    MutableState mutableState61 = this.errorMessage;
                    boolean g73 = g72 | composer5.g(mutableState61);
                    MutableState mutableState62 = this.refreshToken;
                    boolean g74 = g73 | composer5.g(mutableState62);
                    MutableState mutableState63 = this.retryCount;
                    boolean g75 = g74 | composer5.g(mutableState63);
                    MutableState mutableState64 = this.pageSize;
                    boolean g76 = composer5.g(mutableState64) | g75;
                    Object L5 = composer5.L();
                    if (g76 || L5 == EmptyComposerKey.a) {
                        // Mode 4 reaches TabSwitchAction's default branch, which calls loadFeed
                        // with "plays" ahead of the current category.
                        TabSwitchAction tabSwitchAction3 = new TabSwitchAction(mutableState57, coroutineScope5, mutableState53, this.loading, mutableState54, appSettings5, j8, mutableState55, counter10, counter11, this.postsCursor, mutableState62, mutableState63, mutableState64, this.playsCursor, this.postsPage, mutableState56, mutableState58, mutableState59, mutableState60, mutableState61, 4);
                        composer5.i0(tabSwitchAction3);
                        L5 = tabSwitchAction3;
                    }
                    tabInputModifier = (Action) L5;
                    composer5.p(false);
                    // Same OutlinedActionButton call as mode 0, with the apps label and z3 derived
                    // from loading.
                    SignalComponentsKt.OutlinedActionButton(pick3, null, z3, false, tabInputModifier, composer5, 0, 10);
                    composer5.p(true);
                } else {
                    composer5.R();
                }
                return Unit.a;
        }
    }
}
