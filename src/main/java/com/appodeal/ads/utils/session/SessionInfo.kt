package com.appodeal.ads.utils.session

import android.os.SystemClock

data class SessionInfo(
    val appTimes: AppTimes,
    val activeSession: Session,
    val previousSessions: List<Session>
) {

    /**
     * Average per session is stored total plus time since last resume, over session count. E.g.
     * total 9000, 1000 since resume, 2 sessions gives 5000.
     */
    fun getAverageTimeMs(): Long {
        // No sessions yields 0 instead of dividing by zero.
        if (appTimes.sessionCount == 0) return 0L
        // Time since the last resume counts only if a resume time is recorded
        val activeSessionDuration = if (activeSession.resumeTimeMs != 0L) {
            System.currentTimeMillis() - activeSession.resumeTimeMs
        } else 0L
        return (activeSessionDuration + appTimes.totalTimeMs) / appTimes.sessionCount
    }

    /**
     * Same average on elapsed realtime, unaffected by wall-clock changes.
     */
    fun getAverageMonoTimeMs(): Long {
        if (appTimes.sessionCount == 0) return 0L
        // Time since the last resume counts only if a resume time is recorded
        val activeSessionDurationMono = if (activeSession.resumeTimeMonoMs != 0L) {
            SystemClock.elapsedRealtime() - activeSession.resumeTimeMonoMs
        } else 0L
        return (activeSessionDurationMono + appTimes.totalMonoTimeMs) / appTimes.sessionCount
    }
}
