/*
 * Forwards interstitial SDK events to the unified interstitial callback, destroying the SDK ad
 * when loading fails or when the ad is dismissed.
 */
package com.appodeal.ads.adapters.meta.interstitial;

import com.appodeal.ads.adapters.meta.MetaNetwork;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class MetaInterstitialListener implements InterstitialAdListener {

    public final UnifiedInterstitialCallback interstitialCallback;

    public MetaInterstitialListener(UnifiedInterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        if (ad != null) {
            ad.destroy();
        }
        if (adError != null) {
            // The raw message and code are printed only when an error object exists, but mapError
            // still receives adError even when it is null.
            interstitialCallback.printError(adError.getErrorMessage(), adError.getErrorCode());
        }
        interstitialCallback.onAdLoadFailed(MetaNetwork.mapError(adError));
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // The impression event, not onInterstitialDisplayed, is what reports the ad as shown.
        interstitialCallback.onAdShown();
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        // The SDK ad is destroyed before onAdClosed is reported.
        if (ad != null) {
            ad.destroy();
        }
        interstitialCallback.onAdClosed();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        interstitialCallback.onAdLoaded();
    }

    @Override
    public final void onAdClicked(Ad ad) {
        interstitialCallback.onAdClicked();
    }
}
