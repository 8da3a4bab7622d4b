/*
 * Forwards LevelPlay banner view events to the Appodeal banner callback, converting ad info and
 * errors with the toImpressionLevelData and toLoadingError extensions.
 */
package com.appodeal.ads.adapters.level_play.banner

import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.level_play.ext.toImpressionLevelData
import com.appodeal.ads.adapters.level_play.ext.toLoadingError
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

class LevelPlayBannerListener(
    private val callback: UnifiedBannerCallback,
    private val levelPlayBanner: LevelPlayBannerAdView
) : LevelPlayBannerAdViewListener {
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        // The reported height is read from the banner view's ad size at load time, and revenue is
        // reported before the loaded signal.
        val size = levelPlayBanner.adSize
        val impressionData = adInfo.toImpressionLevelData()
        callback.onAdRevenueReceived(impressionData)
        callback.onAdLoaded(levelPlayBanner, size.height, impressionData)
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        callback.printError(error.errorMessage, error.errorCode)
        callback.onAdLoadFailed(error.toLoadingError())
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        callback.onAdClicked()
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        // A display reports revenue again, this time from the display-time ad info.
        callback.onAdRevenueReceived(adInfo.toImpressionLevelData())
    }

    /**
     * Unlike the load failure, the LevelPlay message and code are both logged and carried into the
     * show error.
     */
    override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        callback.printError(error.errorMessage, error.errorCode)
        callback.onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode)
        )
    }
}
