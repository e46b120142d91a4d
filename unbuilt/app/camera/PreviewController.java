/*
 * Keeps at most one ImageReaderHolder session in the coroutine role and cancels or replaces it as
 * the four overridden callbacks arrive. scope and block must be set before b() or d() builds a
 * session, since they are passed straight into it. resumed is true only after d(), and
 * ThemeCoroutine reads it before cancelling work.
 */
package app.camera;

import b.a_2;
import b.x_2;

import wa.y_2;

public final class PreviewController extends x_2 {

    public ImageReaderHolder session;

    public boolean resumed;

    public y_2 scope;
    public la.e_2 block;

    public PreviewController(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void a() {
        ImageReaderHolder current = this.session;
        if (current != null) {
            current.cancelPendingWork();
        }
        ImageReaderHolder value = this.session;
        if (value != null) {
            value.active = false;
        }

        this.resumed = false;
    }

    @Override
    public final void b() {
        ImageReaderHolder old = this.session;
        // An inactive session is cancelled and dropped, so a new one made with enabled false takes
        // its place; an active session is kept.
        if (old != null && !old.active) {
            old.cancelPendingWork();

            this.session = null;
        }

        ImageReaderHolder new_ = this.session;
        if (new_ == null) {
            new_ = new ImageReaderHolder(scope, false, block, this);
            this.session = new_;
        }

        if (new_ != null) {
            ((ya.c_2) new_.source).h(null, false);
        }

        ImageReaderHolder result = this.session;
        if (result != null) {
            result.active = false;
        }

        this.resumed = false;
    }

    @Override
    public final void c(a_2 event) {
        super.c(event);

        ImageReaderHolder current = this.session;
        if (current != null) {
            ((ya.c_2) current.source).j(event);
        }
    }

    @Override
    public final void d(a_2 event) {
        super.d(event);

        ImageReaderHolder current = this.session;

        if (current != null) {
            current.cancelPendingWork();
        }

        // A new enabled session is made only when the inherited a is true; otherwise the cancelled
        // session stays in the field.
        if (this.a) {
            ImageReaderHolder new_ = new ImageReaderHolder(scope, true, block, this);
            this.session = new_;
        }

        this.resumed = true;
    }
}
