/*
 * Hands out a weakly held activity, returning null instead when it was collected or destroyed, or
 * when the holder is disabled.
 */
package com.appodeal.ads.context

import android.app.Activity
import com.appodeal.ads.ext.logInternal
import java.lang.ref.WeakReference

internal class AutoOnResumeActivityHolder(val contextProvider: ContextProvider) {
    var activityRef: WeakReference<Activity>? = null
    /**
     * When true, get returns null even for a live activity.
     */
    var disabled = false

    fun get(): Activity? {
        var activity = activityRef?.get()
        if (activityRef == null || activity == null || activity.isDestroyed || disabled) {
            activity = null
        }
        logInternal("AutoOnResumeActivityHolder", "Retrieving provided activity: $activity")
        return activity
    }

}
