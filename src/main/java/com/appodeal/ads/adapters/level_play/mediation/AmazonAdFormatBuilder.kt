/*
 * Adds Amazon bid data to a JSON builder as a nested object named after the LevelPlay ad format.
 * The object holds the bid info, the encoded price point and the UUID. Banners also get a width
 * and height.
 */
package com.appodeal.ads.adapters.level_play.mediation

import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.SDKUtilities
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.ironsource.mediationsdk.IronSource

internal class AmazonAdFormatBuilder(
    private val bidResponse: DTBAdResponse,
    private val adFormat: IronSource.AD_UNIT,
    private val uuid: String,
) : (JsonObjectBuilder) -> Unit {

    override fun invoke(rawParams: JsonObjectBuilder) {
        rawParams.hasObject(adFormat.toString(), jsonObject {
            hasValue("bidInfo", SDKUtilities.getBidInfo(bidResponse))
            hasValue("pricePointEncoded", SDKUtilities.getPricePoint(bidResponse))
            hasValue("uuid", uuid)
            if (adFormat == IronSource.AD_UNIT.BANNER) {
                // For banners the size comes from the first entry of dtbAds, cast to DTBAdSize, so
                // the response must hold at least one ad.
                hasValue("width", (bidResponse.dtbAds[0] as DTBAdSize).width)
                hasValue("height", (bidResponse.dtbAds[0] as DTBAdSize).height)
            }
        })
    }
}
