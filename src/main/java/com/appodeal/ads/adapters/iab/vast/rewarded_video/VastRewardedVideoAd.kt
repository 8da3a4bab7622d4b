/*
 * Adapts one rewarded ad slot to one of three backends, picked by the constructor's variant: a
 * VAST fullscreen ad, an MRAID fullscreen ad, or a Unity Ads placement. The delegate field holds
 * the per-variant state. init creates the VAST or MRAID object, and load stores the Unity
 * placement id, which show then reads back, so load has to precede show for that variant.
 * Lifecycle hooks run the base class first and then, for some variants, the delegate. The class
 * also creates the MRAID and VAST listeners and fetches remote ad content through its loadAd
 * overloads on IabCoroutines.scope.
 */
package com.appodeal.ads.adapters.iab.vast.rewarded_video

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import coil.size.Dimension

import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdListener
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdUnitParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenAd
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenAdFactory
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenListener
import com.appodeal.ads.adapters.iab.utils.IabCoroutines
import com.appodeal.ads.adapters.iab.vast.unified.VastAdProvider
import com.appodeal.ads.adapters.iab.vast.unified.VastAdUnitParams
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenAd
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenListener
import com.appodeal.ads.adapters.iab.vast.unified.VastInterstitialListener
import com.appodeal.ads.adapters.unityads.UnityAdsParams
import com.appodeal.ads.adapters.unityads.UnityLoadListener
import com.appodeal.ads.adapters.unityads.UnityShowListener
import com.appodeal.ads.HintReceiver
import com.appodeal.ads.NativeAdListenerAdapter
import com.appodeal.ads.LoaderRunnable
import com.appodeal.ads.LoaderCallback
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedFullscreenAdParams
import com.appodeal.ads.unified.UnifiedRewarded
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.chartboost.sdk.impl.d2
import com.ralrero.iab.mraid.MraidType
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import kotlinx.coroutines.launch

/**
 * Rewarded ad whose behaviour depends on [variant]:
 * 0 loads a VAST ad, 1 an MRAID ad and 2 a Unity Ads ad.
 */
