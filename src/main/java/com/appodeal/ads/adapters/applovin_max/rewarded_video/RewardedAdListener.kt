/*
 * Passes MAX rewarded-ad events to the unified rewarded callback. Shared events go through
 * AppLovinBaseListener.
 */
package com.appodeal.ads.adapters.applovin_max.rewarded_video

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.appodeal.ads.adapters.applovin_max.AppLovinBaseListener
import com.appodeal.ads.unified.UnifiedRewardedCallback

class RewardedAdListener(
    private val callback: UnifiedRewardedCallback,
    countryCode: String
) : AppLovinBaseListener(callback, countryCode),
    MaxRewardedAdListener {

    /**
     * Only the fact of the reward is reported, as the ad finishing. The reward's amount and type
     * are dropped.
     */
    override fun onUserRewarded(maxAd: MaxAd, reward: MaxReward) {
        callback.onAdFinished()
    }

}
