/*
 * Saves a session in two steps. The three app-time counters go into the default preferences in one
 * edit, and then the session is saved in a coroutine launched on the storage's scope.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.HintReceiver
import com.appodeal.ads.storage.PreferenceType
import com.appodeal.ads.storage.SessionStorage
import kotlinx.coroutines.launch

internal class SessionPersister(
    private val owner: HintReceiver,
    private val appTimes: AppTimes,
    private val session: Session,
) {

    /**
     * owner.handler.state must be a SessionStorage, otherwise this cast throws ClassCastException.
     */
    fun persist() {
        (owner.handler.state as SessionStorage).storage
            .preferences(PreferenceType.Default)
            .edit()
            .putLong("app_uptime", appTimes.appUptime)
            .putLong("app_uptime_m", appTimes.appUptimeM)
            .putLong("session_id", appTimes.sessionId)
            .apply()
        val storage = (owner.handler.state as SessionStorage).storage
        // The save is launched but not awaited, so persist can return before the session is
        // stored.
        storage.scope()
            .launch {
                storage.saveSession(session)
            }
    }
}
