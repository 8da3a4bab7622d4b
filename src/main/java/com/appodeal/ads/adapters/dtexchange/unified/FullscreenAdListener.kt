/*
 * Connects DT Exchange fullscreen ad events to a UnifiedFullscreenAdCallback. A single instance is
 * registered as the request listener, the display events listener and the reward listener, so the
 * load result, impression, revenue, click, dismissal, reward and display errors all go to the same
 * callback. The listener keeps no state of its own; each event is forwarded at once. Only load
 * failures and display errors need translating: SDK error codes become LoadingError values, and
 * display errors become a ShowError.
 */
package com.appodeal.ads.adapters.dtexchange.unified

import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveUnitController

class FullscreenAdListener(
    private val fullscreenCallback: UnifiedFullscreenAdCallback
) : InneractiveAdSpot.RequestListener, InneractiveFullScreenAdRewardedListener,
    InneractiveFullscreenAdEventsListenerWithImpressionData {

    /**
     * This overload only marks the ad as shown. The overload that takes ImpressionData reports
     * revenue instead of marking the ad as shown.
     */
    override fun onAdImpression(inneractiveAdSpot: InneractiveAdSpot) {
        fullscreenCallback.onAdShown()
    }

    override fun onInneractiveSuccessfulAdRequest(inneractiveAdSpot: InneractiveAdSpot) {
        fullscreenCallback.onAdLoaded()
    }

    override fun onInneractiveFailedAdRequest(
        inneractiveAdSpot: InneractiveAdSpot,
        inneractiveErrorCode: InneractiveErrorCode?
    ) {
        // The enum name is used as the message. A null code gives a null message and falls into
        // the else branch below, so it is reported as InternalError.
        fullscreenCallback.printError(inneractiveErrorCode?.name, inneractiveErrorCode)
        fullscreenCallback.onAdLoadFailed(
            when (inneractiveErrorCode) {
                // Three SDK timeout kinds are merged into one result; for example,
                // IN_FLIGHT_TIMEOUT becomes LoadingError.TimeoutError.
                InneractiveErrorCode.LOAD_TIMEOUT,
                InneractiveErrorCode.CONNECTION_TIMEOUT,
                InneractiveErrorCode.IN_FLIGHT_TIMEOUT ->
                    LoadingError.TimeoutError
                InneractiveErrorCode.SERVER_INVALID_RESPONSE -> LoadingError.IncorrectCreative
                // Codes that point at bad setup (invalid input, unknown app id, disabled spot) are
                // all reported as an incorrect ad unit.
                InneractiveErrorCode.INVALID_INPUT,
                InneractiveErrorCode.UNKNOWN_APP_ID,
                InneractiveErrorCode.SPOT_DISABLED ->
                    LoadingError.IncorrectAdunit
                InneractiveErrorCode.CANCELLED -> LoadingError.Canceled
                InneractiveErrorCode.NO_FILL -> LoadingError.NoFill
                InneractiveErrorCode.CONNECTION_ERROR -> LoadingError.ConnectionError
                InneractiveErrorCode.ERROR_CODE_NATIVE_VIDEO_NOT_SUPPORTED -> LoadingError.AdTypeNotSupportedInAdapter
                else -> LoadingError.InternalError
            }
        )
    }

    override fun onAdImpression(
        adSpot: InneractiveAdSpot,
        impressionData: ImpressionData,
    ) {
        fullscreenCallback.onAdRevenueReceived(impressionData.toImpressionLevelData())
    }

    override fun onAdClicked(adSpot: InneractiveAdSpot) {
        fullscreenCallback.onAdClicked()
    }

    override fun onAdDismissed(adSpot: InneractiveAdSpot) {
        fullscreenCallback.onAdClosed()
    }

    override fun onAdEnteredErrorState(
        adSpot: InneractiveAdSpot,
        adDisplayError: InneractiveUnitController.AdDisplayError?,
    ) {
        // Calling toString on a nullable error gives the text "null" when the SDK passes no error,
        // so the log and the ShowError message always get a string.
        fullscreenCallback.printError(adDisplayError.toString(), null)
        fullscreenCallback.onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(
                message = adDisplayError.toString()
            )
        )
    }

    /**
     * Leaving for an external app or closing the in-app browser has no matching callback event, so
     * both are ignored.
     */
    override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot) = Unit

    override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot) = Unit

    /**
     * The reward event is reported as the ad being finished; this is the only place where
     * onAdFinished is called.
     */
    override fun onAdRewarded(adSpot: InneractiveAdSpot) {
        fullscreenCallback.onAdFinished()
    }
}
