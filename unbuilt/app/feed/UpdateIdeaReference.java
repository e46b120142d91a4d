/*
 * Callback that stores an edited idea. It cuts the text to at most 120 characters, puts the result
 * into ideaState, sets flagState to false and saves the same text to SharedPreferences. The
 * preference write uses apply, so the write to storage happens asynchronously, after the in-memory
 * states have changed.
 */
package app.feed;

import android.content.SharedPreferences;
import app.util2.FunctionOwner;
import app.util2.FunctionRef;
import app.util2.Intrinsics;
import functions.Callback;
import lang.Unit;
import runtime.MutableState;
import text.StringUtils;

import java.util.List;

/** Reference to CreatePlaySheet's updateIdea: stores the idea, cut to 120 characters. */
public final class UpdateIdeaReference extends FunctionRef implements Callback {

    public final SharedPreferences preferences;

    public final MutableState ideaState;

    public final MutableState flagState;

    public UpdateIdeaReference(SharedPreferences preferences, MutableState ideaState, MutableState flagState) {
        // The first argument, 1, matches the single String that invoke accepts.
        super(1, FunctionOwner.class, "updateIdea", "CreatePlaySheet$updateIdea(Landroid/content/SharedPreferences;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Ljava/lang/String;)V", 0);
        this.preferences = preferences;
        this.ideaState = ideaState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object arg) {
        String idea = (String) arg;
        Intrinsics.checkNotNullParameter(idea, "p0");
        List list = SubmissionsContinuation.ITEMS;
        // The same trimmed value goes to the state and the preference, so the two always agree. A
        // 200-character idea keeps its first 120 characters in both places.
        String trimmed = StringUtils.take(120, idea);
        MutableState mutableState = this.ideaState;
        mutableState.setValue(trimmed);
        this.flagState.setValue(Boolean.FALSE);
        // The key is fixed, so each new idea replaces the one saved before.
        this.preferences.edit().putString("ai_passport_creator_app_v1", trimmed).apply();
        return Unit.INSTANCE;
    }
}
