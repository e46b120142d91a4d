/*
 * Holds the resume state for StageRunner.runSecondStage. invokeSuspend records the value it is
 * resumed with, sets the top bit of label and calls runSecondStage again, passing 0 and this
 * object.
 */
package app.suspend;

import continuations.ContinuationImpl;

public final class SecondStageContinuation extends ContinuationImpl {
    public int label;
    public final StageRunner owner;
    public java.lang.Object result;

    public SecondStageContinuation(StageRunner runner, ContinuationImpl completion) {
        super(completion);
        owner = runner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) {
        result = value;
        label = (label | 0x80000000);
        return owner.runSecondStage(0L, this);
    }
}
