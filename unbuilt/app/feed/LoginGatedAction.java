/*
 * Click handler that checks userState before each play action and opens the login screen when it
 * holds no user. When a user is present, it launches a PlayActionTask on the scope with the
 * settings, the play, three state holders and kind as the last argument. Only kind 0 sets
 * progressState to true before launching. Kind 0 also passes the state holders in a different
 * order from kinds 1 and 2. The second constructor fixes kind at 0 and takes progressState earlier
 * in its parameter list.
 */
package app.feed;

import app.account.api.Play;
import app.account.api.User;
import concurrent.CoroutineScope;
import concurrent.Coroutines;
import functions.Action;
import lang.Unit;
import navigation.ControllerState;
import runtime.MutableState;
import settings.AppSettings;

/** Runs a play action when a user is signed in, otherwise opens the login screen. */
public final class LoginGatedAction implements Action {

    public final int kind;

    public final CoroutineScope scope;

    public final AppSettings settings;

    public final Play play;

    public final MutableState progressState;

    public final MutableState primaryState;

    public final MutableState secondaryState;

    public final ControllerState navigator;

    public final MutableState userState;

    public LoginGatedAction(CoroutineScope scope, AppSettings settings, Play play, MutableState progressState, MutableState primaryState, MutableState secondaryState, ControllerState navigator, MutableState userState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.settings = settings;
        this.play = play;
        this.progressState = progressState;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.navigator = navigator;
        this.userState = userState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The user is read at click time, not at construction, so after a later sign-in
                // the same handler runs the action.
                if (((User) this.userState.getValue()) == null) {
                    ControllerState.navigate$default(this.navigator, "auth/login", null, 6);
                } else {
                    MutableState mutableState = this.progressState;
                    // The flag is set before the launch, so it is already true when the task
                    // starts.
                    mutableState.setValue(Boolean.TRUE);
                    // For kind 0 the task receives primaryState, secondaryState and progressState
                    // in that order. Kinds 1 and 2 pass progressState, primaryState and
                    // secondaryState instead.
                    Coroutines.launch(this.scope, null, new PlayActionTask(this.settings, this.play, this.primaryState, this.secondaryState, mutableState, null, 0), 3);
                }
                return Unit.INSTANCE;
            case 1:
                if (((User) this.userState.getValue()) == null) {
                    ControllerState.navigate$default(this.navigator, "auth/login", null, 6);
                } else {
                    // Nothing is set before this launch. The only other difference from the
                    // default branch is the last argument, 1 instead of 2.
                    Coroutines.launch(this.scope, null, new PlayActionTask(this.settings, this.play, this.progressState, this.primaryState, this.secondaryState, null, 1), 3);
                }
                return Unit.INSTANCE;
            default:
                if (((User) this.userState.getValue()) == null) {
                    ControllerState.navigate$default(this.navigator, "auth/login", null, 6);
                } else {
                    Coroutines.launch(this.scope, null, new PlayActionTask(this.settings, this.play, this.progressState, this.primaryState, this.secondaryState, null, 2), 3);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Callers of this constructor always get the kind 0 behaviour. It fills the same fields as the
     * main constructor; only the parameter order differs.
     */
    public LoginGatedAction(CoroutineScope scope, MutableState progressState, AppSettings settings, Play play, MutableState primaryState, MutableState secondaryState, ControllerState navigator, MutableState userState) {
        this.kind = 0;
        this.scope = scope;
        this.progressState = progressState;
        this.settings = settings;
        this.play = play;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.navigator = navigator;
        this.userState = userState;
    }
}
