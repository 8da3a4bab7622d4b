/*
 * Persists a whole SessionInfo. The app times are written under the same preference keys that
 * SessionPersister uses, the previous sessions are handed to the handler's a, and the active
 * session is saved in a coroutine on the storage scope.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.HintReceiver
import com.appodeal.ads.storage.PreferenceType
import com.appodeal.ads.storage.SessionStorage
import kotlinx.coroutines.launch

internal class SessionStatePersister(
    private val owner: HintReceiver,
    private val sessionState: SessionInfo,
) {

    fun persist() {
        val appTimes = sessionState.appTimes
        (owner.handler.state as SessionStorage).storage
            .preferences(PreferenceType.Default)
            .edit()
            .putLong("app_uptime", appTimes.appUptime)
            .putLong("app_uptime_m", appTimes.appUptimeM)
            .putLong("session_id", appTimes.sessionId)
            .apply()
        // Runs synchronously, before the active-session save is launched.
        owner.handler
            .a(sessionState.previousSessions)
        val storage = (owner.handler.state as SessionStorage).storage
        // The launch is not awaited, so the active session may still be unsaved when persist
        // returns.
        storage.scope()
            .launch {
                storage.saveSession(sessionState.activeSession)
            }
    }
}
