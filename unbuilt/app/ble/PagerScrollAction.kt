/*
 * Five unrelated coroutine bodies share one suspend-lambda class, and caseId picks which one runs,
 * each using target and pageIndex. invoke builds a fresh copy through k with the caller's
 * continuation and starts it with invokeSuspend(Unit). Each body is a state machine on label: 0
 * starts the work and 1 resumes after a suspension. Case 0 reads byte frames from a
 * BleDeviceClient channel until a matching status arrives; case 1 calls follow on a
 * NotificationsContinuation subscriber; case 2 waits on scrollAwaiter and then scrolls a
 * LazyRowLayout; case 3 calls c_2.c with a timing spec; any other id collects a FirmwareController
 * state through a ChangeFilter.
 */
package app.ble

import app.core2.ResultKt
import checks.ArgumentChecks
import coroutines.Continuation
import firmware.FirmwareController
import functions.Function2
import intrinsics.CoroutineSingletons
import lambdas.SuspendLambda
import layout.LazyRowLayout
import notifications.NotificationsContinuation
import passport.device.ChangeFilter
import u0.Effects
import u0.c_2
import wa.y_2
import x0.z0_2
import za.StateFlowFactory
import za.k0_2

/** Two-argument suspend lambda whose body is selected by [caseId]. */
class PagerScrollAction(
  @JvmField val target: Any?, @JvmField val pageIndex: Int, completion: Continuation<Any?>?,
  @JvmField val caseId:Int) :
        SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine: 0 before the first suspension, 1 after it; any other
     * value makes every body throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * The argument p0 is cast only to check its type, because k ignores it; a wrong type throws
     * ClassCastException before any work starts. Running on a new instance from k means label
     * always starts at 0.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // All branches are identical except case 2, which expects z0_2 instead of y_2.
        return if(caseId ==0){
            (k(p1 as Continuation<Any?>, p0 as y_2) as PagerScrollAction).invokeSuspend(Unit)
        }else if(caseId==1){
            (k(p1 as Continuation<Any?>, p0 as y_2) as PagerScrollAction).invokeSuspend(Unit)
        }else if(caseId ==2){
            (k(p1 as Continuation<Any?>, p0 as z0_2) as PagerScrollAction).invokeSuspend(Unit)
        }else if(caseId==3){
            (k(p1 as Continuation<Any?>, p0 as y_2) as PagerScrollAction).invokeSuspend(Unit)
        }else{
            (k(p1 as Continuation<Any?>, p0 as y_2) as PagerScrollAction).invokeSuspend(Unit)
        }
    }

    /**
     * result is the value passed on resume; throwOnFailure rethrows a failed result before the
     * body continues.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (this.caseId) {
            0 -> {
                var received: Any?
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val channel = (this.target as BleDeviceClient).channel
                        label = 1
                        // If receive returns without suspending, the frame is used at once;
                        // otherwise the coroutine later resumes at label 1 with the frame as
                        // result.
                        received = channel.receive(this)
                        if (received == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        received = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Keep receiving until a status frame for this id (or id 0) arrives:
                // status 0 is ignored, 1 completes, anything else fails.
                while (true) {
                    // Byte 0 is an id and byte 1 a status, both masked to 0..255. With pageIndex
                    // 3: frame [3,1] returns Unit, [0,2] throws TransferException(0, 2), and [5,1]
                    // or a one-byte frame is skipped and the loop receives again.
                    val frame = received as ByteArray
                    if (frame.size >= 2) {
                        val typ = frame[0].toInt() and 0xFF
                        if (typ == pageIndex || typ == 0) {
                            when (val statusCode = frame[1].toInt() and 0xFF) {
                                0 -> {}
                                1 -> return Unit
                                else -> throw TransferException(typ, statusCode)
                            }
                        }
                    }
                    // The channel is re-read from target on every pass. label stays 1, so a
                    // suspended receive resumes through state 1 and back into this loop.
                    val nextChannel = (this.target as BleDeviceClient).channel
                    label = 1
                    received = nextChannel.receive(this)
                    if (received == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val subscriber =
                            (this.target as NotificationsContinuation).subscriber
                        label = 1
                        // The value of follow is not used; the body returns Unit once it
                        // completes.
                        val received =
                            subscriber.follow(pageIndex, this)
                        if (received == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                val lazyRowLayout = (this.target as LazyRowLayout)
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val state =
                          lazyRowLayout.scrollAwaiter
                        label = 1
                        // Scrolling starts only after awaitScroll has finished, whether it
                        // returned directly or resumed at label 1.
                        val received = state.awaitScroll(this)
                        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
                        if (received == coroutineSingletons) return coroutineSingletons
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val requestedPage = this.pageIndex
                // The fraction is fixed at 0.0 and immediate at true. So the range check below
                // passes, and scrollToItem always gets a zero offset fraction.
                val scrollOffsetFraction = 0.0f
                val immediate = true
                if (!(-0.5f <= scrollOffsetFraction && scrollOffsetFraction <= 0.5f)) {
                    ArgumentChecks.fail("pageOffsetFraction " + scrollOffsetFraction + " is not within the range -0.5 to 0.5")
                }
                // offsetOf turns the requested page into the position that scrollToItem takes as
                // its first argument.
                val offsetToSnappedPosition = lazyRowLayout.offsetOf(requestedPage)
                lazyRowLayout.scrollToItem(offsetToSnappedPosition, scrollOffsetFraction, immediate)
                return Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val target = (this.target as c_2)
                        // pageIndex is boxed as an Integer because c_2.c takes it as a generic
                        // target value, along with the spec built by Effects.timing.
                        val targetValue = Integer.valueOf(this.pageIndex)
                        val spec = Effects.timing(350, 6, null)
                        label = 1
                        val coroutineSingletons =
                            c_2.c(target,
                                targetValue,
                                spec,
                                null,
                                this,
                                12)
                        if (coroutineSingletons == CoroutineSingletons.COROUTINE_SUSPENDED) return coroutineSingletons
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // state is cast to k0_2, so a FirmwareController whose state is of another
                        // type throws here. ChangeFilter is built from pageIndex and passed as the
                        // collect predicate.
                        val visible = (this.target as FirmwareController).state as k0_2
                        val predicate = ChangeFilter(this.pageIndex, null)
                        label = 1
                        val coroutineSingletons =
                            StateFlowFactory.collectFlow(visible, predicate, this)
                        // Unlike the other cases, this body returns what collectFlow produced,
                        // directly or through result after resuming, instead of Unit.
                        if (coroutineSingletons == CoroutineSingletons.COROUTINE_SUSPENDED) return coroutineSingletons
                        coroutineSingletons
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

    /**
     * value is ignored; the copy keeps target, pageIndex and caseId but takes the new completion.
     * The casts check the target type for each case, and any id outside 0..3 is stored as 4, which
     * still takes the else branch in invokeSuspend.
     */
    override fun k(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return  if(this.caseId ==0){
            PagerScrollAction(this.target as BleDeviceClient, this.pageIndex, completion,0)
        }else if(this.caseId ==1){
            PagerScrollAction(this.target as NotificationsContinuation, this.pageIndex, completion,1)
        }else if(this.caseId ==2){
            PagerScrollAction(this.target as LazyRowLayout, this.pageIndex, completion,2)
        }else if(caseId ==3){
            PagerScrollAction(this.target as c_2, this.pageIndex, completion,3)
        }else{
            PagerScrollAction(this.target as FirmwareController, this.pageIndex, completion,4)
        }

    }
}
