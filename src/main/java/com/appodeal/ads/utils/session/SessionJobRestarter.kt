/*
 * Cancels the tracker's current update job, if there is one, and starts a new SessionUpdateTimer
 * run in the tracker's own scope.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.launch

internal class SessionJobRestarter(private val tracker: SessionTracker) {

    fun restart() {
        tracker.updateJob?.cancel()
        tracker.updateJob = tracker.scope.launch {
            SessionUpdateTimer(tracker).run()
        }
    }
}
