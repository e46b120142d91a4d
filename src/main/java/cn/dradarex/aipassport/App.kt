/*
 * Sets the app language, builds the single AppGraph, then refreshes the auth session in the
 * background.
 */
package cn.dradarex.aipassport

import android.app.Application
import cn.dradarex.aipassport.core.Language
import kotlinx.coroutines.launch

class App : Application() {
    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        Language.refresh(this)
        graph = AppGraph(this)
        // Refresh the session in the background; failures are ignored.
        graph.scope.launch {
            runCatching { graph.auth.refresh() }
        }
    }
}
