/*
 * Turns each value a flow emits into one of nine actions selected by kind, so one FlowCollector
 * class covers BLE disconnect cleanup, event routing to collectors and view models, a packed-value
 * comparison, list tracking, duplicate suppression, first-match capture and a pre-emit hook.
 * target and action have no fixed type. Each branch casts them to what it needs, so whoever builds
 * an instance must pair kind with matching objects. Some branches only change state held by
 * target, while kinds 6 and 8 pass values on to a downstream collector in emit order.
 */
package app.ble2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * kind picks the branch in emit, and any kind outside 0 to 7 takes the hook-then-forward path.
 */
class BleBridgeDispatch(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val action: Any?
) : FlowCollector<Any?> {

    /**
     * Builds a kind 6 instance with previous as target and collector as action.
     */
    constructor(flow: za.d_2, previous: Ref.ObjectRef<Any?>, collector: FlowCollector<Any?>) : this(6, previous, collector)

    /**
     * Builds a kind 8 instance, in which hook runs on every value before it reaches collector.
     */
    constructor(collector: FlowCollector<Any?>, hook: suspend (Any?) -> Unit) : this(8, collector, hook)

    /**
     * If target or action has the wrong type for kind, emit fails with ClassCastException at the
     * first cast in that branch.
     */
    override suspend fun emit(value: Any?) {

                when (kind) {
                    0 -> {
                        val connected = value as Boolean
                        val address = action as String
                        val bridge = target as BleWebBridge

                        // Only a disconnect does any work, and a true value leaves every map
                        // untouched. The address is dropped from connections, and any pending job
                        // for it in connectingGatts is cancelled.
                        if (!connected) {
                            bridge.connections.remove(address)
                            val job = bridge.connectingGatts.remove(address)
                            job?.cancel(null)

                            // connectedMap gets a fresh immutable copy without the address rather
                            // than an in-place edit, so the value assigned is a new object that
                            // observers of the state can see as changed.
                            val state = bridge.connectedMap
                            val map = (state.value).toMutableMap()
                            map.remove(address)
                            state.value = map.toMap()

                            // Quoting the address as a JSON string keeps it a string literal
                            // inside the script passed to window.__apBleDisconnected.
                            val quoted = JSONObject.quote(address)
                            bridge.evaluateScript("window.__apBleDisconnected(" + quoted + ");")
                        }
                        return Unit
                    }
                    1 -> {
                        val event = value as z0.h
                        val sink = action as k1.c1_2
                        val collector = target as r0.e0_2

                        // z0.f_2, z0.d_2 and z0.k_2 events go to collector.a. z0.g_2, z0.e_2,
                        // z0.l_2 and z0.j_2 events pass their field a to collector.i. Other event
                        // types change nothing but still lead to the mask below.
                        when {
                            event is z0.f_2 || event is z0.d_2 -> {
                                collector.a(event)
                            }
                            event is z0.k_2 -> {
                                collector.a(event)
                            }
                            event is z0.g_2 -> {
                                collector.i(event.a)
                            }
                            event is z0.e_2 -> {
                                collector.i(event.a)
                            }
                            event is z0.l_2 -> {
                                collector.i(event.a)
                            }
                            event is z0.j_2 -> {
                                collector.i(event.a)
                            }
                        }

                        // Fold the current interactions into a bit mask
                        val items = collector.a
                        var mask = 0
                        // Only the first collector.b entries are read. For example, entries z0.d_2
                        // and z0.k_2 give 1 or 4 = 5, and entries of no listed type give 0.
                        for (i in 0 until collector.b) {
                            val item = items[i] as z0.h
                            when (item) {
                                is z0.k_2 -> {
                                    mask = mask or 4
                                }
                                is z0.d_2 -> {
                                    mask = mask or 1
                                }
                                is z0.f_2 -> {
                                    mask = mask or 2
                                }
                            }
                        }

                        // The mask is rebuilt from zero on every event, so sink.b.h always
                        // receives the full current set of bits.
                        sink.b.h(mask)
                        return Unit
                    }
                    2 -> {
                        val a2 = (value as q2.b_2).a
                        val state = target as u0.c_2

                        // The mask clears the top bit of each 32-bit half before the whole 64-bit
                        // value is compared with the constant, so the check ignores those two
                        // bits.
                        val prevBits = (state.d() as q2.b_2).a and 0x7FFFFFFF7FFFFFFFL
                        val prevInf = (prevBits == 0x7FC000007FC00000L)

                        val targetBits = a2 and 0x7FFFFFFF7FFFFFFFL
                        val targetInf = (targetBits == 0x7FC000007FC00000L)

                        // Compare the low 32 bits of both values as floats
                        val prevLowBits = ((state.d() as q2.b_2).a and 0xFFFFFFFFL).toInt()
                        val prevF = Float.fromBits(prevLowBits)
                        val targetLowBits = (a2 and 0xFFFFFFFFL).toInt()
                        val targetF = Float.fromBits(targetLowBits)
                        // Only the low halves decide. For example, previous low float 1.0 and
                        // target 2.0, with neither value matching the constant, give needSnap
                        // true. Equal low halves, or either value matching, give false. Float
                        // comparison treats 0.0 and -0.0 as equal.
                        val needSnap = !prevInf && !targetInf && (prevF != targetF)

                        if (!needSnap) {
                            // With no difference, this emit suspends in state.f with the target
                            // wrapped again in q2.b_2, until state.f resumes the continuation or
                            // returns a value directly.
                            suspendCoroutineUninterceptedOrReturn<Any?> { cont -> state.f(cont, q2.b_2(a2)) }
                        } else {
                            val scope = action as CoroutineScope
                            // With a difference it does not suspend. It hands scope and a d3.h0_2
                            // built from state and a2 to wa.a0_2.r, and emit returns at once.
                            wa.a0_2.r(scope, null, d3.h0_2(state, a2, null, 2), 3)
                        }
                        return Unit
                    }
                    3 -> {
                        val event = value as z0.h
                        val vm = target as t1.a_2

                        when {
                            event is z0.k_2 -> {
                                // vm.R is built from vm.Q on the first z0.k_2 event and reused
                                // afterwards.
                                var container = vm.R
                                if (container == null) {
                                    container = q8.q8_2.a(vm.Q)
                                    vm.R = container
                                }
                                val renderer = container.a(vm)
                                val userInfo = (vm.O.value as r2.q_2).a
                                val settings = (vm.P.value as t1.e_2).d
                                renderer.b(
                                    event, vm.M, vm.U, vm.V, userInfo, settings, vm.W
                                )
                                // Storing the renderer in vm.S lets later z0.l_2 and z0.j_2 events
                                // reach it. When vm.S holds null, those events do nothing.
                                vm.S.value = renderer
                            }
                            event is z0.l_2 -> {
                                val current = vm.S.value
                                val renderer = current as t1.i_2?
                                renderer?.d()
                            }
                            event is z0.j_2 -> {
                                val current = vm.S.value
                                val renderer = current as t1.i_2?
                                renderer?.d()
                            }
                            else -> {
                                // All other event types go to vm.L together with the scope taken
                                // from action.
                                val scope = action as CoroutineScope
                                vm.L.j(event, scope)
                            }
                        }
                        return Unit
                    }
                    4 -> {
                        val event = value as z0.h
                        val vm = target as t1.b_2

                        if (event is z0.m_2) {
                            // vm.g0 decides whether z0.m_2 events are handled by vm.M0 or passed
                            // to vm.h0.a.
                            if (vm.g0) {
                                vm.M0(event)
                            } else {
                                vm.h0.a(event)
                            }
                        } else {
                            val scope = action as CoroutineScope
                            // vm.d0 is built once from vm.Z and vm.c0, and j3.f_2.m(vm) is called
                            // just before it is stored, so that call happens only on first
                            // creation.
                            var delegate = vm.d0
                            if (delegate == null) {
                                delegate = d3.w_2(vm.Z, vm.c0)
                                j3.f_2.m(vm)
                                vm.d0 = delegate
                            }
                            delegate.j(event, scope)
                        }
                        return Unit
                    }
                    5 -> {
                        val event = value as z0.h
                        val list = target as ArrayList<Any?>

                        // The list grows on each z0.d_2 event and loses the object held in a
                        // z0.e_2 event's field a. remove drops only the first equal entry, and a
                        // missing entry leaves the list unchanged.
                        when (event) {
                            is z0.d_2 -> list.add(event)
                            is z0.e_2 -> list.remove(event.a)
                            else -> {
                                // no-op
                            }
                        }

                        val sink = action as y1.u0_2
                        // sink is set on every event, ignored types included. It is true while any
                        // added entry remains and false once all have been removed.
                        sink.setValue(list.isNotEmpty())
                        return Unit
                    }
                    6 -> {
                        // Forward only values that differ from the previous one
                        val v1 = target as Ref.ObjectRef<Any?>
                        val prev = v1.element
                        val cur = value
                        var shouldContinue: Boolean

                        val empty = ab.c_2.b
                        // The value passes when the stored element is the ab.c_2.b marker object,
                        // or when it differs by equals from the new value. For example, after 1 is
                        // stored, a second 1 is dropped and a 2 passes.
                        shouldContinue = (prev === empty) || (prev != cur)

                        if (shouldContinue) {
                            // The element is updated before emitting, so a failing downstream emit
                            // still leaves cur as the base for the next comparison.
                            v1.element = cur
                            val delegate = action as FlowCollector<Any?>
                            delegate.emit(cur)
                        }

                        return Unit
                    }
                    7 -> {
                        // Stop collecting at the first value matching the predicate
                        val predicate = target as suspend (Any?) -> Boolean
                        val keep = predicate(value)
                        if (keep) {
                            (action as Ref.ObjectRef<Any?>).element = value
                            // The match is stored before the throw, so it is already in the
                            // ObjectRef when ab.a_2 propagates out of emit. Values that fail the
                            // predicate are ignored.
                            throw ab.a_2(this)
                        }
                        return Unit
                    }
                    else -> {
                        val delegate = target as FlowCollector<Any?>

                        val hook = action as suspend (Any?) -> Unit
                        // The hook runs first and is awaited. If it throws, the value never
                        // reaches delegate.
                        hook(value)

                        delegate.emit(value)

                        return Unit
                    }
                }
            }
    }
