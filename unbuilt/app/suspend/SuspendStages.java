/*
 * Declares four stage methods whose default bodies do no work. The two that take a Continuation
 * return a new ResponseWaiter built from 0, and the other two return 0.
 */
package app.suspend;

import coroutines.Continuation;

import units.ResponseWaiter;

public interface SuspendStages {

    default Object stepOne(long seed, Continuation cont) {
        return new ResponseWaiter(0L);
    }

    default long stepTwo(long epoch, long seed, int shard) {
        return 0L;
    }

    default long stepThree(int mask, long seed) {
        return 0L;
    }

    default Object stepFour(long seed, long epoch, Continuation cont) {
        return new ResponseWaiter(0L);
    }
}
