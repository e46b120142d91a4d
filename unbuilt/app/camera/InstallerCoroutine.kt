/*
 * Runs one of twelve coroutine bodies picked by kind, and each body is a small state machine keyed
 * on label. Before every suspension point a body stores its label and any locals it will need in
 * scratch or cap0, so the resumed call re-enters the matching branch. invoke never runs the
 * receiver itself: it asks create for a fresh instance with the same captured values, gives that
 * instance the invoke argument, and runs invokeSuspend on it. The bodies include a session swap
 * through an AtomicReference, firmware flashing that keeps a resident installer and the device
 * identity region, a frame loop, a mutex-guarded job, and start strategies for a shared flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.camera

import android.graphics.Rect
import android.view.ScrollCaptureSession
import b1.w_2
import app.devicekey.DeviceKeyCodec
import app.devicekey.InstallerPlan
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.core2.LocalizedStrings
import firmware.FirmwareManager
import firmware.FirmwareStage
import firmware.FlashSession
import firmware.ImageScanTask
import firmware.ProgressListener
import firmware.UsbJobState
import t6.FlashSegment

// Several suspend lambdas merged into one class; [kind] selects which body runs.
class InstallerCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 on first entry and 1 to 4 after particular suspensions. Each body throws
     * IllegalStateException when resumed with a label it does not expect.
     */
    @JvmField var label = 0
    /**
     * Fixed when the instance is built, and create copies it to every fresh instance, so one
     * template always runs the same body.
     */
    @JvmField val kind: Int
    /**
     * Mutable because kind 8 gets its invoke argument here from create and re-saves it before each
     * suspension.
     */
    @JvmField var cap0: Any? = null
    @JvmField val cap1: Any?
    @JvmField val cap2: Any?
    @JvmField var scratch: Any? = null

    /**
     * Used for kinds whose scratch starts empty and is filled by create with the invoke argument.
     */
    constructor(cap0: Any?, cap1: Any?, cap2: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind; this.cap0 = cap0; this.cap1 = cap1; this.cap2 = cap2
    }
    /**
     * Used for kinds 3, 5, 7 and 11, where scratch is a captured value copied over from the
     * template rather than the invoke argument.
     */
    constructor(scratch: Any?, cap0: Any?, cap1: Any?, cap2: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind; this.scratch = scratch; this.cap0 = cap0; this.cap1 = cap1; this.cap2 = cap2
    }
    /**
     * Builds kind 1 only; note the parameter order puts reference into cap2 and action into cap1,
     * and create for kind 1 passes them back in this order.
     */
    constructor(block: (Any?) -> Any?, reference: AtomicReference<Any?>, action: (Any?, Any?) -> Any?, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.kind = 1; this.cap0 = block; this.cap2 = reference; this.cap1 = action
    }
    /**
     * Builds kind 8 only; cap0 stays null until create stores the invoke argument in it.
     */
    constructor(state: y1.u0_2<Any?>, transition: u0.e0_2, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.kind = 8; this.cap1 = state; this.cap2 = transition
    }

    /**
     * p2 is the caller's completion. For kinds 2 and 8 the result of invokeSuspend is thrown away
     * and COROUTINE_SUSPENDED is returned, because neither body ever returns a value on its own
     * path: kind 2 always ends in a throw and kind 8 only leaves its loop by suspending.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            2, 8 -> {
                (create(p1, p2 as Continuation<*>) as InstallerCoroutine).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (create(p1, p2 as Continuation<*>) as InstallerCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Kinds 3, 5, 7 and 11 copy this instance's scratch, so for them value is ignored. Any kind
     * without its own case, 11 included, falls to the last branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> InstallerCoroutine(cap0, cap1, cap2, completion, 0)
            // The lambda casts must agree with the kind 1 constructor, which stores reference in
            // cap2 and action in cap1.
            1 -> InstallerCoroutine(cap0 as (Any?) -> Any?, cap2 as AtomicReference<Any?>, cap1 as (Any?, Any?) -> Any?, completion).also { it.scratch = value }
            2 -> InstallerCoroutine(cap0, cap1, cap2, completion, 2).also { it.scratch = value }
            3 -> InstallerCoroutine(scratch, cap0, cap1, cap2, completion, 3)
            4 -> InstallerCoroutine(cap0, cap1, cap2, completion, 4).also { it.scratch = value }
            5 -> InstallerCoroutine(scratch, cap0, cap1, cap2, completion, 5)
            6 -> InstallerCoroutine(cap0, cap1, cap2, completion, 6).also { it.scratch = value }
            7 -> InstallerCoroutine(scratch, cap0, cap1, cap2, completion, 7)
            8 -> InstallerCoroutine(cap1 as y1.u0_2<Any?>, cap2 as u0.e0_2, completion).also { it.cap0 = value }
            9 -> InstallerCoroutine(cap0, cap1, cap2, completion, 9).also { it.scratch = value }
            10 -> InstallerCoroutine(cap0, cap1, cap2, completion, 10).also { it.scratch = value }
            else -> InstallerCoroutine(scratch, cap0, cap1, cap2, completion, 11)
        }
    }

    /**
     * Every branch calls result.throwOnFailure first, so a failed resumption rethrows the failure
     * before any local state is read back.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            // Returns at once when the flag on cap0 is false. Otherwise it builds a progress flow
            // from the channel and the fresh collected marker and hands the flow to onBack, then
            // checks that something collected it.
            0 -> {
                val collected: ma.r_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    collected = scratch as ma.r_2
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // No marker is created and onBack is never called on this path.
                    if (!(cap0 as p_2).a) return Unit
                    collected = ma.r_2(0)
                    val onBack = cap1 as (Any?, Any?) -> Any?
                    val channel = (cap2 as o_2).b as ya.c_2
                    val events = za.b_2(channel, true)
                    val marker = m_2(collected, null, 0)
                    val progress = za.j_2(events, marker)
                    // collected is saved before onBack runs, so the label 1 path can fetch it
                    // again if onBack suspends.
                    scratch = collected
                    label = 1
                    if (onBack(progress, this) === suspended) return suspended
                }
                // Runs both when onBack returned directly and after a resumption. It throws
                // whenever onBack finished without collecting the flow.
                if (!collected.K) throw IllegalStateException("You must collect the progress flow")
                return Unit
            }
            // Keeps at most one live session in reference. A new session replaces the old one with
            // getAndSet, the old session's job is cancelled and awaited (label 1), and then action
            // runs on session.b (label 2). However action ends, reference is cleared only while it
            // still holds this session.
            1 -> {
                val reference = cap2 as AtomicReference<Any?>
                val session: k2.r_2
                var outcome: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        session = scratch as k2.r_2
                        try {
                            result.throwOnFailure()
                            outcome = result.getOrNull()
                        } catch (t: Throwable) {
                            // Spins until either the CAS to null succeeds or another session has
                            // already taken the slot. A newer session is therefore never cleared
                            // by an older one finishing.
                            while (!reference.compareAndSet(session, null) && reference.get() === session) {}
                            throw t
                        }
                        while (!reference.compareAndSet(session, null) && reference.get() === session) {}
                        return outcome
                    }
                    // Resumed after the previous job ended, so it goes on to run action with the
                    // saved session.
                    session = scratch as k2.r_2
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = scratch as wa.y_2
                    // The session pairs a job made from the scope's context with the result of
                    // calling block on that scope.
                    session = k2.r_2(wa.a0_2.l(scope.o()), (cap0 as (Any?) -> Any?)(scope))
                    val previous = reference.getAndSet(session) as k2.r_2?
                    if (previous != null) {
                        val job = previous.a
                        // Saved before the wait, because the label 1 path reads the session back
                        // from scratch.
                        scratch = session
                        label = 1
                        // Cancel the previous session and wait for it to finish.
                        job.e(null)
                        if (job.E(this) === suspended) return suspended
                    }
                }
                try {
                    val action = cap1 as (Any?, Any?) -> Any?
                    val argument = session.b
                    scratch = session
                    label = 2
                    // Example: if action returns a value directly, reference is cleared and the
                    // value is returned here. If it suspends, the label 2 path picks up the value
                    // from result and clears reference there.
                    outcome = action(argument, this)
                    if (outcome === suspended) return suspended
                } catch (t: Throwable) {
                    while (!reference.compareAndSet(session, null) && reference.get() === session) {}
                    throw t
                }
                while (!reference.compareAndSet(session, null) && reference.get() === session) {}
                return outcome
            }
            // Builds a block from the coroutine in scratch and the three captures, then runs it
            // through wa.a0_2.f. Whether f returns or resumes later, the body ends by throwing
            // d7.e_2, so it never completes normally.
            2 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val coroutine = scratch as k3.r0_2
                    val block = e6.k_2(coroutine, cap0 as (Any?) -> Any?, cap1 as m1.c_2, cap2 as m1.m_2, null, 6)
                    label = 1
                    if (wa.a0_2.f(block, this) === suspended) return suspended
                }
                // Reached both after a direct return from f and after a resumption with label 1.
                throw d7.e_2()
            }
            // Hides a shown flag after a delay. It waits only when shown is true and the three
            // other flags are all false, then sets shown to false after 3500 ms. The other flags
            // are not checked again after the delay.
            3 -> {
                val shown = scratch as y1.u0_2<Any?>
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Example: shown true and all others false leads to the 3500 ms wait. Shown
                    // true with cap1 true returns Unit and leaves shown as it is.
                    if (!(shown.value as Boolean) || (cap0 as y1.u0_2<Any?>).value as Boolean
                        || (cap1 as y1.u0_2<Any?>).value as Boolean || (cap2 as y1.u0_2<Any?>).value as Boolean) {
                        return Unit
                    }
                    label = 1
                    if (wa.a0_2.g(3500L, this) === suspended) return suspended
                }
                shown.value = false
                return Unit
            }
            // Drives transitionState toward targetState. When the current value differs from the
            // target, it runs the transition in field e through u0.l0_2.a, or does nothing when e
            // is null. When the value already equals the target, it animates the fraction from its
            // present value down to 0.
            4 -> {
                val targetState = cap1 as o5.l_2
                val transitionState = cap0 as u0.w0_2
                if (label != 0) {
                    // Both suspension points leave nothing to do afterwards, so either label
                    // simply finishes.
                    if (label != 1 && label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val scope = scratch as wa.y_2
                val current = transitionState.c
                val fraction = transitionState.h
                if (current.value != targetState) {
                    label = 1
                    val transition = transitionState.e
                    if (transition != null && u0.l0_2.a(transitionState.k, u0.q0_2(transition, transitionState, targetState, null), this) === suspended) {
                        return suspended
                    }
                    return Unit
                } else {
                    // The value read from cap2 is divided by 1,000,000. For example 300000000
                    // becomes 300.
                    val durationMillis = ((cap2 as u0.o1_2).l.value as Number).toLong() / 1000000
                    val start = fraction.g()
                    // The duration scales with the remaining fraction. With fraction 0.5 and 300
                    // ms this gives (0.5 * 300).toInt() = 150 ms, so a half-finished fraction
                    // takes half the time to reach 0.
                    val spec = u0.d_2.r((fraction.g() * durationMillis).toInt(), 6, null)
                    val block = w_2(scope, transitionState, targetState, 5)
                    label = 2
                    // Returns Unit when the animation completes without suspending; the else falls
                    // through to return suspended.
                    if (u0.d_2.e(start, 0.0f, spec, block, this, 4) !== suspended) return Unit
                }
                return suspended
            }
            // Turns the Rect into a g4.k_2 with the same four edges and asks the delegate for a
            // captured area within the scroll capture session. It then converts that result
            // through r2.f0_2.x and hands it to the Consumer in cap2. On failure throwOnFailure
            // throws, and the consumer is not called.
            5 -> {
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    outcome = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val delegate = scratch as q3.d_2
                    val session = cap0 as ScrollCaptureSession
                    val rect = cap1 as Rect
                    val bounds = g4.k_2(rect.left, rect.top, rect.right, rect.bottom)
                    label = 1
                    outcome = q3.d_2.a(delegate, session, bounds, this)
                    if (outcome === suspended) return suspended
                }
                // Reached with outcome from a direct return or from result after a resumption.
                val captured = outcome as g4.k_2
                (cap2 as Consumer<Any?>).accept(r2.f0_2.x(captured))
                return Unit
            }
            // Flashes image onto the session's device. If a resident installer header is found, an
            // InstallerPlan computed from the image writes only the plan's segments and guards the
            // identity region. Otherwise the whole image is written at offset 0. Every exception
            // path closes the device before rethrowing, and the success path closes it at the end.
            6 -> {
                val image = cap2 as ByteArray
                val session = cap1 as FlashSession
                val manager = cap0 as FirmwareManager
                var outcome: Any? = null
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        result.throwOnFailure()
                        outcome = result.getOrNull()
                    } catch (t: Throwable) {
                        session.device.close()
                        throw t
                    }
                } else {
                    result.throwOnFailure()
                    val scope = scratch as wa.y_2
                    try {
                        val device = session.device
                        // A resident installer image is recognised by its header at 0x6C0000.
                        val header = runCatching { device.readFlash(0x6C0000, 512, ab.s_2(14, 0.toByte())) }.getOrNull() as ByteArray?
                        if (header == null || header.size < 128 || (header[0].toInt() and 0xff) != 233
                            || !ua.j_2.o(String(header, ua.a_2.d), "Passport-Play-Installer", false)) {
                            // Any failed check (no header, fewer than 128 bytes, first byte not
                            // 233, or the string test failing) leaves plan null and selects the
                            // full write.
                            outcome = null
                        } else {
                            val task = ImageScanTask(image, null, 0)
                            // scope is saved before the scan suspends; the plan comes back through
                            // result on the label 1 path.
                            scratch = scope
                            label = 1
                            outcome = wa.a0_2.z(wa.j0_2.a, task, this)
                            if (outcome === suspended) return suspended
                        }
                    } catch (t: Throwable) {
                        session.device.close()
                        throw t
                    }
                }
                val plan: InstallerPlan?
                try {
                    // The cast sits inside try so that a failed cast still closes the device.
                    plan = outcome as InstallerPlan?
                } catch (t: Throwable) {
                    session.device.close()
                    throw t
                }
                val done = FirmwareStage.DONE
                val verifying = FirmwareStage.VERIFYING
                val writing = FirmwareStage.WRITING
                try {
                    if (plan != null) {
                        // On the plan path the stages run in this order: CARDID, then WRITING,
                        // then VERIFYING, then progress 100, and finally DONE.
                        manager.setStage(FirmwareStage.CARDID)
                        // The identity region is read once, before anything is written, and the
                        // restore check further down uses this same pre-write copy.
                        val identity = runCatching { session.device.readFlash(0x356000, 16384, ab.s_2(14, 0.toByte())) }.getOrNull() as ByteArray?
                        if (plan.overwritesIdentity && identity != null) {
                            if (DeviceKeyCodec.parse(identity) != null) {
                                manager.log(LocalizedStrings.pick("\u6b63\u5728\u628a\u8bbe\u5907\u8eab\u4efd\u533a\u5b89\u5168\u6682\u5b58\u5230 0x6B4000\u2026",
                                    "Vaulting device identity to 0x6B4000\u2026"))
                                val vault = listOf(FlashSegment(identity, 0x6B4000))
                                session.device.writeSegments(vault, ab.s_2(13, 0.toByte()))
                                manager.verify(session, vault)
                            }
                        }
                        manager.log(LocalizedStrings.pick("\u68c0\u6d4b\u5230\u5185\u7f6e\u65e0\u7ebf\u5b89\u88c5\u5668\uff0c\u4fdd\u7559\u5b89\u88c5\u5668\u5e76\u5199\u5165\u73a9\u6cd5\uff08"
                            + plan.segments.size + " \u6bb5\uff09",
                            "Resident wireless installer detected \u2014 preserving installer while writing app ("
                            + plan.segments.size + " segments)"))
                        manager.setStage(writing)
                        session.device.writeSegments(plan.segments, ProgressListener(manager, 4))
                        manager.setStage(verifying)
                        manager.verify(session, plan.segments)
                        // The restore runs only when the plan leaves the identity region alone and
                        // the earlier read failed or did not parse. It copies the vault back only
                        // if the vault itself parses.
                        if (!plan.overwritesIdentity && (identity == null || DeviceKeyCodec.parse(identity) == null)) {
                            val saved = runCatching { session.device.readFlash(0x6B4000, 16384, ab.s_2(14, 0.toByte())) }.getOrNull() as ByteArray?
                            if (saved != null && DeviceKeyCodec.parse(saved) != null) {
                                manager.log(LocalizedStrings.pick("\u6b63\u5728\u4ece 0x6B4000 \u81ea\u52a8\u6062\u590d\u8bbe\u5907\u8eab\u4efd\u533a\u5230 0x356000\u2026",
                                    "Restoring device identity from 0x6B4000 to 0x356000\u2026"))
                                val restore = listOf(FlashSegment(saved, 0x356000))
                                session.device.writeSegments(restore, ab.s_2(13, 0.toByte()))
                                manager.verify(session, restore)
                            }
                        }
                        manager.setProgress(100)
                        val identityOk = manager.checkIdentity(session)
                        val state = manager.state
                        // Compare-and-set loop on the manager state: it re-reads the value and
                        // retries until h swaps in a copy with stage DONE and the identityOk
                        // result, so concurrent updates to other fields are not lost.
                        do {
                            val value = state.value
                        } while (!state.h(value, (value as UsbJobState).copy(stage = done, identityOk = identityOk)))
                    } else {
                        // Full write: the manager prepares first, then the image is written as a
                        // single segment at offset 0 and verified as that same segment.
                        manager.prepareFullWrite(session, image)
                        manager.setStage(writing)
                        session.device.writeSegments(listOf(FlashSegment(image, 0)), ProgressListener(manager, 5))
                        manager.setStage(verifying)
                        manager.verify(session, listOf(FlashSegment(image, 0)))
                        manager.setProgress(100)
                        val identityOk = manager.checkIdentity(session)
                        val state = manager.state
                        do {
                            val value = state.value
                        } while (!state.h(value, (value as UsbJobState).copy(stage = done, identityOk = identityOk)))
                    }
                } catch (t: Throwable) {
                    session.device.close()
                    throw t
                }
                // Reached only when every step succeeded; failures close the device in the catch
                // above.
                session.device.close()
                return Unit
            }
            // Animates to the target in scratch with the spec held in cap1, unless the
            // animatable's current value already equals the target, in which case it returns
            // without calling the listener. After the animation, whether it finished directly or
            // after a resumption, it passes animatable.d() to the listener in cap2 when one is
            // set.
            7 -> {
                val animatable = cap0 as u0.c_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    if (scratch == animatable.e.value) return Unit
                    val target = scratch
                    val specState: y1.i2_2<Any?> = cap1 as y1.u0_2<Any?>
                    val spec = specState.value as u0.j_2
                    label = 1
                    if (u0.c_2.c(animatable, target, spec, null, this, 12) === suspended) return suspended
                }
                val listenerState: y1.i2_2<Any?> = cap2 as y1.u0_2<Any?>
                val listener = listenerState.value as ((Any?) -> Any?)?
                if (listener != null) {
                    listener(animatable.d())
                }
                return Unit
            }
            // Runs an endless frame loop. The scale object starts with K at 1.0, and each pass
            // hands an f1.y_2 frame to the object obtained from the context through y1.b_2.t.
            // Whenever K is 0 after a pass, the loop waits on a flow built from the scope until
            // the u0.d0_2 predicate accepts a value. The body never returns normally.
            8 -> {
                val scope: wa.y_2
                val scale: ma.s_2
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        scale = scratch as ma.s_2
                        scope = cap0 as wa.y_2
                        result.throwOnFailure()
                    } else {
                        scale = scratch as ma.s_2
                        scope = cap0 as wa.y_2
                        result.throwOnFailure()
                        // A resumption after a frame with K at 0 waits here before the loop starts
                        // again. A resumption after that wait (label 2) goes straight to the loop.
                        if (scale.K == 0.0f) {
                            // Wait until animations are enabled again.
                            val scaleFlow = y1.b_2.B(tb.f_2(1, scope))
                            val positive = u0.d0_2(2, null)
                            cap0 = scope
                            scratch = scale
                            label = 2
                            if (za.b0_2.h(scaleFlow, positive, this) === suspended) return suspended
                        }
                    }
                } else {
                    result.throwOnFailure()
                    scope = cap0 as wa.y_2
                    scale = ma.s_2()
                    scale.K = 1.0f
                }
                while (true) {
                    val frame = f1.y_2(cap1 as y1.u0_2<Any?>, cap2 as u0.e0_2, scale, scope, 4)
                    cap0 = scope
                    scratch = scale
                    label = 1
                    // The check runs on every pass, before the frame call.
                    if (context[k3.v1_2.K] != null) throw ClassCastException()
                    // A suspension leaves the loop with cap0, scratch and label already saved. A
                    // direct return goes on to the K check.
                    if (y1.b_2.t(context).I(frame, this) === suspended) break
                    if (scale.K == 0.0f) {
                        val scaleFlow = y1.b_2.B(tb.f_2(1, scope))
                        val positive = u0.d0_2(2, null)
                        cap0 = scope
                        scratch = scale
                        label = 2
                        if (za.b0_2.h(scaleFlow, positive, this) === suspended) break
                    }
                }
                // Reached only through break, that is, only when a call has suspended.
                return suspended
            }
            // Sets node.h0 to true and runs a block under node.Z's f with v0.s0_2.Default. On
            // success it calls tracker.b. On every exit it resets h0 and e0 to false and calls
            // tracker.a, passing the CancellationException when cancelled and null otherwise, then
            // completes or rethrows.
            9 -> {
                val node = cap0 as x0.h
                val tracker = node.c0
                val resumed = label != 0
                var job: wa.z0_2? = null
                if (resumed) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.throwOnFailure()
                    // The job is taken from the scope's context only on first entry. On resumption
                    // it stays null, which is fine because it is only needed to build the block.
                    job = wa.a0_2.l((scratch as wa.y_2).o())
                }
                try {
                    if (resumed) {
                        result.throwOnFailure()
                    } else {
                        node.h0 = true
                        val mutex = node.Z
                        val block = e6.k_2(cap1 as x0.j2_2, node, cap2 as x0.c_2, job, null, 12)
                        label = 1
                        if (mutex.f(v0.s0_2.Default, block, this) === suspended) return suspended
                    }
                    // Called only after the block finished without throwing, and always before
                    // tracker.a(null).
                    tracker.b()
                } catch (e: CancellationException) {
                    node.h0 = false
                    tracker.a(e)
                    node.e0 = false
                    throw e
                } catch (t: Throwable) {
                    node.h0 = false
                    tracker.a(null)
                    node.e0 = false
                    throw t
                }
                node.h0 = false
                tracker.a(null)
                node.e0 = false
                return Unit
            }
            // Acts on the ordinal of the command in scratch. Ordinal 0 collects upstream into
            // shared, 1 does nothing, and 2 resets shared to the initial value through k. Any
            // other ordinal throws d7.e_2. Kind 11 uses this body as its command collector.
            10 -> {
                val shared = cap1 as za.k0_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val ordinal = (scratch as za.d0_2).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) throw d7.e_2()
                            val initial = cap2 as Float?
                            if ((initial as Any?) === za.b0_2.a) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            shared.k(null, initial)
                        }
                    } else {
                        val upstream = cap0 as za.e_2
                        label = 1
                        if (upstream.a(shared, this) === suspended) return suspended
                    }
                }
                return Unit
            }
        }
        // kind 11
        val upstream = cap0 as za.e_2
        val shared = cap1 as za.k0_2
        // Kind 11 chooses how upstream feeds shared from the start value in scratch. za.e0_2.a
        // collects at once (label 1). za.e0_2.b first waits until the subscription count satisfies
        // za.r_2 (label 2), then collects (label 3). Any other start value turns its commands into
        // a flow that a kind 10 collector handles (label 4).
        if (label != 0) {
            if (label == 1) {
                result.throwOnFailure()
                return Unit
            }
            if (label != 2) {
                if (label != 3 && label != 4) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.throwOnFailure()
                return Unit
            }
            // After the subscription wait resumes, control falls through to the collection at
            // label 3.
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val started = scratch as za.h0_2
            if (started === za.e0_2.a) {
                label = 1
                if (upstream.a(shared, this) === suspended) return suspended
                return Unit
            }
            if (started !== za.e0_2.b) {
                val subscriptionCount = shared.g()
                val command = za.g0_2(started, null)
                val emptyContext = EmptyCoroutineContext
                val overflow = ya.a_2.SUSPEND
                // The command flow is built from the start value and the subscription count, with
                // capacity -2 and SUSPEND overflow. It is then filtered by y1.n1_2 and passed
                // twice through za.b0_2.e.
                val commands = ab.m_2(command, subscriptionCount, emptyContext, -2, overflow)
                val filter = y1.n1_2(2, null, 2)
                val distinct = za.b0_2.e(za.b0_2.e(za.k_2(commands, filter)))
                // The collector has a null completion and kind 10. It captures upstream, shared
                // and the initial value from cap2, and receives each command through create.
                val collector = InstallerCoroutine(upstream, shared, cap2 as Float?, null, 10)
                label = 4
                val latest = za.m_2(collector, null)
                // za.m_2 wraps the collector and is combined with the filtered commands. The
                // resulting flow is collected with ab.r_2.K under label 4, so a resumption simply
                // finishes.
                val outcome = ab.m_2(latest, distinct, emptyContext, -2, overflow).b(emptyContext, 0, overflow).a(ab.r_2.K, this)
                if (outcome === suspended) return suspended
                return Unit
            }
            val subscriptionCount = shared.g()
            val positive = za.r_2(2, null)
            label = 2
            if (za.b0_2.h(subscriptionCount, positive, this) === suspended) return suspended
        }
        // Reached only on resumption after the subscription wait, because every first-entry branch
        // above returns.
        label = 3
        if (upstream.a(shared, this) === suspended) return suspended
        return Unit
    }
}