class VastRewardedVideoAd(val variant: Int) : UnifiedRewarded<AdUnitParams>(),
    MraidFullscreenAdFactory<UnifiedRewardedParams, UnifiedRewardedCallback>,
    VastAdProvider {

    // VAST or MRAID ad for variants 0 and 1, Unity Ads placement id for variant 2
    var delegate: Any? = null

    /**
     * Only variant 1 gets an MRAID delegate and variant 2 gets none here, while any other value,
     * including 0, gets a VAST delegate.
     */
    init {
        when (variant) {
            1 -> delegate = MraidFullscreenAd(this)
            2 -> Unit
            else -> delegate = VastFullscreenAd(this)
        }
    }

    override fun adType(): Int = 2

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedRewardedParams,
        adUnitParams: AdUnitParams,
        callback: UnifiedRewardedCallback
    ) {
        // The params cast in each branch must match the variant, or a ClassCastException is thrown
        // before any load starts.
        when (variant) {
            0 -> {
                val vastAd = delegate as VastFullscreenAd
                val vastParams = adUnitParams as VastAdUnitParams
                val applicationContext = contextProvider.applicationContext
                // When Dimension.a returns true for the markup, the VAST ad loads it as video;
                // otherwise the ad's adProvider loads from the params' URL.
                if (Dimension.a(vastParams.adm)) {
                    vastAd.loadVideo(applicationContext, adTypeParams, vastParams, callback)
                } else {
                    (vastAd.adProvider as VastAdProvider)
                        .loadAd(applicationContext, adTypeParams, vastParams, callback, vastParams.url)
                }
            }
            1 -> {
                val mraidAd = delegate as MraidFullscreenAd
                // The nullable cast means null params reach the IncorrectAdunit failure instead of
                // throwing.
                val mraidParams = adUnitParams as MraidAdUnitParams?
                val applicationContext = contextProvider.applicationContext
                if (mraidParams != null) {
                    // Markup takes priority over the URL, and the early returns keep the failure
                    // callback from also firing after a started load.
                    if (Dimension.a(mraidParams.adm)) {
                        mraidAd.loadFromMarkup(applicationContext, adTypeParams, mraidParams, callback)
                        return
                    }
                    val url = mraidParams.url
                    // A URL made only of whitespace, such as "  ", has trimmed length 0, so it is
                    // rejected like an empty one.
                    if (!TextUtils.isEmpty(url) && TextUtils.getTrimmedLength(url) > 0) {
                        mraidAd.loadFromUrl(applicationContext, adTypeParams, mraidParams, callback, mraidParams.url)
                        return
                    }
                }
                // Reached when the params are null, or when Dimension.a rejects the markup and the
                // URL is blank.
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit)
            }
            else -> {
                val unityParams = adUnitParams as UnityAdsParams
                var placementId = unityParams.adPlacement
                // Falls back to a fixed rewarded zone name when no placement is configured, and
                // keeps the id in delegate for show.
                if (placementId.isEmpty()) {
                    placementId = "rewardedVideoZone"
                }
                delegate = placementId
                UnityAds.load(placementId, UnityLoadListener(callback))
            }
        }
    }

    /**
     * Only MRAID forwards clicks to its delegate, and it does so after the base handling.
     */
    override fun onClicked() {
        when (variant) {
            1 -> {
                super.onClicked()
                (delegate as MraidFullscreenAd).onClicked()
            }
            else -> super.onClicked()
        }
    }

    /**
     * The Unity variant's delegate is just a placement id string, so only the VAST and MRAID
     * delegates are destroyed.
     */
    override fun onDestroy() {
        when (variant) {
            0 -> (delegate as VastFullscreenAd).onDestroy()
            1 -> (delegate as MraidFullscreenAd).onDestroy()
            else -> Unit
        }
    }

    override fun onFinished() {
        when (variant) {
            1 -> {
                super.onFinished()
                (delegate as MraidFullscreenAd).onFinished()
            }
            else -> super.onFinished()
        }
    }

    /**
     * Unlike clicks and finishes, prepare-to-show is forwarded to the VAST delegate as well as the
     * MRAID one, each after the base call.
     */
    override fun onPrepareToShow(activity: Activity, adTypeParams: UnifiedRewardedParams) {
        when (variant) {
            0 -> {
                super.onPrepareToShow(activity, adTypeParams)
                (delegate as VastFullscreenAd).onPrepareToShow(activity, adTypeParams)
            }
            1 -> {
                super.onPrepareToShow(activity, adTypeParams)
                (delegate as MraidFullscreenAd).onPrepareToShow(activity, adTypeParams)
            }
            else -> super.onPrepareToShow(activity, adTypeParams)
        }
    }

    /**
     * The Unity branch depends on the placement id that load stored in delegate.
     */
    override fun show(activity: Activity, callback: UnifiedRewardedCallback) {
        when (variant) {
            0 -> (delegate as VastFullscreenAd).show(activity, callback)
            1 -> (delegate as MraidFullscreenAd).show(activity, callback)
            else -> UnityAds.show(activity, delegate as String, UnityAdsShowOptions(), UnityShowListener(callback))
        }
    }

    override fun mraidType(): MraidType = MraidType.Rewarded

    override fun createFullscreenListener(
        context: Context,
        params: UnifiedRewardedParams,
        adUnitParams: MraidAdUnitParams,
        callback: UnifiedRewardedCallback
    ): MraidFullscreenListener = MraidAdListener(context, callback, adUnitParams, 1)

    override fun createAd(
        params: UnifiedRewardedParams,
        adUnitParams: VastAdUnitParams,
        callback: UnifiedRewardedCallback
    ): VastFullscreenListener = VastInterstitialListener(callback, adUnitParams)

    override fun loadAd(
        context: Context,
        params: UnifiedRewardedParams,
        adUnitParams: MraidAdUnitParams,
        callback: UnifiedRewardedCallback,
        url: String
    ) {
        // Remote MRAID content is requested with the params' requestConfig, and results go through
        // a LoaderCallback bound to this ad and the caller's callback.
        val loadCallback = LoaderCallback(this, params, callback, 14)
        val loaderRunnable = LoaderRunnable(
            context, url, adUnitParams.requestConfig, NativeAdListenerAdapter(adUnitParams, 20), loadCallback
        )
        // The load runs on IabCoroutines.scope, so this method returns before any result arrives.
        IabCoroutines.scope.launch { loaderRunnable.run() }
    }

    override fun loadAd(
        context: Context,
        params: UnifiedFullscreenAdParams,
        adUnitParams: VastAdUnitParams,
        callback: UnifiedFullscreenAdCallback,
        url: String
    ) {
        // The VAST loader is built the same way as the MRAID one but uses d2 as its load callback
        // and a HintReceiver as its listener argument.
        val loadCallback = d2(this, false, params, callback, 15)
        val loaderRunnable = LoaderRunnable(
            context, url, adUnitParams.requestConfig, HintReceiver(adUnitParams, 23), loadCallback
        )
        IabCoroutines.scope.launch { loaderRunnable.run() }
    }

}
