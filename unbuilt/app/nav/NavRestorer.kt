/*
 * Acts as a one-argument factory whose branch is fixed by variant at construction. The camera
 * branch mutates and returns the shared e_2.g instance, so repeated calls return the same object.
 * The navigation branch fills the controller that NavControllerFactory gives for the context from
 * the android-support-nav:controller keys of a Bundle. With a null argument, it returns that
 * controller unchanged.
 */
package app.nav

import a0.g_2
import android.content.Context
import android.os.Bundle
import app.core2.NavControllerFactory
import app.nav.e_2
import o5.m_2
import x.r_2

/**
 * Variant 0 attaches the given camera instance and the application context to the shared camera
 * provider and returns it; any other variant creates a navigation controller and restores its
 * saved state from the given bundle, if any.
 */
class NavRestorer(private val context: Context, private val variant: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                // The cast is non-nullable, so a null or non-r_2 value throws ClassCastException.
                val cameraX = value as r_2
                val provider = e_2.g
                provider.d = cameraX
                provider.e = g_2.a(context)
                provider
            }
            else -> {
                val stack = NavControllerFactory.controllerFor(context)
                val backStackMap = stack.n

                value?.let {
                    it as Bundle
                    // The class loader is set before any getParcelableArray call so that the
                    // stored parcelables can be unmarshalled.
                    it.classLoader = stack.a.classLoader
                    stack.d = it.getBundle("android-support-nav:controller:navigatorState")
                    stack.e = it.getParcelableArray("android-support-nav:controller:backStack")
                    // Clearing first makes a restore replace any saved back stacks in the map
                    // instead of merging with them.
                    backStackMap.clear()
                    val backStackLength = it.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackEntries = it.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The two arrays are parallel: for example, ids [3, 7] with names [a, b] store
                    // m[3]=a and m[7]=b. If either key is absent, m keeps its earlier entries,
                    // because it is not cleared here.
                    if (backStackLength != null && backStackEntries != null) {
                        for ((index, destId) in backStackLength.withIndex()) {
                            stack.m[destId] = backStackEntries[index]
                        }
                    }
                    // Each listed id has its own key with the id appended. Ids whose array is
                    // missing are skipped, and the others become ArrayDeques that keep the stored
                    // order.
                    it.getStringArrayList("android-support-nav:controller:backStackStates")?.forEach { backStackId ->
                        it.getParcelableArray("android-support-nav:controller:backStackStates:$backStackId")?.let { items ->
                            val newSet = ArrayDeque<m_2>(items.size)
                            items.forEach { next ->
                                newSet.addLast(next as m_2)
                            }
                            backStackMap[backStackId] = newSet
                        }
                    }
                    // getBoolean returns false when the key is missing.
                    stack.f = it.getBoolean("android-support-nav:controller:deepLinkHandled")
                    stack
                } ?: stack
            }
        }
    }
}
