/*
 * Bridges MRAID view listener events to a view ad callback. Load failures, show failures and
 * expiry are logged through printError and then forwarded after database is cast to
 * UnifiedViewAdCallback. Clicks open the browser through stmt$delegate, with the markup and
 * tracking params read from lock. Show, close and play-video events are received but ignored, and
 * every override is final.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import androidx.room.SharedSQLiteStatement
import coil.request.RequestService
import com.appodeal.ads.AdClickHandler
import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedViewAdCallback
import com.ralrero.iab.IabError
import com.ralrero.iab.mraid.MraidView
import com.ralrero.iab.mraid.MraidViewListener

abstract class MraidViewHandler(
    callback: UnifiedAdCallback,
    adUnitParams: MraidAdUnitParams,
) : SharedSQLiteStatement(
    callback,
    adUnitParams,
), MraidViewListener {

    /**
     * The shown event is not forwarded to the callback.
     */
    final override fun onShown() {
    }

    final override fun onShowFailed(iabError: IabError) {
        (database as UnifiedViewAdCallback).run {
            printError(iabError.b, iabError.a)
            onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(iabError.b, iabError.a))
        }
    }

    final override fun onLoadFailed(iabError: IabError) {
        (database as UnifiedViewAdCallback).run {
            printError(iabError.b, iabError.a)
            // Maps the IAB error code onto a loading error
            onAdLoadFailed(
                when (iabError.a) {
                    // This is the same mapping as for interstitials: 0 and 6 give InternalError,
                    // and unlisted values such as 4 give NoFill.
                    0 -> LoadingError.InternalError
                    1 -> LoadingError.ConnectionError
                    2 -> LoadingError.IncorrectAdunit
                    3 -> LoadingError.IncorrectCreative
                    5 -> LoadingError.TimeoutError
                    6 -> LoadingError.InternalError
                    else -> LoadingError.NoFill
                }
            )
        }
    }

    final override fun onExpired(iabError: IabError) {
        (database as UnifiedViewAdCallback).run {
            printError(iabError.b, iabError.a)
            onAdExpired()
        }
    }

    /**
     * Close events are not forwarded to the callback.
     */
    final override fun onClose() {
    }

    final override fun onOpenBrowser(
        mraidView: MraidView,
        s: String,
        clickedView: MraidView,
    ) {
        // The browser uses the context of the mraidView argument, while RequestService is built
        // with clickedView, so these may be two different views.
        val loadingParams = lock as MraidAdUnitParams
        (`stmt$delegate` as AdClickHandler.BrowserLauncher).openBrowser(
            mraidView.context,
            s,
            loadingParams.adm,
            loadingParams.trackingParams,
            RequestService(this, clickedView)
        )
    }

    /**
     * Video play requests are dropped without any callback.
     */
    final override fun onPlayVideo(s: String) {
    }
}
