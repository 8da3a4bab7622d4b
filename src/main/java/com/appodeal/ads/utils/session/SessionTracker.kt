/*
 * Holds the state shared by the session components: the session flow, tracker state, foreground
 * flag and reporter settings. The lifecycle handler, update timer and reset job read and change
 * these through this object. While isTracking is false, getSessionInfo returns null; otherwise it
 * refreshes the active session through the interactor before returning the current value.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.HintReceiver
import com.appodeal.ads.context.ContextProvider2
import com.appodeal.ads.segments.SessionsFlowInitializer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class SessionTracker(
    val scope: CoroutineScope,
    val contextProvider: ContextProvider2,
    val sessionsInteractor: HintReceiver
) : SessionSource {

    val sessionReporter = SessionReporter(scope)
    val callbacks = SessionLifecycleCallbacks()

    val sessionsFlow: MutableStateFlow<SessionInfo> by lazy(SessionsFlowInitializer(this, 4))

    val isTracking = AtomicBoolean(false)
    var updateJob: Job? = null

    val state = MutableStateFlow(TrackerState.ReadyToUse)
    val foregroundFlow = MutableStateFlow(true)

    enum class TrackerState {
        ReadyToUse,
        NeedToStartNew
    }

    override fun getSessionInfo(): SessionInfo? {
        if (!isTracking.get()) return null
        if (isTracking.get()) {
            sessionsFlow.update {
                sessionsInteractor.updateSession(it, false)
            }
        }
        return sessionsFlow.value
    }
}
