/*
 * Immutable snapshot of one session, with each time kept twice: wall clock (Ms) and monotonic
 * elapsed realtime (MonoMs).
 */
package com.appodeal.ads.utils.session

data class Session(
    val sessionId: Int,
    val sessionUuid: String,
    val sessionStartTimeMs: Long,
    val sessionStartTimeMonoMs: Long,
    val sessionUptimeMs: Long,
    val sessionUptimeMonoMs: Long,
    val resumeTimeMs: Long,
    val resumeTimeMonoMs: Long,
    val impressionsCount: Long
)
