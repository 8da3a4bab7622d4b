/*
 * Relays Meta AdListener events to a mediation callback for either an MREC ad or a banner ad, as
 * chosen by adKind. On load it casts both the stored ad and the callback to the kind's types, so
 * adKind 0 needs a MetaMrecAd with an MREC callback and any other value needs a MetaBannerAd with
 * a banner callback, or a ClassCastException follows. Errors destroy the Meta ad, log details and
 * report a mapped load failure. Impression events go to an empty private method and reach no
 * callback.
 */
package com.appodeal.ads.adapters.meta.mrec;

import com.appodeal.ads.adapters.meta.MetaNetwork;
import com.appodeal.ads.adapters.meta.banner.MetaBannerAd;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedViewAd;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class MetaMrecAdListener implements AdListener {

    // 0 for an MREC ad, any other value for a banner ad
    public final int adKind;
    public final UnifiedViewAd ad;
    public final UnifiedViewAdCallback callback;

    public MetaMrecAdListener(UnifiedViewAd ad, UnifiedViewAdCallback callback, int adKind) {
        this.adKind = adKind;
        this.ad = ad;
        this.callback = callback;
    }

    private void onLoggingImpressionMrec(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        switch (adKind) {
            case 0:
                ((UnifiedMrecCallback) callback).onAdClicked();
                return;
            default:
                ((UnifiedBannerCallback) callback).onAdClicked();
                return;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the banner branch passes a height, taken from the banner ad's adSize; the MREC
        // branch passes just the view.
        if (adKind == 0) {
            ((UnifiedMrecCallback) callback).onAdLoaded(((MetaMrecAd) this.ad).adView);
        } else {
            MetaBannerAd bannerAd = (MetaBannerAd) this.ad;
            ((UnifiedBannerCallback) callback).onAdLoaded(bannerAd.adView, bannerAd.adSize.getHeight());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        onLoggingImpressionMrec(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The Meta ad is destroyed before the failure is reported, and a null ad is skipped.
        if (ad != null) {
            ad.destroy();
        }

        UnifiedAdCallback callback;
        if (adKind == 0) {
            callback = (UnifiedMrecCallback) this.callback;
        } else {
            callback = (UnifiedBannerCallback) this.callback;
        }
        // The message and code are logged only when adError is non-null, but onAdLoadFailed is
        // called in every case, with mapError receiving adError as it is.
        if (adError != null) {
            callback.printError(adError.getErrorMessage(), adError.getErrorCode());
        }
        callback.onAdLoadFailed(MetaNetwork.mapError(adError));
    }
}
