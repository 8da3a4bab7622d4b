/*
 * Turns a MAX MREC load event into calls on the mediation callback, passing the view this listener
 * was created for; other events are left to MaxUnifiedListener.
 */
package com.appodeal.ads.adapters.applovin_max.mrec

import androidx.tracing.Trace
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.appodeal.ads.adapters.applovin_max.MaxUnifiedListener
import com.appodeal.ads.unified.UnifiedMrecCallback

internal class MaxMrecListener(
    val adView: MaxAdView,
    val callback: UnifiedMrecCallback,
    val countryCode: String,
) : MaxUnifiedListener(
    callback,
    countryCode
) {
    override fun onAdLoaded(maxAd: MaxAd) {
        val levelData = Trace.a(countryCode, maxAd)
        // The waterfall info is reported first, then revenue, then the loaded view, and the last
        // two share one levelData.
        callback.onAdditionalInfoLoaded(Trace.a(maxAd.waterfall))
        callback.onAdRevenueReceived(levelData)
        callback.onAdLoaded(adView, levelData)
    }
}
