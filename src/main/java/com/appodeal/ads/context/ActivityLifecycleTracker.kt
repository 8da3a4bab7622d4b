/*
 * Turns Application activity and configuration callbacks into breadcrumbs and updates on a shared
 * ActivityStateHolder. Resuming an activity makes it the current one: its weak reference is stored
 * in activityRef and emitted on activityFlow, and a Resumed state goes to states. Pausing or
 * destroying the current activity emits an empty reference and clears activityRef, while other
 * activities only produce a state event. Every emission uses tryEmit, so callbacks never suspend,
 * and whether a value is kept depends on how the holder's flows are buffered.
 */
package com.appodeal.ads.context

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import com.appodeal.ads.analytics.breadcrumbs.Breadcrumb
import com.appodeal.ads.analytics.breadcrumbs.Breadcrumbs
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.lang.ref.WeakReference

/**
 * Application.ActivityLifecycleCallbacks implementation that tracks Activity lifecycle from Application's side.
 */
internal class ActivityLifecycleTracker(
    val state: ActivityStateHolder
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    // region ActivityLifecycleCallbacks
    override fun onActivityPaused(activity: Activity) {
        Breadcrumbs.add { Breadcrumb("Pause", activity.javaClass.name) }
        // If the paused activity is the current one, clear the current state
        if (state.activityRef?.get() == activity) {
            state.activityFlow.tryEmit(WeakReference(null))
            state.activityRef = null
        }
        // The Paused event is sent for every activity, whether or not it was current.
        state.states.tryEmit(ActivityProvider.State.Paused(WeakReference(activity)))
    }

    override fun onActivityResumed(activity: Activity) {
        Breadcrumbs.add { Breadcrumb("Resume", activity.javaClass.name) }
        // One reference is shared by activityRef, activityFlow and the Resumed state, so listeners
        // see the same object.
        val resumed = WeakReference(activity)
        // Remember the resumed activity as the current one and publish it
        state.activityRef = resumed
        state.activityFlow.tryEmit(resumed)
        state.states.tryEmit(ActivityProvider.State.Resumed(resumed))
    }

    override fun onActivityDestroyed(activity: Activity) {
        Breadcrumbs.add { Breadcrumb("Destroyed", activity.javaClass.name) }
        // If the destroyed activity is the current one, clear the current state
        if (state.activityRef?.get() == activity) {
            state.activityFlow.tryEmit(WeakReference(null))
            state.activityRef = null
        }
        state.states.tryEmit(ActivityProvider.State.Destroyed(WeakReference(activity)))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Configuration changes leave the current activity untouched.
        state.states.tryEmit(ActivityProvider.State.ConfigurationChanged(newConfig))
    }

    /**
     * Low-memory signals are ignored.
     */
    override fun onLowMemory() {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Breadcrumbs.add { Breadcrumb("Created", activity.javaClass.name) }
    }

    override fun onActivityStarted(activity: Activity) {
        Breadcrumbs.add { Breadcrumb("Started", activity.javaClass.name) }
    }

    override fun onActivityStopped(activity: Activity) {
        Breadcrumbs.add { Breadcrumb("Stopped", activity.javaClass.name) }
    }

    /**
     * Saved instance state is not tracked.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    // endregion
}
