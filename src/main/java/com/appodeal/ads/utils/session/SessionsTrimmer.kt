/*
 * Caps the tracker's previous sessions at maxSessions. The shared flow is changed atomically, and
 * then the kept list is stored through SessionsSetter on an IO coroutine.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SessionsTrimmer(
    private val maxSessions: Int,
    private val tracker: SessionTracker,
) {

    fun trim() {
        var newSessions = emptyList<Session>()
        tracker.sessionsFlow.update { oldSessionState ->
            newSessions = oldSessionState.previousSessions.take(maxSessions)
            oldSessionState.copy(previousSessions = newSessions)
        }
        // The trimmed list is stored in the background, once, from the update that took effect
        CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
            // A new scope is created on every call and not kept, so nothing here can cancel this
            // job.
            SessionsSetter(tracker.sessionsInteractor, newSessions).setSessions()
        }
    }
}
