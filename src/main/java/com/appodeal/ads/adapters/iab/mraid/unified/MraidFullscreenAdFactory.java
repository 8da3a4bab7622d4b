/*
 * Supplies what MraidFullscreenAd needs from its factory: the MraidType sent to MraidActivity, a
 * handler for each interstitial load, and, through MraidAdLoader, the adm-based loader.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.ralrero.iab.mraid.MraidType;

public interface MraidFullscreenAdFactory extends MraidAdLoader {
    MraidType getMraidType();

    MraidInterstitialHandler createFullscreenListener(Context context, UnifiedFullscreenAdParams unifiedFullscreenAdParams, MraidAdUnitParams mraidAdUnitParams, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback);
}
