/*
 * Builds a LevelPlay banner view, sizes it from the Appodeal banner params and loads it on a
 * background coroutine once LevelPlay mediation is initialized for the unit's instances. The view
 * is created synchronously and stored so onDestroy can detach its listener and destroy it. The
 * load job is kept so onDestroy can cancel it while it is still waiting. Outcomes reach the
 * callback through LevelPlayBannerListener.
 */
package com.appodeal.ads.adapters.level_play.banner

import android.content.Context
import com.appodeal.ads.adapters.level_play.LevelPlayAdUnitParams
import com.appodeal.ads.adapters.level_play.mediation.awaitInitialization
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBanner
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LevelPlayBannerAdapter : UnifiedBanner<LevelPlayAdUnitParams>() {
    private var bannerView: LevelPlayBannerAdView? = null

    private val scope = CoroutineScope(Dispatchers.Default)
    private var loadJob: Job? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedBannerParams,
        adUnitParams: LevelPlayAdUnitParams,
        callback: UnifiedBannerCallback,
    ) {
        // An empty ad unit id fails fast with IncorrectAdunit, before any view or coroutine is
        // created.
        if (adUnitParams.adUnitId.isEmpty()) {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit)
            return
        }

        // Smart banners take precedence over leaderboard, so a device where both checks are true
        // gets the adaptive size. If LevelPlay returns no adaptive size, the banner falls back to
        // BANNER.
        fun getAdSize(context: Context): LevelPlayAdSize {
            return when {
                adTypeParams.useSmartBanners(context) -> {
                    val adaptiveSize = LevelPlayAdSize.createAdaptiveAdSize(context)
                    if (adaptiveSize != null) {
                        // Refresh on rotate is turned on only when an adaptive size was actually
                        // obtained.
                        setRefreshOnRotate(true)
                        adaptiveSize
                    } else {
                        LevelPlayAdSize.BANNER
                    }
                }

                adTypeParams.needLeaderBoard(context) -> LevelPlayAdSize.LARGE
                else -> LevelPlayAdSize.BANNER
            }
        }

        val applicationContext = contextProvider.applicationContext
        val size = getAdSize(applicationContext)
        val view = LevelPlayBannerAdView(applicationContext, adUnitParams.adUnitId).apply {
            if (adUnitParams.autoRefresh) {
                resumeAutoRefresh()
            } else {
                pauseAutoRefresh()
            }
            setAdSize(size)
            setBannerListener(
                LevelPlayBannerListener(
                    callback = callback,
                    levelPlayBanner = this
                )
            )
        }
        bannerView = view
        // The banner is requested only once mediation is initialized for the configured instances
        loadJob = scope.launch {
            // The size chosen for the view is also passed to awaitInitialization, so waiting and
            // loading use the same dimensions.
            awaitInitialization(adUnitParams.instances, size)

            view.loadAd()
        }
    }

    override fun onDestroy() {
        // Cancelling first stops a load still waiting on initialization from going on to call
        // loadAd. The listener is cleared before destroy so late events do not reach the callback.
        loadJob?.cancel("Banner ad was destroyed")
        bannerView?.setBannerListener(null)
        bannerView?.destroy()
        bannerView = null
    }
}
