/*
 * Carries the resume state for a StageOwner's stepFour call. Besides result and label it has argA,
 * argB and stageOwner slots, none of which is written here. Resuming stores the value, sets
 * label's top bit and calls stepFour(0, 0, this).
 */
package app.suspend;

import continuations.ContinuationImpl;

public final class ThirdStageContinuation extends ContinuationImpl {
    public java.lang.Object result;
    public final StageOwner owner;
    public int label;
    public long argA;
    public long argB;
    public StageOwner stageOwner;

    public ThirdStageContinuation(StageOwner stages, ContinuationImpl completion) {
        super(completion);
        owner = stages;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) {
        result = value;
        label = (label | 0x80000000);
        return owner.stepFour(0L, 0L, this);
    }
}
