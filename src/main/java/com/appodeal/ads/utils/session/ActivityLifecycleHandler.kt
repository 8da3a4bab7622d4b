/*
 * Turns activity lifecycle events into session bookkeeping on a shared SessionTracker, then
 * forwards each event to registered callbacks on the main thread. Foreground is decided by whether
 * any activity is currently resumed, not by the event type. Going to the background refreshes the
 * session through the interactor (only while tracking) and starts a countdown. If no event arrives
 * before it ends, the tracker state flips to NeedToStartNew, and the next resume archives the
 * active session and opens a new one.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.utils.session.SessionTracker.TrackerState
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "SessionTracker"

internal class ActivityLifecycleHandler(private val tracker: SessionTracker) {

    /**
     * Pending countdown that marks the tracker NeedToStartNew; cancelled at the start of every
     * handle call.
     */
    private var jobRef: Job? = null

    // When set, the next resume keeps the stored resume time
    private var skipNextUpdate = false

    suspend fun handle(state: ActivityProvider.State) {
        // Any new event stops a pending countdown, and a pause starts a fresh one below; e.g. with
        // resetDelayMs 30000, a resume 10 s after pausing keeps the session, while one after 40 s
        // starts a new one.
        jobRef?.cancel()
        // A Destroyed or ConfigurationChanged event still counts as a resume while another
        // activity is resumed.
        val isResumed = tracker.contextProvider.resumedActivity != null
        if (isResumed) {
            if (skipNextUpdate) {
                skipNextUpdate = false
            } else {
                tracker.sessionsFlow.update {
                    it.copy(
                        activeSession = it.activeSession.copy(
                            resumeTimeMs = System.currentTimeMillis(),
                            resumeTimeMonoMs = SystemClock.elapsedRealtime()
                        )
                    )
                }
            }
            // State is always ReadyToUse afterwards; a new session is built only when the
            // countdown expired since the last pause.
            tracker.state.update { trackerState ->
                if (trackerState == TrackerState.NeedToStartNew) {
                    tracker.sessionsFlow.update {
                        val actualLimit = tracker.sessionReporter.sessionLimit.value.toInt()
                        val currentTimeMs = System.currentTimeMillis()
                        val currentTimeMonoMs = SystemClock.elapsedRealtime()
                        // The new session id is one past the app's session count, which is bumped
                        // to match, and its resume time equals its start time.
                        val newSession = Session(
                            sessionId = it.appTimes.sessionCount + 1,
                            sessionUuid = UUID.randomUUID().toString(),
                            sessionStartTimeMs = currentTimeMs,
                            sessionStartTimeMonoMs = currentTimeMonoMs,
                            sessionUptimeMs = 0L,
                            sessionUptimeMonoMs = 0L,
                            resumeTimeMs = currentTimeMs,
                            resumeTimeMonoMs = currentTimeMonoMs,
                            impressionsCount = 0L
                        )
                        // The ending session goes first and the list is trimmed to the limit: with
                        // limit 3, active C and previous [B, A, Z] become [C, B, A].
                        val newState = SessionInfo(
                            appTimes = it.appTimes.copy(sessionCount = it.appTimes.sessionCount + 1),
                            activeSession = newSession,
                            previousSessions = (listOf(it.activeSession) + it.previousSessions).take(actualLimit)
                        )
                        // Saved in a separate scope on IO, so the flow update does not wait for
                        // storage and cancelling tracker.scope does not stop the save.
                        CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
                            tracker.sessionsInteractor.saveSessionInfo(newState)
                        }
                        newState
                    }
                    // Runs whenever the archived list has reached the session limit, which after
                    // trimming means the list is full.
                    if (tracker.sessionsFlow.value.previousSessions.size >= tracker.sessionReporter.sessionLimit.value) {
                        tracker.sessionReporter.reset()
                    }
                    logInternal(TAG, "New session started: ${tracker.sessionsFlow.value.activeSession.sessionUuid}")
                }
                TrackerState.ReadyToUse
            }
        } else {
            // Try to update session only in case if it's tracked yet
            if (tracker.isTracking.get()) {
                tracker.sessionsFlow.update { current ->
                    tracker.sessionsInteractor.updateSession(current, true)
                }
            }
            // Starts the countdown on the tracker's scope; if resetDelayMs passes with no further
            // event, the next resume opens a new session.
            jobRef = tracker.scope.launch {
                delay(tracker.sessionReporter.resetDelayMs)
                tracker.state.value = TrackerState.NeedToStartNew
            }
        }
        tracker.foregroundFlow.value = isResumed
        withContext(Dispatchers.Main + CoroutineName("ApdLifecycleCallbacks")) {
            // The callback list is read once on Main, and each callback gets the event matching
            // the state type.
            val callbacks = tracker.callbacks.callbacks.value
            when (state) {
                is ActivityProvider.State.Destroyed -> {
                    callbacks.forEach { it.onActivityDestroyed(state.activity.get()) }
                }
                is ActivityProvider.State.Paused -> {
                    callbacks.forEach { it.onActivityPaused(state.activity.get()) }
                }
                is ActivityProvider.State.Resumed -> {
                    callbacks.forEach { it.onActivityResumed(state.activity.get()) }
                }
                is ActivityProvider.State.ConfigurationChanged -> {
                    callbacks.forEach { it.onAppConfigurationChanged(state.newConfig) }
                }
            }
        }
    }
}
