// Stand-in for the Appodeal ad SDK (not served here, and ad services are not rebuilt): it has no ad
// inventory, so nothing is loaded unless a test says so; shown ads report through the callbacks.
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

object Appodeal {
    const val INTERSTITIAL = 3
    const val BANNER_VIEW = 64
    const val REWARDED_VIDEO = 128

    private var initializedTypes = 0
    private var loadedTypes = 0
    private var interstitialCallbacks: InterstitialCallbacks? = null
    private var rewardedVideoCallbacks: RewardedVideoCallbacks? = null

    /** Set by a test only: whether the viewer of a shown rewarded video watches it to the end. */
    var watchesToEndForTest = true

    fun initialize(context: Context, adTypes: Int) {
        initializedTypes = initializedTypes or adTypes
    }

    fun isInitialized(adType: Int): Boolean = initializedTypes and adType == adType

    fun isLoaded(adType: Int): Boolean = loadedTypes and adType == adType

    /** Called by a test only: stands for an ad network delivering (or withdrawing) an ad. */
    fun setLoadedForTest(adType: Int, loaded: Boolean) {
        loadedTypes = if (loaded) loadedTypes or adType else loadedTypes and adType.inv()
    }

    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks) {
        interstitialCallbacks = callbacks
    }

    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks) {
        rewardedVideoCallbacks = callbacks
    }

    /** A plain placeholder that shows where the banner ad stands. */
    fun getBannerView(context: Context): View = TextView(context).apply {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
    }

    /** Shows a loaded ad once; an interstitial or rewarded video that is not loaded fails to show. */
    fun show(activity: Activity, adType: Int): Boolean {
        if (adType == BANNER_VIEW) return true
        val loaded = isLoaded(adType)
        setLoadedForTest(adType, false)
        when (adType) {
            INTERSTITIAL -> interstitialCallbacks?.run {
                if (loaded) {
                    onInterstitialShown()
                    onInterstitialClosed()
                } else {
                    onInterstitialShowFailed()
                }
            }
            REWARDED_VIDEO -> rewardedVideoCallbacks?.run {
                if (loaded) {
                    onRewardedVideoShown()
                    if (watchesToEndForTest) onRewardedVideoFinished(1.0, "reward")
                    onRewardedVideoClosed(watchesToEndForTest)
                } else {
                    onRewardedVideoShowFailed()
                }
            }
        }
        return loaded
    }
}
