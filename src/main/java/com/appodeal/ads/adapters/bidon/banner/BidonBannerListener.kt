/*
 * Turns Bidon banner events into UnifiedBannerCallback calls. The banner view comes from the
 * BidonBanner passed in, so onAdLoaded depends on that view being set when the event arrives.
 * Auction details are logged and sent as additional info before the load result, on both success
 * and failure. Revenue becomes impression-level data. Show failures, clicks and expiry are passed
 * straight on.
 */
package com.appodeal.ads.adapters.bidon.banner

import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.bidon.ext.auctionInfoString
import com.appodeal.ads.adapters.bidon.ext.impressionLevelData
import com.appodeal.ads.adapters.bidon.ext.toLoadingError
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.utils.Log
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.AuctionInfo
import org.bidon.sdk.ads.banner.BannerListener
import org.bidon.sdk.ads.banner.BannerView
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue

class BidonBannerListener(
    private val bidonBanner: BidonBanner,
    private val callback: UnifiedBannerCallback,
) : BannerListener {

    override fun onAdLoaded(ad: Ad, auctionInfo: AuctionInfo) {
        // If there is no BannerView, or it has no ad size, the method returns without reporting
        // either loaded or failed.
        val view = bidonBanner.bannerView as BannerView? ?: return
        val adSize = view.adSize ?: return
        val auctionInfoString = auctionInfo.auctionInfoString()
        Log.log("BidonBanner", "onAdLoaded", "auctionInfo: \n$auctionInfoString")
        callback.onAdditionalInfoLoaded(auctionInfoString)
        // The height given is the view's own ad size in dp.
        callback.onAdLoaded(view, adSize.heightDp)
    }

    override fun onAdLoadFailed(auctionInfo: AuctionInfo?, cause: BidonError) {
        // On failure auction info may be null, and then only the mapped loading error is sent.
        if (auctionInfo != null) {
            val auctionInfoString = auctionInfo.auctionInfoString()
            Log.log(
                "BidonBanner",
                "onAdLoadFailed",
                "auctionInfo: \n$auctionInfoString"
            )
            callback.onAdditionalInfoLoaded(auctionInfoString)

        }
        callback.onAdLoadFailed(cause.toLoadingError())
    }

    override fun onAdShowFailed(cause: BidonError) {
        // The Bidon error's string form becomes the show error's message.
        val showError = ShowError.NetworkShowError.ErrorOnCallback(cause.toString())
        callback.onAdShowFailed(showError)
    }

    override fun onAdShown(ad: Ad) {
        // not implemented
    }

    override fun onRevenuePaid(ad: Ad, adValue: AdValue) {
        // Merges the ad's details with the paid value into one ImpressionLevelData, which is
        // logged and then forwarded.
        val impressionData: ImpressionLevelData = ad.impressionLevelData(adValue)
        Log.log(
            "BidonBanner",
            "onRevenuePaid",
            "impressionInfo: \n$impressionData"
        )
        callback.onAdRevenueReceived(impressionData)
    }

    override fun onAdClicked(ad: Ad) {
        callback.onAdClicked()
    }

    override fun onAdExpired(ad: Ad) {
        callback.onAdExpired()
    }

}
