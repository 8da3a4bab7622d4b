/*
 * Clears archived sessions: writes an empty value to sessions_array in the default preferences
 * reached through the interactor, then empties previousSessions in the shared flow, leaving the
 * active session and app totals unchanged.
 */
package com.appodeal.ads.utils.session

import androidx.paging.HintHandler
import com.appodeal.ads.storage.PreferencesStorage
import com.appodeal.ads.storage.SessionsStorage
import kotlinx.coroutines.flow.update

internal class ResetSessionsJob(private val tracker: SessionTracker) {

    suspend fun run() {
        val storage = (tracker.sessionsInteractor.hintHandler as HintHandler).state as SessionsStorage
        storage.preferences.getPreferences(PreferencesStorage.PreferenceType.Default).edit()
            .putString("sessions_array", "").apply()
        tracker.sessionsFlow.update {
            it.copy(previousSessions = emptyList())
        }
    }
}
