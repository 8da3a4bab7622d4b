/*
 * Loads a 300x250 dp MREC ad through an AppLovin MAX ad view and reports the outcome to the
 * mediation callback. load needs a resumed activity. It builds the view, attaches a
 * MaxMrecListener and pauses auto-refresh. It then starts a background coroutine that applies the
 * unit's Amazon bids before calling loadAd. The fields adView and loadJob are the state that
 * onDestroy later releases.
 */
package com.appodeal.ads.adapters.applovin_max.mrec

import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.appodeal.ads.adapters.applovin_max.MaxAdUnitParams
import com.appodeal.ads.adapters.applovin_max.mediation.AmazonBidsLoader
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedMrec
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MaxMrecAdapter : UnifiedMrec<MaxAdUnitParams>() {

    /**
     * The scope runs the bid-and-load work off the main thread; onDestroy cancels only the job
     * launched here, not the scope itself.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private var loadJob: Job? = null
    private var adView: MaxAdView? = null

    override fun load(
        contextProvider: ContextProvider,
        params: UnifiedMrecParams,
        adUnitParams: MaxAdUnitParams,
        callback: UnifiedMrecCallback,
    ) {
        val context = contextProvider.resumedActivity

        // With no resumed activity no view can be built, so the load fails at once with NoFill.
        if (context == null) {
            callback.onAdLoadFailed(LoadingError.NoFill)
            return
        }
        val sdk = adUnitParams.sdk(context)
        val countryCode = sdk.configuration.countryCode
        adView = MaxAdView(adUnitParams.adUnitId, MaxAdFormat.MREC, sdk, context).apply {
            // The fixed MREC size is converted to pixels for the density of this activity.
            this.layoutParams = FrameLayout.LayoutParams(
                    AppLovinSdkUtils.dpToPx(context, 300),
                    AppLovinSdkUtils.dpToPx(context, 250)
                )
            // One listener object handles both load and revenue events, tagged with the country
            // code from the SDK configuration.
            val listener = MaxMrecListener(this, callback, countryCode)
            this.revenueListener = listener
            this.listener = listener
            setExtraParameter(
                /* key = */ "allow_pause_auto_refresh_immediately",
                /* value = */ "true"
            )
            // Auto-refresh is paused before the first load; the extra parameter above lets that
            // pause take effect immediately.
            stopAutoRefresh()
            // loadAd runs only after applyBidsToBanner returns in the same coroutine, and the job
            // is kept so onDestroy can cancel a load still waiting on bids.
            loadJob = scope.launch {
                AmazonBidsLoader.applyBidsToBanner(
                    adView = this@apply,
                    amazonSlots = adUnitParams.bids,
                    format = MaxAdFormat.MREC
                )
                loadAd()
            }
        }
    }

    override fun onDestroy() {
        loadJob?.cancel("Mrec ad destroyed")
        adView?.destroy()
        // Clearing the field keeps a second onDestroy from touching the destroyed view.
        adView = null
    }
}
