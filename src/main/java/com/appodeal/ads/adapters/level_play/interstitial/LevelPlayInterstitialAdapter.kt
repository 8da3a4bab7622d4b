/*
 * Connects the unified interstitial contract to a LevelPlay interstitial ad. load checks the ad
 * unit id, creates the ad, and attaches a listener that turns LevelPlay events into callback
 * calls. It then starts the load on a background coroutine. show needs an ad that is ready, and
 * onDestroy detaches the ad and cancels any pending load. The ad, the listener and the load job
 * are held between these calls, so load must run before show.
 */
package com.appodeal.ads.adapters.level_play.interstitial

import android.app.Activity
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.level_play.LevelPlayAdUnitParams
import com.appodeal.ads.adapters.level_play.ext.toImpressionLevelData
import com.appodeal.ads.adapters.level_play.ext.toLoadingError
import com.appodeal.ads.adapters.level_play.mediation.setupData
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedInterstitial
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class LevelPlayInterstitialAdapter : UnifiedInterstitial<LevelPlayAdUnitParams>() {

    private val scope = CoroutineScope(Dispatchers.Default)

    private var levelPlayAd: LevelPlayInterstitialAd? = null
    private var loadJob: Job? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedInterstitialParams,
        adUnitParams: LevelPlayAdUnitParams,
        callback: UnifiedInterstitialCallback
    ) {
        // An empty ad unit id counts as missing, so the load fails at once with IncorrectAdunit
        // and no ad or job is created.
        val adUnitId = adUnitParams.adUnitId.takeIf { it.isNotEmpty() }
        if (adUnitId != null) {
            val interstitialAd = LevelPlayInterstitialAd(adUnitId).also {
                levelPlayAd = it
                // The listener is set before loading starts, so the load result always has
                // somewhere to go.
                it.setListener(LevelPlayInterstitialListener(callback))
            }
            // setupData runs before loadAd so slot data is in place when the request goes out;
            // both run on Dispatchers.Default, not the caller's thread.
            loadJob = scope.launch {
                setupData(adUnitParams.slots)
                interstitialAd.loadAd()
            }
        } else {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit)
        }
    }

    override fun show(activity: Activity, callback: UnifiedInterstitialCallback) {
        // If the ad was never created, was destroyed, or is not ready yet, the elvis branch
        // reports ErrorDuringShow instead of showing.
        levelPlayAd?.takeIf(LevelPlayInterstitialAd::isAdReady)?.let {
            it.showAd(activity)
        } ?: callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow)
    }

    override fun onDestroy() {
        loadJob?.cancel("Interstitial ad was destroyed")
        // Clearing the listener keeps late LevelPlay events from reaching a callback after
        // destroy.
        levelPlayAd?.setListener(null)
        levelPlayAd = null
    }

    class LevelPlayInterstitialListener(
        private val callback: UnifiedInterstitialCallback
    ) : LevelPlayInterstitialAdListener {

        /**
         * Revenue data is sent before onAdLoaded, and both use the same converted impression data.
         */
        override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
            val impressionLevelData = adInfo.toImpressionLevelData()
            callback.onAdRevenueReceived(impressionLevelData)
            callback.onAdLoaded(impressionLevelData)
        }

        override fun onAdLoadFailed(error: LevelPlayAdError) {
            callback.printError(error.errorMessage, error.errorCode)
            callback.onAdLoadFailed(error.toLoadingError())
        }

        /**
         * Later changes to ad info after load are passed on only as revenue updates.
         */
        override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
            callback.onAdRevenueReceived(adInfo.toImpressionLevelData())
        }

        /**
         * Revenue is refreshed from the displayed ad's info before onAdShown is reported.
         */
        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
            callback.onAdRevenueReceived(adInfo.toImpressionLevelData())
            callback.onAdShown()
        }

        override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
            callback.printError(error.errorMessage, error.errorCode)
            callback.onAdShowFailed(
                ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode)
            )
        }

        override fun onAdClicked(adInfo: LevelPlayAdInfo) {
            callback.onAdClicked()
        }

        override fun onAdClosed(adInfo: LevelPlayAdInfo) {
            callback.onAdClosed()
        }
    }
}
