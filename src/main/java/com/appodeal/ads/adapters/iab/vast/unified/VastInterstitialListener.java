/*
 * Interstitial variant of the VAST fullscreen listener; it passes the callback and params to the
 * base and adds no behavior of its own.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;

public final class VastInterstitialListener extends VastFullscreenListener {

    public VastInterstitialListener(
            UnifiedFullscreenAdCallback interstitialCallback,
            VastAdUnitParams adParams
    ) {
        super(interstitialCallback, adParams);
    }

}
