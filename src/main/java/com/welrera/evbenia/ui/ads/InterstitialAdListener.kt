/*
 * Passes interstitial ad callbacks on to a caller-supplied block. The block runs when the ad
 * closes or fails to show, so the caller's flow continues either way; all other events are
 * ignored.
 */
package com.welrera.evbenia.ui.ads

import com.welrera.evbenia.ui.activation.ActivationService
import com.appodeal.ads.InterstitialCallbacks
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class InterstitialAdListener : InterstitialCallbacks {
    val activationService = Injekt.get<ActivationService>()

    /**
     * This must be set before an ad closes or fails to show, or those callbacks throw
     * UninitializedPropertyAccessException.
     */
    lateinit var block: () -> Unit

    override fun onInterstitialLoaded(isPrecache: Boolean) {
        // No-op
    }

    override fun onInterstitialFailedToLoad() {
        // No-op
    }

    override fun onInterstitialShown() {
        // No-op
    }

    override fun onInterstitialShowFailed() {
        block()
    }

    override fun onInterstitialClicked() {
        // No-op
    }

    override fun onInterstitialClosed() {
        block()
    }

    override fun onInterstitialExpired() {
        // No-op
    }
}
