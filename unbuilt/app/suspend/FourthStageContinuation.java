/*
 * Carries the resume state for a StageOwner's stepOne call, with argA and stageOwner slots that
 * nothing here writes. invokeSuspend saves the value in result, sets label's top bit and re-enters
 * stepOne(0, this).
 */
package app.suspend;

import continuations.ContinuationImpl;

public final class FourthStageContinuation extends ContinuationImpl {
    public java.lang.Object result;
    public final StageOwner owner;
    public int label;
    public long argA;
    public StageOwner stageOwner;

    public FourthStageContinuation(StageOwner stages, ContinuationImpl completion) {
        super(completion);
        owner = stages;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) {
        result = value;
        label = (label | 0x80000000);
        return owner.stepOne(0L, this);
    }
}
