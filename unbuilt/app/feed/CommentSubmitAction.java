/*
 * Submits the comment box. It runs the text through ua.j_2.O and ignores an empty result or a tap
 * while a submit is already running. Otherwise it sets the submitting flag, clears the error and
 * launches a CommentSubmitCoroutine with every state holder it will need. The parent id and an
 * optional @mention prefix are worked out here, before the launch, from the reply target state.
 */
package app.feed;

import android.content.Context;

import app.account.api.CommentRepository;
import app.account.api.PlayComment;

public final class CommentSubmitAction extends ma.i_2 implements la.a_2 {
    public final wa.y_2 scope;
    public final y1.u0_2 textState;
    public final y1.u0_2 submittingState;
    public final y1.u0_2 errorState;
    public final y1.u0_2 replyTargetState;
    public final CommentRepository repository;
    public final String uid;
    public final i2.r_2 comments;
    public final Context context;
    public final y1.u0_2 commentCountState;
    public final y1.u0_2 focusState;

    public CommentSubmitAction(wa.y_2 scope, y1.u0_2 textState, y1.u0_2 submittingState, y1.u0_2 errorState,
            y1.u0_2 replyTargetState, CommentRepository repository, String uid, i2.r_2 comments, Context context,
            y1.u0_2 commentCountState, y1.u0_2 focusState) {
        super(0, ma.j_2.class, "submit",
                "CommentsSection$submit(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcn/dradarex/aipassport/data/CommentRepository;Ljava/lang/String;Landroidx/compose/runtime/snapshots/SnapshotStateList;Landroid/content/Context;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
                0);
        this.scope = scope;
        this.textState = textState;
        this.submittingState = submittingState;
        this.errorState = errorState;
        this.replyTargetState = replyTargetState;
        this.repository = repository;
        this.uid = uid;
        this.comments = comments;
        this.context = context;
        this.commentCountState = commentCountState;
        this.focusState = focusState;
    }

    @Override
    public final Object b() {
        y1.u0_2 text = textState;
        String trimmed = ua.j_2.O((String) text.getValue()).toString();
        // If the value returned by ua.j_2.O is empty, nothing happens and every state keeps its
        // value.
        if (trimmed.length() != 0) {
            y1.u0_2 submitting = submittingState;
            // The submitting flag works as a guard: a tap while it is true is ignored, and it is
            // set to true before the launch so that a fast second tap also returns here.
            if (!(Boolean) submitting.getValue()) {
                submitting.setValue(Boolean.TRUE);
                y1.u0_2 error = errorState;
                error.setValue(null);
                y1.u0_2 replyTarget = replyTargetState;
                PlayComment target = (PlayComment) replyTarget.getValue();
                Long parentId;
                // A target that has a parentId passes that id on, otherwise its own id is used;
                // replying to comment 7 under parent 3 sends 3, and replying to comment 3 with no
                // parent also sends 3.
                if (target != null) {
                    Long targetParentId = target.parentId;
                    parentId = targetParentId != null ? targetParentId.longValue() : target.id;
                } else {
                    parentId = null;
                }
                // Replies to a nested comment get an @mention of its author unless the text already starts with one.
                String content = (target != null ? target.parentId : null) != null
                        && !ua.q_2.l(trimmed, "@".concat(target.authorName), false)
                        ? "@" + target.authorName + " " + trimmed : trimmed;
                // The coroutine gets the final content and the target, plus the text, reply
                // target, error and submitting holders, along with the comment list and the count
                // state.
                CommentSubmitCoroutine job = new CommentSubmitCoroutine(repository, uid, content, target, parentId,
                        comments, context, commentCountState, focusState, text, replyTarget, error, submitting, null);
                wa.a0_2.r(scope, null, job, 3);
            }
        }
        return y9.o_2.a;
    }
}
