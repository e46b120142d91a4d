/*
 * Handles a click on one notice. It launches a background task for the notice, then replaces the
 * notice's entry in the observable list with a copy whose fifth constructor argument is true.
 * Finally it opens the notice's play route when a slug is present.
 */
package app.auth;

import app.account.api.Notice;
import app.task.BackgroundTask;

import coroutines.CoroutineScope;
import coroutines.Coroutines;

import functions.Action;

import lang.Unit;

import nav.ControllerState;

import settings.AppSettings;

import snapshots.EditionField;

public final class PlayAction implements Action {
    public final CoroutineScope scope;
    public final EditionField notices;
    public final Notice notice;
    public final AppSettings settings;
    public final ControllerState nav;

    public PlayAction(CoroutineScope scope, EditionField notices, Notice notice, AppSettings settings, ControllerState nav) {
        this.scope = scope;
        this.notices = notices;
        this.notice = notice;
        this.settings = settings;
        this.nav = nav;
    }

    @Override
    public final Object invoke() {
        Notice notice;
        // The task is launched first, before the list update and navigation, so it starts whether
        // or not the notice has a slug.
        BackgroundTask block = new BackgroundTask(this.settings, notice = this.notice, null, 9);
        Coroutines.launch(this.scope, null, block, 3);
        EditionField notices = this.notices;
        // The lookup relies on the list's equality check. If the notice is no longer present,
        // indexOf gives -1 and nothing is replaced, but navigation below still runs.
        int indexOf = notices.indexOf(notice);
        if (indexOf >= 0) {
            notices.set(indexOf, new Notice(notice.id, notice.title, notice.subtitle, notice.description, true, notice.source, notice.playSlug));
        }
        String slug = notice.playSlug;
        if (slug != null) {
            // The route is "play/" plus the slug, so slug abc gives play/abc; a null slug skips
            // navigation.
            ControllerState.navigate$default(this.nav, "play/".concat(slug), null, 6);
        }
        return Unit.INSTANCE;
    }
}
