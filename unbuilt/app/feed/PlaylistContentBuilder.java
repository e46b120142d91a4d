/*
 * Implements Function1 over a LazyListScope: invoke takes the scope and hands it, in a fixed
 * order, a FeaturedEdition header, an optional ButtonSamples row, a TabContentItem block, an
 * optional RetryItem, then either a track section or a history section chosen by playlistState,
 * and last ButtonStyles.footer. Every part reads the states captured at construction, and invoke
 * never writes them. Each call re-reads the current values, so what appears depends on the state
 * at the moment invoke runs.
 */
package app.feed;

import android.content.Context;

import app.account.api.CreatorProfile;
import app.camera2.ButtonSamples;
import app.common.KeySelector;
import app.lists.IndexedKey;
import app.passport.IndexedItemAction;
import d1.LazyListScope;
import g2.e_2;
import la.Function1;
import app.util2.Intrinsics;
import o5.e0_2;
import w5.a_2;
import wa.CoroutineScope;
import y1.MutableState;
import y1.a1_2;
import y9.Unit;

import java.util.List;

/**
 * Holds the captured states and settings only to pass them unchanged into the item lambdas it
 * builds, and keeps no other state.
 */
public final class PlaylistContentBuilder implements Function1 {
    public final CreatorProfile store;
    public final Context context;
    public final MutableState queueState;
    public final a1_2 queueIndexState;
    public final MutableState shuffleState;
    public final a1_2 shuffleIndexState;
    /**
     * Read only by the FeaturedEdition header.
     */
    public final boolean repeatEnabled;
    public final e0_2 controllerState;
    public final MutableState playingState;
    public final MutableState pausedState;
    public final CoroutineScope scope;
    public final a_2 navigator;
    public final MutableState titleState;
    public final MutableState artistState;
    public final MutableState albumState;
    public final MutableState playlistState;
    public final MutableState likedState;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState nameState;
    /**
     * Plain long passed through to TabContentItem and RetryItem.
     */
    public final long durationMillis;
    public final MutableState trackListState;
    public final MutableState shareState;
    public final MutableState downloadState;
    public final MutableState historyState;
    public final MutableState sortState;
    public final MutableState filterState;

