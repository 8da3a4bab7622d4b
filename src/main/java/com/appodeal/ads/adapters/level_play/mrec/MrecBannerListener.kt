/*
 * Maps the events of one LevelPlay banner view to UnifiedMrecCallback calls. Successful loads and
 * displays both report revenue, built from the LevelPlay ad info. Load and display failures are
 * first logged with printError and then reported as an Appodeal loading error or show error.
 */
package com.appodeal.ads.adapters.level_play.mrec

import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.level_play.ext.toImpressionLevelData
import com.appodeal.ads.adapters.level_play.ext.toLoadingError
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

class MrecBannerListener(
    private val callback: UnifiedMrecCallback,
    private val levelPlayMrec: LevelPlayBannerAdView
) : LevelPlayBannerAdViewListener {

    /**
     * Revenue is reported before onAdLoaded, and the view handed over is the one given to this
     * listener when it was built.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        val data = adInfo.toImpressionLevelData()
        callback.onAdRevenueReceived(data)
        callback.onAdLoaded(levelPlayMrec, data)
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        callback.apply {
            printError(error.errorMessage, error.errorCode)
            onAdLoadFailed(error.toLoadingError())
        }
    }

    /**
     * A display reports only revenue; this listener makes no separate shown call.
     */
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        callback.onAdRevenueReceived(adInfo.toImpressionLevelData())
    }

    /**
     * The show error keeps LevelPlay's own message and code.
     */
    override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        callback.apply {
            printError(error.errorMessage, error.errorCode)
            onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode))
        }
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        callback.onAdClicked()
    }
}
