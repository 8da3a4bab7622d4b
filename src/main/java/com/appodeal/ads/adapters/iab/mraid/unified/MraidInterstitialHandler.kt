/*
 * Bridges MRAID interstitial listener events to a fullscreen ad callback. Each listener method
 * casts database to UnifiedFullscreenAdCallback and forwards load, show, expiry and close events.
 * Failures first go to printError with iabError.b and iabError.a. Clicks go through onOpenBrowser,
 * which reads the markup and tracking params from lock and opens the browser through
 * stmt$delegate. The constructor passes the callback and params to the superclass and keeps
 * context for opening the browser.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import android.content.Context
import androidx.room.SharedSQLiteStatement
import coil.request.RequestService
import com.appodeal.ads.AdClickHandler
import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.ralrero.iab.IabError
import com.ralrero.iab.mraid.MraidInterstitial
import com.ralrero.iab.mraid.MraidInterstitialListener
import com.ralrero.iab.mraid.MraidView

/**
 * Subclasses may override only onClose, because every other listener method is final.
 */
abstract class MraidInterstitialHandler(
    val context: Context,
    callback: UnifiedFullscreenAdCallback,
    adUnitParams: MraidAdUnitParams,
) : SharedSQLiteStatement(
    callback,
    adUnitParams,
), MraidInterstitialListener {

    final override fun onLoaded(interstitial: MraidInterstitial?) {
        (database as UnifiedFullscreenAdCallback).onAdLoaded()
    }

    final override fun onLoadFailed(iabError: IabError) {
        (database as UnifiedFullscreenAdCallback).run {
            printError(iabError.b, iabError.a)
            // Maps the IAB error code onto a loading error
            onAdLoadFailed(
                when (iabError.a) {
                    // Codes 0 and 6 both become InternalError, and any value not listed, such as 4
                    // or 7, becomes NoFill.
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

    final override fun onShown() {
        (database as UnifiedFullscreenAdCallback).onAdShown()
    }

    final override fun onShowFailed(iabError: IabError) {
        (database as UnifiedFullscreenAdCallback).run {
            printError(iabError.b, iabError.a)
            // Show failures pass both raw IAB error values into ErrorOnCallback instead of mapping
            // them to a category.
            onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(iabError.b, iabError.a))
        }
    }

    final override fun onExpired(iabError: IabError) {
        (database as UnifiedFullscreenAdCallback).run {
            printError(iabError.b, iabError.a)
            onAdExpired()
        }
    }

    override fun onClose(mraidInterstitial: MraidInterstitial?) {
        (database as UnifiedFullscreenAdCallback).onAdClosed()
    }

    final override fun onOpenBrowser(
        s: String,
        mraidView: MraidView
    ) {
        // lock is cast to MraidAdUnitParams to reach the markup and tracking params sent with the
        // click. The browser gets the context passed to the constructor, and RequestService is
        // built from this handler and the clicked view.
        val loadingParams = lock as MraidAdUnitParams
        (`stmt$delegate` as AdClickHandler.BrowserLauncher).openBrowser(
            context,
            s,
            loadingParams.adm,
            loadingParams.trackingParams,
            RequestService(this, mraidView)
        )
    }
}
