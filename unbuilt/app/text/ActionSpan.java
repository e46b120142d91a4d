/*
 * Makes a clickable text span that, when clicked, looks up the target's current ActionHolder and
 * runs its action, doing nothing when there is none.
 */
package app.text;

import android.text.style.ClickableSpan;
import android.view.View;

import app.feed.ActionHolder;

import spans.SpanTarget;

public final class ActionSpan extends ClickableSpan {

    public final SpanTarget target;

    public ActionSpan(SpanTarget txt) {
        super();
        target = txt;
    }

    @Override
    public final void onClick(View view) {
        ActionHolder entity = target.current();
        if (entity != null) {
            entity.action.invoke();
        }
    }
}
