/*
 * Adapts an AppLovin MAX interstitial to the unified interstitial contract. load builds a
 * MaxInterstitialAd for the resumed activity and attaches one listener that forwards events and
 * revenue to the callback. It then attaches Amazon bids and loads the ad on a background
 * coroutine. show displays the ad only when it exists and is ready, and onDestroy cancels a
 * pending load and releases the ad. interstitialAd and loadJob are the state these three calls
 * share.
 */
package com.appodeal.ads.adapters.applovin_max.interstitial

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.applovin_max.AppLovinBaseListener
import com.appodeal.ads.adapters.applovin_max.MaxAdUnitParams
import com.appodeal.ads.adapters.applovin_max.mediation.AmazonBidsLoader
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedInterstitial
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ApplovinMaxInterstitial : UnifiedInterstitial<MaxAdUnitParams>() {

    /**
     * Load coroutines run on Dispatchers.Default rather than on the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private var loadJob: Job? = null

    private var interstitialAd: MaxInterstitialAd? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedInterstitialParams,
        adUnitParams: MaxAdUnitParams,
        callback: UnifiedInterstitialCallback
    ) {
        // Without a resumed activity nothing is created, and the load fails at once with
        // InternalError.
        contextProvider.resumedActivity?.let { activity ->
            val sdk = adUnitParams.sdk(activity)
            val countryCode = sdk.configuration.countryCode
            val ad = MaxInterstitialAd(adUnitParams.adUnitId, sdk, activity)
            interstitialAd = ad
            // The same listener instance handles both revenue and ad events
            val listener = AppLovinBaseListener(callback, countryCode)
            ad.setRevenueListener(listener)
            ad.setListener(listener)
            // Bids must be set as local extra parameters before loadAd, which is why both steps
            // run in this order in one coroutine.
            loadJob = scope.launch {
                AmazonBidsLoader.applyBidsToInterstitial(ad, adUnitParams.amazonSlots)
                ad.loadAd()
            }
        } ?: callback.onAdLoadFailed(LoadingError.InternalError)
    }

    override fun onDestroy() {
        // Cancelling before destroying ends a load still suspended in bid fetching before it
        // reaches loadAd on the destroyed ad.
        loadJob?.cancel("Interstitial was destroyed")
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun show(activity: Activity, callback: UnifiedInterstitialCallback) {
        // A missing ad, or one that is not yet ready, is reported as a show failure instead of
        // being shown.
        if (interstitialAd == null || !interstitialAd!!.isReady) {
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow)
            return
        }
        interstitialAd?.showAd()
    }
}
