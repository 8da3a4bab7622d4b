/*
 * Turns Mintegral native load results into unified native ads and passes clicks and load errors to
 * the callback. Each loaded campaign becomes its own MintegralNativeAd, which shares this callback
 * and the single handler. The ad's name, description, call text, icon URL and rating are copied
 * from the campaign.
 */
package com.appodeal.ads.adapters.mintegral.native_ad

import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener

internal class MintegralNativeListener(
    private val callback: UnifiedNativeCallback,
    private val nativeAd: MBNativeHandler
) : NativeListener.NativeAdListener {

    override fun onAdLoadError(message: String?) {
        // The message is logged first; every load error is then reported as NoFill.
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    override fun onAdLoaded(campaigns: List<Campaign>, count: Int) {
        // callback.onAdLoaded runs once per campaign, so three campaigns give three loaded ads and
        // an empty list gives no call.
        for (campaign in campaigns) {
            // A rating of exactly 0.0 is passed as null; a rating of 4.5 is passed as 4.5f.
            callback.onAdLoaded(
                MintegralNativeAd(
                    campaign,
                    callback,
                    nativeAd,
                    campaign.appName,
                    campaign.appDesc,
                    campaign.adCall,
                    MediaAssets(ImageData.Remote(campaign.iconUrl)),
                    if (campaign.rating == 0.0) null else campaign.rating.toFloat()
                )
            )
        }
    }

    override fun onAdClick(campaign: Campaign) {
        callback.onAdClicked()
    }

    override fun onAdFramesLoaded(list: List<com.mbridge.msdk.out.Frame?>) {

    }

    override fun onLoggingImpression(i: Int) {

    }
}
