/*
 * Loads a banner ad view through the network SDK, choosing its height from the banner params, and
 * releases it on destroy. load creates the AdView for the placement id and starts loading with a
 * listener that reports to the banner callback. onDestroy destroys that view and clears both
 * fields, so the object holds no view afterward.
 */
package com.appodeal.ads.adapters.meta.banner;

import android.content.Context;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.adapters.meta.MetaAdUnitParams;
import com.appodeal.ads.adapters.meta.mrec.MetaMrecAdListener;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class MetaBannerAd extends UnifiedBanner {

    public AdView adView;
    public AdSize adSize;

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedAdParams unifiedAdParams,
            AdUnitParams adUnitParams,
            UnifiedAdCallback unifiedAdCallback
    ) {
        UnifiedBannerParams adParams = (UnifiedBannerParams) unifiedAdParams;
        MetaAdUnitParams params = (MetaAdUnitParams) adUnitParams;
        UnifiedBannerCallback callback = (UnifiedBannerCallback) unifiedAdCallback;
        Context context = contextProvider.getApplicationContext();
        // needLeaderBoard picks the size: true gives BANNER_HEIGHT_90, false gives
        // BANNER_HEIGHT_50.
        this.adSize = adParams.needLeaderBoard(context) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
        AdView adView = new AdView(context, params.placementId, adSize);
        // Stored before loading starts so onDestroy can destroy the view even while loading is
        // still in progress.
        this.adView = adView;
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(new MetaMrecAdListener(this, callback, 1))
                        .build()
        );
    }

    @Override
    public final void onDestroy() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
            this.adView = null;
        }
        // The size is cleared even when no view was created.
        adSize = null;
    }
}
