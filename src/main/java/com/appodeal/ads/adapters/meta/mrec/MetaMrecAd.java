/*
 * Loads a Meta MREC ad through the Meta ads SDK and sends its events to a MetaMrecAdListener built
 * with kind 0. That listener reads adView back from this object when loading succeeds, so the
 * field must still be set at that point. load must run before onDestroy for there to be anything
 * to release.
 */
package com.appodeal.ads.adapters.meta.mrec;

import com.appodeal.ads.adapters.meta.MetaAdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class MetaMrecAd extends UnifiedMrec<MetaAdUnitParams> {

    public AdView adView;

    @Override
    public void load(
            ContextProvider contextProvider,
            UnifiedMrecParams params,
            MetaAdUnitParams adUnitParams,
            UnifiedMrecCallback callback) {
        // The view uses the application context and the SDK's fixed 250-high rectangle size,
        // whatever size the params might ask for.
        adView = new AdView(contextProvider.getApplicationContext(), adUnitParams.placementId, AdSize.RECTANGLE_HEIGHT_250);
        AdView.AdViewLoadConfig config = adView.buildLoadAdConfig()
                .withAdListener(new MetaMrecAdListener(this, callback, 0))
                .build();
        adView.loadAd(config);
    }

    @Override
    public void onDestroy() {
        // The null check makes onDestroy harmless before load or on a second call, and clearing
        // the field drops the destroyed view.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
