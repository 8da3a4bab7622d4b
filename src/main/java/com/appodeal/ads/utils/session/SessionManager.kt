/*
 * Single process-wide entry point to session tracking. It owns one SessionTracker that runs on a
 * Default-dispatcher scope, with SessionStorage reached through a HintHandler wrapped in a
 * HintReceiver. Callers add lifecycle callbacks to the tracker and read session info back from it.
 */
package com.appodeal.ads.utils.session

import androidx.paging.HintHandler
import com.appodeal.ads.HintReceiver
import com.appodeal.ads.context.ContextProvider2
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.SessionStorage
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update

object SessionManager : SessionSource {
    private val tracker = SessionTracker(
        scope = CoroutineScope(Dispatchers.Default + CoroutineName("ApdSessionManager")),
        contextProvider = ContextProvider2,
        sessionsInteractor = HintReceiver(HintHandler().also { it.state = SessionStorage })
    )

    fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) {
        // update runs the lambda again if another writer changed the value in the meantime, so
        // concurrent registrations are not lost.
        tracker.callbacks.callbacks.update {
            it + lifecycleCallback
        }
    }

    /**
     * Read from the tracker on every access, so each read sees the latest state. A null result is
     * passed through.
     */
    override val sessionState: SessionInfo?
        get() = tracker.getSessionInfo()
}
