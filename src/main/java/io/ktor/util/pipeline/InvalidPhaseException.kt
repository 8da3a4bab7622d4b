/*
 * Exception whose classId decides how stack traces behave. Ids 1 to 4 clear the trace at
 * construction and ignore later fillInStackTrace calls. Any other id keeps normal Throwable
 * behaviour.
 */
package io.ktor.util.pipeline

class InvalidPhaseException(message: String, @JvmField val classId: Int) : Throwable(message) {
    /**
     * The one-argument form uses id 0, which keeps the normal stack trace.
     */
    constructor(message: String) : this(message, 0)

    init {
        // Variants 1-4 never capture a stack trace; the super constructor ran before classId was set.
        if (classId in 1..4) {
            stackTrace = emptyArray()
        }
    }

    @Synchronized
    private fun fillInStackTraceFailure(): Throwable = this

    @Synchronized
    private fun fillInStackTraceFutureGarbageCollected(): Throwable = this

    @Synchronized
    private fun fillInStackTraceWorkFailure(): Throwable = this

    @Synchronized
    private fun fillInStackTraceGuavaFailure(): Throwable = this

    /**
     * For ids 1-4 this returns the exception unchanged, so no trace is recorded after
     * construction.
     */
    override fun fillInStackTrace(): Throwable = when (classId) {
        2 -> fillInStackTraceFutureGarbageCollected()
        3 -> fillInStackTraceWorkFailure()
        4 -> fillInStackTraceGuavaFailure()
        1 -> fillInStackTraceFailure()
        else -> super.fillInStackTrace()
    }
}
