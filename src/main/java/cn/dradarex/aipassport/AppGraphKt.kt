@file:JvmName("AppGraphKt")

package cn.dradarex.aipassport

import android.content.Context

/**
 * Throws if the application object isn't App or its graph isn't set yet.
 */
val Context.graph: AppGraph
    get() = (applicationContext as App).graph
