/*
 * Coroutine body that sends a play to the device through graph.deviceSync.push, but only while the
 * wireless state reports connected. Argument order picks the variant: (play, graph, state) sets
 * mode 0, which also skips one fixed play id, and (graph, play, state) sets mode 1, which pushes
 * any play. e makes a copy through k and runs m on it, and k keeps the mode by calling the
 * constructor with the matching argument order.
 */
package app.feed;

import app.account.api.Play;
import app.graph.AppGraph;
import app.device.WirelessState;

public final class DismissWhenReadyCoroutine extends ea.j_2 implements la.e_2 {
    public final int mode;
    public final Play play;
    public final AppGraph graph;
    public final y1.u0_2 wirelessState;

    public DismissWhenReadyCoroutine(Play play, AppGraph graph, y1.u0_2 wirelessState, ca.c_2 completion) {
        super(2, completion);
        this.mode = 0;
        this.play = play;
        this.graph = graph;
        this.wirelessState = wirelessState;
    }

    @Override
    public final Object e(Object o1, Object o2) {
        int i = mode;
        wa.y_2 scope = (wa.y_2) o1;
        ca.c_2 completion = (ca.c_2) o2;
        switch (i) {
            case 0:
                {
                    DismissWhenReadyCoroutine coroutine = (DismissWhenReadyCoroutine) k(completion, scope);
                    y9.o_2 unit = y9.o_2.a;
                    coroutine.m(unit);
                    return unit;
                }
            default:
                {
                    DismissWhenReadyCoroutine coroutine = (DismissWhenReadyCoroutine) k(completion, scope);
                    y9.o_2 unit = y9.o_2.a;
                    coroutine.m(unit);
                    return unit;
                }
        }
    }

    @Override
    public final ca.c_2 k(ca.c_2 completion, Object o1) {
        switch (mode) {
            case 0:
                {
                    AppGraph appGraph = graph;
                    y1.u0_2 state = wirelessState;
                    return new DismissWhenReadyCoroutine(play, appGraph, state, completion);
                }
            default:
                {
                    Play target = play;
                    y1.u0_2 state = wirelessState;
                    // Passing graph before play is what keeps mode 1 on the copy; the other
                    // argument order would produce a mode 0 coroutine.
                    return new DismissWhenReadyCoroutine(graph, target, state, completion);
                }
        }
    }

    @Override
    public final Object m(Object result) {
        switch (mode) {
            case 0:
                p8.a2_2.c(result);
                // The connection flag is read once when m runs; if it is false nothing is pushed
                // and the coroutine finishes without waiting.
                if (((WirelessState) wirelessState.getValue()).connected) {
                    Play target = play;
                    // In mode 0 a play whose id equals this fixed string is never pushed, even
                    // when connected.
                    if (!target.id.equals("community-bc6850b5")) {
                        graph.deviceSync.push(target);
                    }
                }
                return y9.o_2.a;
            default:
                p8.a2_2.c(result);
                if (((WirelessState) wirelessState.getValue()).connected) {
                    graph.deviceSync.push(play);
                }
                return y9.o_2.a;
        }
    }

    public DismissWhenReadyCoroutine(AppGraph graph, Play play, y1.u0_2 wirelessState, ca.c_2 completion) {
        super(2, completion);
        this.mode = 1;
        this.graph = graph;
        this.play = play;
        this.wirelessState = wirelessState;
    }
}
