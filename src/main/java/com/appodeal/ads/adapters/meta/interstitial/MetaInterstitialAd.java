/*
 * Wraps a network SDK interstitial: load creates it for the placement and starts loading with a
 * MetaInterstitialListener bound to the callback, show displays it only when it is loaded and
 * still valid, and onDestroy destroys it and drops it. The interstitialAd field set in load is the
 * only link between the three calls.
 */
package com.appodeal.ads.adapters.meta.interstitial;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.meta.MetaAdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.facebook.ads.InterstitialAd;

public final class MetaInterstitialAd extends UnifiedInterstitial {

    public InterstitialAd interstitialAd;

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedAdParams unifiedAdParams,
            AdUnitParams adUnitParams,
            UnifiedAdCallback unifiedAdCallback
    ) {
        UnifiedInterstitialParams adParams = (UnifiedInterstitialParams) unifiedAdParams;
        MetaAdUnitParams params = (MetaAdUnitParams) adUnitParams;
        UnifiedInterstitialCallback callback = (UnifiedInterstitialCallback) unifiedAdCallback;
        Context context = contextProvider.getApplicationContext();
        InterstitialAd interstitialAd = new InterstitialAd(context, params.placementId);
        // Kept in the field before loadAd so show and onDestroy can reach it while loading is
        // still in progress.
        this.interstitialAd = interstitialAd;
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new MetaInterstitialListener(callback))
                        .build()
        );
    }

    @Override
    public final void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        InterstitialAd interstitialAd = this.interstitialAd;
        // Showing needs a loaded ad that is not invalidated; before load, after onDestroy or once
        // invalidated, the failure goes to the show callback instead.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        } else {
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow.INSTANCE);
        }
    }

    @Override
    public final void onDestroy() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Cleared after destroy so a later show takes the failure branch instead of touching a
            // destroyed ad.
            this.interstitialAd = null;
        }
    }
}
