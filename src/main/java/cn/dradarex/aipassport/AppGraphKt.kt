@file:JvmName("AppGraphKt")

package cn.dradarex.aipassport

import android.content.Context

/**
 * Throws if the application object isn't App or its graph isn't set yet.
 */
val Context.graph: AppGraph
    get() = (applicationContext as App).graph

// The other forms the screens call it in: getGraph(ctx), ctx.getGraph() and graph(ctx).
@JvmName("graphOf") fun getGraph(context: Context): AppGraph = context.graph
@JvmName("graphOfReceiver") fun Context.getGraph(): AppGraph = graph
fun graph(context: Context): AppGraph = context.graph
