/*
 * Turns InMobi interstitial listener events into Appodeal rewarded callbacks, with one callback
 * per event, except a successful load, which reports revenue and then the loaded signal.
 */
package com.appodeal.ads.adapters.inmobi.rewarded

import coil.util._Bitmaps
import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

internal class InMobiRewardedListener(private val callback: UnifiedRewardedCallback) :
    InterstitialAdEventListener() {
    override fun onAdLoadSucceeded(rewarded: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        // The same impression data object feeds both the revenue report and the loaded
        // notification, and revenue is sent first.
        val impressionData = _Bitmaps.a(adMetaInfo)
        callback.onAdRevenueReceived(impressionData)
        callback.onAdLoaded(impressionData)
    }

    override fun onAdLoadFailed(rewarded: InMobiInterstitial, requestStatus: InMobiAdRequestStatus) {
        // InMobi's message and status code are logged, but every InMobi load failure reaches
        // Appodeal as no fill.
        callback.printError(requestStatus.message, requestStatus.statusCode)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    override fun onAdDisplayed(rewarded: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        callback.onAdShown()
    }

    override fun onAdDisplayFailed(rewarded: InMobiInterstitial) {
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback())
    }

    override fun onAdDismissed(rewarded: InMobiInterstitial) {
        callback.onAdClosed()
    }

    override fun onAdClicked(rewarded: InMobiInterstitial, map: Map<Any, Any>) {
        callback.onAdClicked()
    }

    override fun onRewardsUnlocked(rewarded: InMobiInterstitial, map: Map<Any, Any>) {
        // Unlocking the reward is what marks the ad as finished; dismissal on its own only reports
        // a close.
        callback.onAdFinished()
    }
}
