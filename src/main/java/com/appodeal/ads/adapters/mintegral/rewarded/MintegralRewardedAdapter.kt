/*
 * Adapts the Mintegral rewarded video handler to the unified rewarded ad interface. load builds a
 * handler, attaches a listener bridge that forwards SDK events to the unified callback, sets the
 * mute mode and starts loading. The handler is kept in a field that show reads, so show only works
 * after load. onDestroy clears that field, after which show reports a show error.
 */
package com.appodeal.ads.adapters.mintegral.rewarded

import android.app.Activity
import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.mintegral.MintegralAdUnitParams
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedRewarded
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

class MintegralRewardedAdapter : UnifiedRewarded() {

    /**
     * Null before load and after onDestroy; set right after the load request is issued.
     */
    var rewardVideoHandler: MBRewardVideoHandler? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedAdParams,
        adUnitParams: AdUnitParams,
        callback: UnifiedAdCallback
    ) {
        // These casts throw ClassCastException if the caller passes params or a callback of
        // another type.
        with(adUnitParams as MintegralAdUnitParams) {
            val adParams = adTypeParams as UnifiedRewardedParams
            val callback = callback as UnifiedRewardedCallback

            MBRewardVideoHandler(
                contextProvider.applicationContext,
                placementId,
                adUnitId
            ).apply {
                setRewardVideoListener(RewardVideoCallbackBridge(callback))
                // 1 plays the video muted, 2 plays it with sound
                playVideoMute(if (adUnitParams.isMuted) 1 else 2)
                load()
                rewardVideoHandler = this
            }
        }
    }

    override fun show(activity: Activity, callback: UnifiedFullscreenAdCallback) {
        val callback = callback as UnifiedRewardedCallback
        // A null handler makes the comparison false, so show without a prior load, or after
        // destroy, takes the error branch.
        if (rewardVideoHandler?.isReady == true) {
            rewardVideoHandler?.show()
        } else {
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow)
        }
    }

    override fun onDestroy() {
        rewardVideoHandler = null
    }

    class RewardVideoCallbackBridge(private val callback: UnifiedRewardedCallback) : RewardVideoListener {
        override fun onVideoLoadSuccess(ids: MBridgeIds) {
            callback.onAdLoaded()
        }

        /**
         * Loaded is reported only from onVideoLoadSuccess; this event forwards nothing.
         */
        override fun onLoadSuccess(ids: MBridgeIds) {
        }

        override fun onVideoLoadFail(ids: MBridgeIds, reason: String?) {
            callback.printError(reason, null)
            // Every load failure maps to NoFill whatever the reason; the reason text goes only to
            // printError.
            callback.onAdLoadFailed(LoadingError.NoFill)
        }

        override fun onAdShow(ids: MBridgeIds) {
            callback.onAdShown()
        }

        override fun onShowFail(ids: MBridgeIds, reason: String?) {
            callback.printError(reason, null)
            // A null reason becomes an empty message.
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(reason.orEmpty()))
        }

        override fun onVideoAdClicked(ids: MBridgeIds) {
            callback.onAdClicked()
        }

        override fun onVideoComplete(ids: MBridgeIds) {
            callback.onAdFinished()
        }

        override fun onEndcardShow(ids: MBridgeIds) {
        }

        override fun onAdClose(
            ids: MBridgeIds,
            rewardInfo: RewardInfo
        ) {
            // rewardInfo is not read here; closing only forwards onAdClosed.
            callback.onAdClosed()
        }
    }
}
