/*
 * Turns an ad unit's JSON into a native ad. load reads the icon, image, video URL, click URL,
 * texts, button label and rating from adUnitParams.json and adds the ad type params and
 * application context. It then hands the built ad to the callback in one synchronous step, and no
 * failure callback is called.
 */
package com.appodeal.ads.adapters.iab.appodeal.native_ad

import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.NativeMediaViewContentType
import com.appodeal.ads.VideoData
import com.appodeal.ads.adapters.iab.appodeal.AppodealAdUnitParams
import com.appodeal.ads.adapters.iab.unified.IabAdParams
import com.appodeal.ads.ext.getStringOrNull
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedNative
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedNativeParams

class AppodealNativeAdapter : UnifiedNative<AppodealAdUnitParams>() {

    /**
     * The button label falls back to an empty string and the rating to 0f, while click_url, title
     * and description are read with getString and have no fallback.
     */
    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedNativeParams,
        adUnitParams: AppodealAdUnitParams,
        callback: UnifiedNativeCallback,
    ) {
        callback.onAdLoaded(
            AppodealNativeAd(
                mediaAssets = MediaAssets(
                    icon = adUnitParams.json.getStringOrNull("icon")?.let { ImageData.Remote(it) },
                    // Falls back to a placeholder image when the ad has none
                    image = adUnitParams.json.getStringOrNull("image", "https://images.cdn.example/native/placeholder-image.jpg")
                        ?.let { ImageData.Remote(it) },
                    video = if (NativeMediaViewContentType.NoVideo != adTypeParams.nativeMediaContentType) {
                        // When the requested media content type is NoVideo, video stays null even
                        // if video_url is present; otherwise a missing video_url also gives null.
                        adUnitParams.json.getStringOrNull("video_url")?.let { VideoData.Remote(it) }
                    } else {
                        null
                    },
                ),
                params = adTypeParams,
                context = contextProvider.applicationContext,
                clickUrl = adUnitParams.json.getString("click_url"),
                adParams = IabAdParams(adUnitParams.adm, adUnitParams.extras),
                title = adUnitParams.json.getString("title"),
                description = adUnitParams.json.getString("description"),
                callToAction = adUnitParams.json.getStringOrNull("button").orEmpty(),
                rating = adUnitParams.json.optDouble("rating")
                    .takeUnless { it.isNaN() }?.toFloat() ?: 0f,
            )
        )
    }

    /**
     * The adapter keeps no state of its own, so destroy has nothing to release.
     */
    override fun onDestroy() = Unit
}
