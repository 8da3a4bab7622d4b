/*
 * Loads and shows an InMobi rewarded ad for the Appodeal unified rewarded flow, using InMobi's
 * interstitial object and sending its events through InMobiRewardedListener. load must run first,
 * because it creates and stores the interstitial. show then reads that stored instance and
 * displays it only if InMobi reports it ready. Load results, display, clicks, rewards and closing
 * reach the callback through the listener, not through this class.
 */
package com.appodeal.ads.adapters.inmobi.rewarded

import android.app.Activity
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.inmobi.InMobiAdUnitParams
import com.appodeal.ads.adapters.inmobi.InMobiExtras
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedRewarded
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.inmobi.ads.InMobiInterstitial

class InMobiRewardedAdapter : UnifiedRewarded<InMobiAdUnitParams>() {
    private var interstitial: InMobiInterstitial? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedRewardedParams,
        adUnitParams: InMobiAdUnitParams,
        callback: UnifiedRewardedCallback
    ) {
        // The interstitial is built from the resumed activity, so with no activity in the
        // foreground the load fails at once with an internal error and no request is made.
        val activity = contextProvider.resumedActivity
        if (activity != null) {
            interstitial = InMobiInterstitial(
                activity,
                adUnitParams.placementId,
                InMobiRewardedListener(callback)
            ).apply {
                setExtras(InMobiExtras.extras)
                load()
            }
        } else {
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onDestroy() {
        interstitial = null
    }

    override fun show(activity: Activity, callback: UnifiedRewardedCallback) {
        // The field is copied into a local because Kotlin cannot smart-cast a mutable property
        // after its null check.
        val currentInterstitial = interstitial
        if (currentInterstitial != null && currentInterstitial.isReady) {
            currentInterstitial.show()
        } else {
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow)
        }
    }
}
