/*
 * Loads a Mintegral full-screen ad through one handler built from the application context and
 * shows it later on request. load sets the handler's listener and mute mode before starting the
 * request, then keeps the handler for show. show plays the ad only once the handler reports ready.
 * Load, show, click and close events return to the callback through MintegralInterstitialListener.
 */
package com.appodeal.ads.adapters.mintegral.interstitial

import android.app.Activity
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.mintegral.MintegralAdUnitParams
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedInterstitial
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler

internal class MintegralInterstitial : UnifiedInterstitial<MintegralAdUnitParams>() {

    private var handler: MBNewInterstitialHandler? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedInterstitialParams,
        adUnitParams: MintegralAdUnitParams,
        callback: UnifiedInterstitialCallback
    ) {
        val handler = MBNewInterstitialHandler(
            contextProvider.getApplicationContext(),
            adUnitParams.placementId,
            adUnitParams.unitId
        )
        handler.setInterstitialVideoListener(MintegralInterstitialListener(callback))
        // isVideoMuted true passes 1 and false passes 2.
        handler.playVideoMute(if (adUnitParams.isVideoMuted) 1 else 2)
        handler.load()
        this.handler = handler
    }

    override fun show(activity: Activity, callback: UnifiedInterstitialCallback) {
        // The field is copied to a local so the null check and the isReady check apply to the same
        // handler.
        val handler = handler
        if (handler != null && handler.isReady) {
            handler.show()
        } else {
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow)
        }
    }

    override fun onDestroy() {
        // Only the reference is dropped; a show call after this fails with ErrorDuringShow.
        handler = null
    }
}
