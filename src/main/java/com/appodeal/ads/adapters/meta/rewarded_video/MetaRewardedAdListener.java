/*
 * Maps each Meta rewarded-video event one to one onto the rewarded callback: the impression log
 * becomes shown, video completion becomes finished, and close becomes closed. On error the Meta ad
 * is destroyed, details are logged when present, and a mapped load failure is reported.
 */
package com.appodeal.ads.adapters.meta.rewarded_video;

import com.appodeal.ads.adapters.meta.MetaNetwork;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public final class MetaRewardedAdListener implements RewardedVideoAdListener {

    public final UnifiedRewardedCallback callback;

    public MetaRewardedAdListener(UnifiedRewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked(Ad ad) {
        callback.onAdClicked();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        callback.onAdLoaded();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        callback.onAdShown();
    }

    @Override
    public void onRewardedVideoClosed() {
        callback.onAdClosed();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Completion is reported separately from close, so a video closed early gives onAdClosed
        // without onAdFinished.
        callback.onAdFinished();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any error, at whatever stage, is reported through onAdLoadFailed after the ad is
        // destroyed; a null ad skips the destroy.
        if (ad != null) {
            ad.destroy();
        }

        if (adError != null) {
            callback.printError(adError.getErrorMessage(), adError.getErrorCode());
        }
        callback.onAdLoadFailed(MetaNetwork.mapError(adError));
    }
}
