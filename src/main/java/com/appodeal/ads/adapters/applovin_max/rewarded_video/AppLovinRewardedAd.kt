/*
 * Loads and shows an AppLovin MAX rewarded ad behind the unified rewarded interface. load needs a
 * resumed activity to build a MaxRewardedAd from the ad unit's SDK and to attach one listener for
 * both revenue and ad events. It then applies Amazon bids on a background coroutine before
 * requesting the ad. show displays the ad only once it reports ready, and onDestroy cancels a
 * pending load and releases the ad. rewardedAd is the state that load, show and onDestroy share.
 */
package com.appodeal.ads.adapters.applovin_max.rewarded_video

import android.app.Activity
import com.applovin.mediation.ads.MaxRewardedAd
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.applovin_max.MaxAdUnitParams
import com.appodeal.ads.adapters.applovin_max.mediation.AmazonBidsLoader
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedRewarded
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AppLovinRewardedAd : UnifiedRewarded<MaxAdUnitParams>() {

    /**
     * Runs the bid-then-load job on the default dispatcher instead of the calling thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Kept so onDestroy can cancel a load that has not finished.
     */
    private var loadJob: Job? = null
    /**
     * Null before load and after onDestroy, and show reports a failure while it is null.
     */
    private var rewardedAd: MaxRewardedAd? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedRewardedParams,
        adUnitParams: MaxAdUnitParams,
        callback: UnifiedRewardedCallback
    ) {
        val activity = contextProvider.resumedActivity
        // Without a resumed activity no ad is created and the load fails at once with
        // InternalError.
        if (activity != null) {
            val sdk = adUnitParams.getSdk(activity)
            val countryCode = sdk.configuration.countryCode
            val rewardedAd = MaxRewardedAd.getInstance(adUnitParams.adUnitId, sdk, activity)
            this.rewardedAd = rewardedAd
            // The same listener object gets revenue and ad events, so both reach the same callback
            // with the same country code.
            val listener = RewardedAdListener(callback, countryCode)
            rewardedAd.setRevenueListener(listener)
            rewardedAd.setListener(listener)

            // Apply the bids to the ad before starting the load
            loadJob = scope.launch {
                // Bids are applied first, so they are on the ad before loadAd runs in the same
                // coroutine.
                AmazonBidsLoader.applyBidsToRewarded(rewardedAd, adUnitParams.bids)
                rewardedAd.loadAd()
            }
        } else {
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onDestroy() {
        // Cancels a bid-then-load job that is still running before the ad it would load is
        // destroyed.
        loadJob?.cancel("Rewarded ad was destroyed")
        rewardedAd?.destroy()
        rewardedAd = null
    }

    override fun show(activity: Activity, callback: UnifiedRewardedCallback) {
        // The == true check treats a null ad the same as one that is not ready.
        if (rewardedAd?.isReady == true) {
            rewardedAd?.showAd()
        } else {
            callback.onAdShowFailed(
                ShowError.NetworkShowError.ErrorDuringShow
            )
        }
    }

}
