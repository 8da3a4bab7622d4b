/*
 * Translates Mintegral interstitial listener events into calls on the unified interstitial
 * callback, one event at a time and with no state of its own. Resource-load success marks the ad
 * as loaded. Resource-load and show failures first log the message and then report the failure.
 * Campaign success, end-card and reward-close events forward nothing.
 */
package com.appodeal.ads.adapters.mintegral.interstitial

import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

internal class MintegralInterstitialListener(private val callback: UnifiedInterstitialCallback) : NewInterstitialListener {

    override fun onAdClicked(ids: MBridgeIds) {
        callback.onAdClicked()
    }

    override fun onAdClose(ids: MBridgeIds, info: RewardInfo) {
        callback.onAdClosed()
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds, info: RewardInfo) {

    }

    override fun onAdShow(ids: MBridgeIds) {
        callback.onAdShown()
    }

    override fun onEndcardShow(ids: MBridgeIds) {

    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds) {

    }

    /**
     * Every resource-load failure is reported as NoFill, whatever the message says.
     */
    override fun onResourceLoadFail(ids: MBridgeIds, message: String?) {
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * Loaded is signalled here rather than in onLoadCampaignSuccess, so the callback hears of the
     * ad only once its resources have loaded.
     */
    override fun onResourceLoadSuccess(ids: MBridgeIds) {
        callback.onAdLoaded()
    }

    override fun onShowFail(ids: MBridgeIds, message: String?) {
        callback.printError(message, null)
        // A null message becomes an empty string in the show error.
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(message.orEmpty()))
    }

    /**
     * Video completion is reported as onAdFinished, separately from the close event.
     */
    override fun onVideoComplete(ids: MBridgeIds) {
        callback.onAdFinished()
    }
}
