// Stand-in for the Appodeal ad SDK's rewarded video callbacks (see Appodeal.kt).
package com.appodeal.ads

interface RewardedVideoCallbacks {
    fun onRewardedVideoLoaded(isPrecache: Boolean)
    fun onRewardedVideoFailedToLoad()
    fun onRewardedVideoShown()
    fun onRewardedVideoShowFailed()
    fun onRewardedVideoClicked()
    fun onRewardedVideoClosed(finished: Boolean)
    fun onRewardedVideoFinished(amount: Double, currency: String)
    fun onRewardedVideoExpired()
}
