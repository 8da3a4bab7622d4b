/*
 * Loads a LevelPlay medium-rectangle banner for an MREC slot and releases it on destroy. load
 * checks the ad unit id and builds the banner view with its auto-refresh mode and size. It
 * attaches an MrecBannerListener that reports the view's events to the callback. It then launches
 * a coroutine that suspends in awaitBannerSizes before calling loadAd. The view and that job are
 * kept in fields so that onDestroy can cancel a load that has not yet started and tear the view
 * down.
 */
package com.appodeal.ads.adapters.level_play.mrec

import com.appodeal.ads.adapters.level_play.LevelPlayAdUnitParams
import com.appodeal.ads.adapters.level_play.mediation.awaitBannerSizes
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedMrec
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LevelPlayMrecAdapter : UnifiedMrec<LevelPlayAdUnitParams>() {

    private val scope = CoroutineScope(Dispatchers.Default)
    private var loadJob: Job? = null

    private var bannerView: LevelPlayBannerAdView? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedMrecParams,
        adUnitParams: LevelPlayAdUnitParams,
        callback: UnifiedMrecCallback,
    ) {
        val adUnitId = adUnitParams.adUnitId
        // An empty id fails at once with IncorrectAdunit, before any view or job exists, so both
        // fields stay null.
        if (adUnitId.isEmpty()) {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit)
            return
        }

        val bannerSize = LevelPlayAdSize.MEDIUM_RECTANGLE
        val view = LevelPlayBannerAdView(contextProvider.applicationContext, adUnitId).apply {
            if (adUnitParams.autoRefresh) resumeAutoRefresh() else pauseAutoRefresh()
            setAdSize(bannerSize)
            setBannerListener(MrecBannerListener(callback, this@apply))
        }
        bannerView = view
        // The job is stored so that onDestroy can cancel it while awaitBannerSizes is still
        // suspended, before loadAd runs.
        loadJob = scope.launch {
            awaitBannerSizes(adUnitParams.sizes, bannerSize)
            view.loadAd()
        }
    }

    override fun onDestroy() {
        loadJob?.cancel("MREC ad was destroyed")

        // The listener is cleared before destroy, so the destroyed view no longer forwards events
        // through this callback.
        bannerView?.setBannerListener(null)
        bannerView?.destroy()
        bannerView = null
    }
}
