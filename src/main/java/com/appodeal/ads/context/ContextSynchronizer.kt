/*
 * Forwards each application context it receives to the shared ApplicationContextHolder; a single
 * instance lives in the companion.
 */
package com.appodeal.ads.context

import android.content.Context
import com.appodeal.ads.modules.common.internal.context.ContextProvider

/**
 * Implementation of [ContextProvider.Synchronizer] that forwards the application context
 * to the [ApplicationContextHolder].
 */
internal class ContextSynchronizer : ContextProvider.Synchronizer {
    companion object {
        val instance = ContextSynchronizer()
    }

    /**
     * Reading value here creates the shared holder as soon as this synchronizer is constructed.
     */
    private val holder = ApplicationContextProvider.holder.value

    override fun setApplicationContext(applicationContext: Context) {
        holder.setApplicationContext(applicationContext)
    }
}
