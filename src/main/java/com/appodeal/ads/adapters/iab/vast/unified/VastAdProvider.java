/*
 * Declares what a VAST fullscreen ad needs from its provider: the skip offset applied at show
 * time, loading from a VAST tag, and creating the listener used when the ad loads from inline VAST
 * data.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;

public interface VastAdProvider {

    int getSkipOffset();

    void loadAd(
            Context context,
            UnifiedFullscreenAdParams adParams,
            VastAdUnitParams vastAdUnitParams,
            UnifiedFullscreenAdCallback fullscreenCallback,
            String vastTag
    );

    VastFullscreenListener createAd(
            UnifiedFullscreenAdParams adParams,
            VastAdUnitParams vastAdUnitParams,
            UnifiedFullscreenAdCallback fullscreenCallback
    );
}
