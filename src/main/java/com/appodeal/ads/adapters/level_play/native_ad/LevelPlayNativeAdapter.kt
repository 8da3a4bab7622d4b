/*
 * Starts loading a LevelPlay native ad for an Appodeal native slot. The ad is built with a
 * NativeAdListenerAdapter that wraps the callback, so load outcomes reach Appodeal only through
 * that listener.
 */
package com.appodeal.ads.adapters.level_play.native_ad

import com.appodeal.ads.NativeAdListenerAdapter
import com.appodeal.ads.adapters.level_play.LevelPlayAdUnitParams
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedNative
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedNativeParams
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd

class LevelPlayNativeAdapter : UnifiedNative<LevelPlayAdUnitParams>() {

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedNativeParams,
        adUnitParams: LevelPlayAdUnitParams,
        callback: UnifiedNativeCallback
    ) {
        val nativeAd = LevelPlayNativeAd.Builder()
            .withListener(NativeAdListenerAdapter(callback))
            .build()

        // The ad object is held only in this local variable, and the adapter keeps no reference to
        // it.
        nativeAd.loadAd()
    }

    /**
     * The adapter has no fields, so there is nothing here to cancel or release.
     */
    override fun onDestroy() {}
}
