/*
 * Requests Mintegral native ads for a resumed activity. It builds a properties map from the
 * placement and unit ids, preloads that map through the shared SDK instance, then loads with a
 * native handler built from the same map. Video support is switched on in the map unless the
 * requested media content type is NoVideo. Loaded campaigns and errors come back through
 * MintegralNativeListener, which holds the handler, while this class keeps no reference of its
 * own.
 */
package com.appodeal.ads.adapters.mintegral.native_ad

import com.appodeal.ads.NativeMediaViewContentType
import com.appodeal.ads.adapters.mintegral.MintegralAdUnitParams
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedNative
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedNativeParams
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.MBridgeSDKFactory

class MintegralNative : UnifiedNative<MintegralAdUnitParams>() {

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedNativeParams,
        adUnitParams: MintegralAdUnitParams,
        callback: UnifiedNativeCallback
    ) {
        val adActivity = contextProvider.getResumedActivity()
        // Loading goes ahead only when a resumed activity exists; with none, the load fails with an
        // internal error.
        if (adActivity != null) {
            val properties = MBNativeHandler.getNativeProperties(
                adUnitParams.placementId,
                adUnitParams.unitId
            )
            // For example, a NoVideo request gives false and skips the width and height entries;
            // any other content type gives true.
            val isEnableVideo = NativeMediaViewContentType.NoVideo != adTypeParams.getNativeMediaContentType()
            if (isEnableVideo) {
                properties.put("native_video_width", 1200)
                properties.put("native_video_height", 627)
            }
            // This entry is written in both cases, so the map always states the video choice.
            properties.put("videoSupport", isEnableVideo)
            val mbBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
            // Preload runs on the finished map before the handler is created, so both work from
            // the same entries.
            mbBridgeSDK.preload(properties)

            val nativeAd = MBNativeHandler(properties, adActivity)
            // The listener is attached before load() so that load results reach the callback.
            nativeAd.setAdListener(MintegralNativeListener(callback, nativeAd))
            nativeAd.load()
        } else {
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onDestroy() {

    }
}
