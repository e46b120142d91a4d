/*
 * Wraps one deferred call, chosen by kind, that carries a target object and a long value to apply
 * to it.
 */
package app.text;

import app.util2.Intrinsics;
import app.util2.LambdaBase;

import base.Unit;

import functions.Action;

import graphics.CreatorPost;

import notifications.NotificationsContinuation;

import pages.CreatorPostsPage;

public final class PlaybackAction extends LambdaBase implements Action {
    public final Object target;
    public final int kind;
    public final long value;

    public PlaybackAction(int kindValue, long amount, Object owner) {
        super(0);
        kind = kindValue;
        target = owner;
        value = amount;
    }

    @Override
    public final Object invoke() {
        // Kind 0 treats the target as a CreatorPost and returns its shader for value. Every other
        // kind treats the target as a NotificationsContinuation, updates the page of its current
        // node with value and returns Unit. A target of the wrong type fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                return ((CreatorPost) target).createShader(value);
            default:
                CreatorPostsPage page = ((NotificationsContinuation) target).node.current().findPage();
                Intrinsics.checkNotNull(page);
                page.update(value);
                return Unit.INSTANCE;
        }
    }
}
