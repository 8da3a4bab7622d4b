/*
 * Periodically refreshes the active session while tracking is on, running until its coroutine is
 * cancelled. The first refresh comes only after one full interval, and updateIntervalMs is reread
 * before every wait, so a changed interval applies from the next cycle; e.g. changing 60000 to
 * 30000 mid-wait still finishes the current 60 s wait.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.logInternal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private const val TAG = "SessionTracker"

class SessionUpdateTimer internal constructor(private val tracker: SessionTracker) {

    private var delayMs: Long = 0L

    suspend fun run() {
        delayMs = tracker.sessionReporter.updateIntervalMs.value
        // Wait for update interval to start update session info
        logInternal(TAG, "Session update timer started with $delayMs ms")
        delay(delayMs)
        while (true) {
            logInternal(TAG, "Session update timer finished with $delayMs ms")
            if (tracker.isTracking.get()) {
                tracker.sessionsFlow.update {
                    tracker.sessionsInteractor.updateSession(it, false)
                }
            }
            delayMs = tracker.sessionReporter.updateIntervalMs.value
            logInternal(TAG, "Session update timer started with $delayMs ms")
            delay(delayMs)
        }
    }
}