    /**
     * Stores every argument as given; many parameters share the type MutableState, so swapping two
     * in a call still compiles but feeds the wrong state to the items.
     */
    public PlaylistContentBuilder(CreatorProfile store, Context context, MutableState queueState, a1_2 queueIndexState, MutableState shuffleState, a1_2 shuffleIndexState, boolean repeatEnabled, e0_2 controllerState, MutableState playingState, MutableState pausedState, CoroutineScope scope, a_2 navigator, MutableState titleState, MutableState artistState, MutableState albumState, MutableState playlistState, MutableState likedState, MutableState loadingState, MutableState errorState, MutableState nameState, long durationMillis, MutableState trackListState, MutableState shareState, MutableState downloadState, MutableState historyState, MutableState sortState, MutableState filterState) {
        this.store = store;
        this.context = context;
        this.queueState = queueState;
        this.queueIndexState = queueIndexState;
        this.shuffleState = shuffleState;
        this.shuffleIndexState = shuffleIndexState;
        this.repeatEnabled = repeatEnabled;
        this.controllerState = controllerState;
        this.playingState = playingState;
        this.pausedState = pausedState;
        this.scope = scope;
        this.navigator = navigator;
        this.titleState = titleState;
        this.artistState = artistState;
        this.albumState = albumState;
        this.playlistState = playlistState;
        this.likedState = likedState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.nameState = nameState;
        this.durationMillis = durationMillis;
        this.trackListState = trackListState;
        this.shareState = shareState;
        this.downloadState = downloadState;
        this.historyState = historyState;
        this.sortState = sortState;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object lazyColumn) {
        // The single argument must be a LazyListScope, or the cast throws ClassCastException.
        LazyListScope listScope = (LazyListScope) lazyColumn;
        LazyListScope.n(listScope, null, new e_2(new FeaturedEdition(this.store, this.context, this.queueState, this.queueIndexState, this.shuffleState, this.shuffleIndexState, this.repeatEnabled, this.controllerState, this.playingState, this.pausedState, this.scope, this.navigator, this.titleState, this.artistState, this.albumState, 1), true, 1840670802), 3);
        // artistState is read as a nullable String, and the ButtonSamples row is passed only when
        // it is non-null.
        String currentQueueName = (String) this.artistState.getValue();
        if (currentQueueName != null) {
            LazyListScope.n(listScope, null, new e_2(new ButtonSamples(currentQueueName, 7), true, -1437714062), 3);
        }
        // Unlike the rows around it, this TabContentItem block is passed on every call, whatever
        // the state holds.
        e_2 callback = new e_2(new TabContentItem(this.playlistState, this.likedState, this.scope, this.loadingState, this.errorState, this.nameState, this.navigator, this.durationMillis, this.albumState, this.queueIndexState, this.shuffleIndexState, this.shuffleState, this.titleState, this.queueState, this.trackListState, this.shareState, this.playingState, this.downloadState, this.historyState, this.sortState, this.filterState), true, -1366445637);
        LazyListScope.n(listScope, null, callback, 3);
        // nameState gates RetryItem here and also the empty placeholders below: while it is
        // non-null, the empty messages are never chosen.
        String activeTab = (String) this.nameState.getValue();
        if (activeTab != null) {
            LazyListScope.n(listScope, null, new e_2(new RetryItem(activeTab, this.scope, this.loadingState, this.errorState, this.nameState, this.navigator, this.durationMillis, this.albumState, this.queueIndexState, this.shuffleIndexState, this.shuffleState, this.titleState, this.queueState, this.trackListState, this.shareState, this.likedState, this.playingState, this.downloadState, this.playlistState, this.historyState, this.sortState, this.filterState), true, 611695323), 3);
        }
        // The "plays" tab lists tracks; any other tab lists the history entries
        if (Intrinsics.a((String) this.playlistState.getValue(), "plays")) {
            // The loading placeholder needs loadingState true and likedState false, so a true
            // likedState shows the list even while loading; both states must hold non-null
            // Booleans, since unboxing null throws NullPointerException.
            if ((Boolean) this.loadingState.getValue() && !(Boolean) this.likedState.getValue()) {
                LazyListScope.n(listScope, null, ButtonStyles.playsLoading, 3);
            } else if (((List) this.trackListState.getValue()).isEmpty() && (String) this.nameState.getValue() == null) {
                LazyListScope.n(listScope, null, ButtonStyles.playsEmpty, 3);
            } else {
                // One list reference supplies the count, the key selector and the content-type
                // lookup, so all three agree on the size for this call.
                List blogs = (List) this.trackListState.getValue();
                KeySelector keySelector = new KeySelector(28);
                int size = blogs.size();
                IndexedKey indexedKey = new IndexedKey(1, keySelector, blogs);
                IndexedItemAction contentType = new IndexedItemAction(2, blogs);
                ItemCardsLambda itemCardsContent = new ItemCardsLambda(blogs, this.controllerState, 0);
                // The count is taken from the list read above, so a later change to trackListState
                // is not seen until invoke runs again; ItemCardsLambda also receives
                // controllerState.
                listScope.o(size, indexedKey, contentType, new e_2(itemCardsContent, true, -632812321));
                // A trailing TabContentItem, built with final argument 2 and a different argument
                // order from the one above, follows the tracks only when shareState holds a
                // non-null String.
                if ((String) this.shareState.getValue() != null) {
                    TabContentItem tabContentItem = new TabContentItem(this.loadingState, this.scope, this.errorState, this.nameState, this.albumState, this.navigator, this.durationMillis, this.shuffleState, this.queueIndexState, this.shuffleIndexState, this.titleState, this.queueState, this.trackListState, this.shareState, this.likedState, this.playingState, this.downloadState, this.playlistState, this.historyState, this.sortState, this.filterState, 2);
                    LazyListScope.n(listScope, null, new e_2(tabContentItem, true, 1482772088), 3);
                }
            }
        } else if ((Boolean) this.loadingState.getValue() && !(Boolean) this.filterState.getValue()) {
            LazyListScope.n(listScope, null, ButtonStyles.itemsLoading, 3);
        } else if (((List) this.historyState.getValue()).isEmpty() && (String) this.nameState.getValue() == null) {
            LazyListScope.n(listScope, null, ButtonStyles.itemsEmpty, 3);
        } else {
            List groups = (List) this.historyState.getValue();
            KeySelector keySelector2 = new KeySelector(29);
            int size2 = groups.size();
            IndexedKey indexedKey2 = new IndexedKey(2, keySelector2, groups);
            IndexedItemAction contentType2 = new IndexedItemAction(3, groups);
            // History rows get navigator and context instead of controllerState.
            ActionListContent actionListContent = new ActionListContent(groups, this.navigator, this.context);
            listScope.o(size2, indexedKey2, contentType2, new e_2(actionListContent, true, -632812321));
            // sortState gates the trailing TabContentItem here, built with final argument 0.
            if ((String) this.sortState.getValue() != null) {
                TabContentItem tabContentItem2 = new TabContentItem(this.loadingState, this.scope, this.errorState, this.nameState, this.albumState, this.navigator, this.durationMillis, this.shuffleState, this.queueIndexState, this.shuffleIndexState, this.titleState, this.queueState, this.trackListState, this.shareState, this.likedState, this.playingState, this.downloadState, this.playlistState, this.historyState, this.sortState, this.filterState, 0);
                LazyListScope.n(listScope, null, new e_2(tabContentItem2, true, -234930993), 3);
            }
        }
        // The footer comes last in both branches and in every state.
        LazyListScope.n(listScope, null, ButtonStyles.footer, 3);
        return Unit.a;
    }
}
