/*
 * Loads and shows a Meta rewarded video. load creates the RewardedVideoAd and attaches a
 * MetaRewardedAdListener, which relays load, click, impression, completion, close and error events
 * to the callback. show plays the ad only when it is ready and otherwise reports a show failure.
 * onDestroy releases the ad, so load must come first for show to succeed.
 */
package com.appodeal.ads.adapters.meta.rewarded_video;

import android.app.Activity;

import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.meta.MetaAdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.facebook.ads.RewardedVideoAd;

public final class MetaRewardedAd extends UnifiedRewarded<MetaAdUnitParams> {

    public RewardedVideoAd rewardedVideoAd;

    @Override
    public void load(
            ContextProvider contextProvider,
            UnifiedRewardedParams params,
            MetaAdUnitParams adUnitParams,
            UnifiedRewardedCallback callback) {
        rewardedVideoAd = new RewardedVideoAd(contextProvider.getApplicationContext(), adUnitParams.placementId);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(new MetaRewardedAdListener(callback))
                .build());
    }

    @Override
    public void show(Activity activity, UnifiedRewardedCallback callback) {
        // Three cases fail together: no ad (before load or after onDestroy), not yet loaded, or
        // invalidated by the SDK. Each one reports the same ErrorDuringShow instance.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
            rewardedVideoAd.show();
        } else {
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow.INSTANCE);
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the field after destroy sends any later show call down the failure branch
        // instead of touching a destroyed ad.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }
}
