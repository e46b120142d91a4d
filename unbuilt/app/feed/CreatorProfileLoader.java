/*
 * Runs a one-shot load of a creator's profile page as a coroutine body. Given a positive creator
 * id, it hands every piece of the screen's shared mutable state to ProfileActions.loadProfile;
 * otherwise it clears the loading flag and posts a localized error. The state holders come from
 * the caller and are shared with the screen, so this class only forwards them and reads just the
 * sort value itself. e makes a fresh loader through k and runs m on that copy, so each launch
 * works from the fields captured at construction.
 */
package app.feed;

import app.core2.LocalizedStrings;
import app.core2.ProfileActions;
import app.graph.AppGraph;

import y1.i2_2;

public final class CreatorProfileLoader extends ea.j_2 implements la.e_2 {
    public final long creatorId;
    public final y1.u0_2 sortState;
    public final wa.y_2 scope;
    public final y1.u0_2 loadingState;
    public final y1.u0_2 profileState;
    public final y1.u0_2 errorState;
    public final AppGraph graph;
    public final y1.u0_2 playsState;
    public final y1.a1_2 pageState;
    public final y1.a1_2 totalState;
    public final y1.u0_2 hasMoreState;
    public final y1.u0_2 loadingMoreState;
    public final y1.u0_2 tagsState;
    public final y1.u0_2 selectedTagState;
    public final y1.u0_2 followingState;
    public final y1.u0_2 followBusyState;
    public final y1.u0_2 statsState;
    public final y1.u0_2 cursorState;
    public final y1.u0_2 refreshingState;
    public final i2_2 items;
    public final y1.u0_2 messageState;

    public CreatorProfileLoader(long creatorId, y1.u0_2 sortState, wa.y_2 scope, y1.u0_2 loadingState,
            y1.u0_2 profileState, y1.u0_2 errorState, AppGraph graph, y1.u0_2 playsState, y1.a1_2 pageState,
            y1.a1_2 totalState, y1.u0_2 hasMoreState, y1.u0_2 loadingMoreState, y1.u0_2 tagsState,
            y1.u0_2 selectedTagState, y1.u0_2 followingState, y1.u0_2 followBusyState, y1.u0_2 statsState,
            y1.u0_2 cursorState, y1.u0_2 refreshingState, i2_2 items, y1.u0_2 messageState, ca.c_2 completion) {
        // The 2 and the completion go to the superclass unchanged; the rest of the constructor
        // only stores references, so the loader shares the caller's state holders rather than
        // holding its own.
        super(2, completion);
        this.creatorId = creatorId;
        this.sortState = sortState;
        this.scope = scope;
        this.loadingState = loadingState;
        this.profileState = profileState;
        this.errorState = errorState;
        this.graph = graph;
        this.playsState = playsState;
        this.pageState = pageState;
        this.totalState = totalState;
        this.hasMoreState = hasMoreState;
        this.loadingMoreState = loadingMoreState;
        this.tagsState = tagsState;
        this.selectedTagState = selectedTagState;
        this.followingState = followingState;
        this.followBusyState = followBusyState;
        this.statsState = statsState;
        this.cursorState = cursorState;
        this.refreshingState = refreshingState;
        this.items = items;
        this.messageState = messageState;
    }

    @Override
    public final Object e(Object o1, Object o2) {
        wa.y_2 coroutineScope = (wa.y_2) o1;
        // k builds a new loader with the same captured fields plus the given completion, and m
        // then runs on that new instance, not on this one.
        CreatorProfileLoader loader = (CreatorProfileLoader) k((ca.c_2) o2, coroutineScope);
        y9.o_2 unit = y9.o_2.a;
        loader.m(unit);
        return unit;
    }

    @Override
    public final ca.c_2 k(ca.c_2 completion, Object o1) {
        i2_2 itemList = items;
        y1.u0_2 message = this.messageState;
        CreatorProfileLoader loader;
        loader = new CreatorProfileLoader(creatorId, sortState, scope, loadingState, profileState, errorState, graph,
                playsState, pageState, totalState, hasMoreState, loadingMoreState, tagsState, selectedTagState,
                followingState, followBusyState, statsState, cursorState, refreshingState, itemList, message,
                completion);
        return loader;
    }

    @Override
    public final Object m(Object result) {
        p8.a2_2.c(result);
        long id = creatorId;
        // Ids of zero or below mean there is no creator to fetch; an id of 0, for example, goes
        // straight to the error branch and nothing is loaded.
        if (id > 0L) {
            y1.u0_2 sort = sortState;
            // The sort holder is passed both as a state and as its current String value, so
            // loadProfile gets the sort in effect at launch next to the holder itself.
            String value = (String) sort.getValue();
            ProfileActions.loadProfile(scope, loadingState, profileState, errorState, graph, id, playsState,
                    pageState, totalState, hasMoreState, loadingMoreState, tagsState, selectedTagState,
                    followingState, followBusyState, statsState, cursorState, refreshingState, items, messageState,
                    sort, value, null);
        } else {
            // No load starts on this path, so the loading flag is set to false here and a
            // localized unavailable message is written to the error state.
            loadingState.setValue(Boolean.FALSE);
            String message = LocalizedStrings.localize("创作者主页暂不可用", "Creator profile unavailable");
            errorState.setValue(message);
        }
        return y9.o_2.a;
    }
}
