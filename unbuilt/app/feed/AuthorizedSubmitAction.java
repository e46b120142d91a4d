/*
 * Click action that needs a signed-in user before it starts a background submit. If the
 * current-user state is null it navigates to the auth/login route instead. Otherwise it sets the
 * submitting flag to true and launches an AuthorizedSubmitCoroutine in the given scope with the
 * graph, repository, sort and filter states. The flag is set before the launch, so it is already
 * true when the coroutine starts, and the coroutine receives that same holder.
 */
package app.feed;

import app.account.api.CreatorProfile;
import app.graph.AppGraph;

public final class AuthorizedSubmitAction implements la.a_2 {
    public final int mode;
    public final o5.e0_2 navController;
    public final wa.y_2 scope;
    public final y1.u0_2 currentUserState;
    public final y1.u0_2 submittingState;
    public final AppGraph appGraph;
    public final CreatorProfile repository;
    public final y1.u0_2 sortState;
    public final y1.u0_2 filterState;
    public final y1.u0_2 videoFilterState;

    public AuthorizedSubmitAction(o5.e0_2 navController, wa.y_2 scope, y1.u0_2 currentUserState,
            y1.u0_2 submittingState, AppGraph appGraph, CreatorProfile repository, y1.u0_2 sortState,
            y1.u0_2 filterState, y1.u0_2 videoFilterState, int mode) {
        // mode only changes the last coroutine argument, 0 or 1; the two branches of b are
        // otherwise the same.
        this.mode = mode;
        this.navController = navController;
        this.scope = scope;
        this.currentUserState = currentUserState;
        this.submittingState = submittingState;
        this.appGraph = appGraph;
        this.repository = repository;
        this.sortState = sortState;
        this.filterState = filterState;
        this.videoFilterState = videoFilterState;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                if (currentUserState.getValue() == null) {
                    // Nothing is submitted and the submitting flag is left untouched on this path;
                    // the route, null and 6 go to o5.e0_2.l as they are.
                    o5.e0_2.l(navController, "auth/login", null, 6);
                } else {
                    Boolean submitting = Boolean.TRUE;
                    y1.u0_2 state = submittingState;
                    state.setValue(submitting);
                    AuthorizedSubmitCoroutine job = new AuthorizedSubmitCoroutine(appGraph, repository, sortState,
                            filterState, videoFilterState, state, null, 0);
                    wa.a0_2.r(scope, null, job, 3);
                }
                return y9.o_2.a;
            default:
                if (currentUserState.getValue() == null) {
                    o5.e0_2.l(navController, "auth/login", null, 6);
                } else {
                    Boolean submitting = Boolean.TRUE;
                    y1.u0_2 state = submittingState;
                    state.setValue(submitting);
                    AuthorizedSubmitCoroutine job = new AuthorizedSubmitCoroutine(appGraph, repository, sortState,
                            filterState, videoFilterState, state, null, 1);
                    wa.a0_2.r(scope, null, job, 3);
                }
                return y9.o_2.a;
        }
    }
}
