/*
 * Holds the resume state for StageRunner.runFirstStage. When resumed, it stores the incoming value
 * in result, sets the top bit of label and re-enters runFirstStage with two zeros and itself as
 * the continuation.
 */
package app.suspend;

import continuations.ContinuationImpl;

public final class FirstStageContinuation extends ContinuationImpl {
    public int label;
    public final StageRunner owner;
    public java.lang.Object result;

    public FirstStageContinuation(StageRunner runner, ContinuationImpl completion) {
        super(completion);
        owner = runner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) {
        result = value;
        label = (label | 0x80000000);
        return owner.runFirstStage(0L, 0L, this);
    }
}
