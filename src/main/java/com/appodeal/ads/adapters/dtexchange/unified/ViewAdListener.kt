/*
 * Abstract base that forwards DT Exchange view ad events to a UnifiedViewAdCallback. Every method
 * here is final, so subclasses cannot change how load failures, clicks, display errors and revenue
 * are reported. The successful-request callback is not overridden here, so each subclass handles
 * the loaded ad itself. The class keeps no state beyond the callback, and collapse, expand, resize
 * and browser events are ignored.
 */
package com.appodeal.ads.adapters.dtexchange.unified

import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedViewAdCallback
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveUnitController

abstract class ViewAdListener(
    private val viewCallback: UnifiedViewAdCallback
) : InneractiveAdSpot.RequestListener, InneractiveAdViewEventsListenerWithImpressionData {

    /**
     * A plain impression reports nothing here, and no onAdShown call is made in this class;
     * revenue arrives through the ImpressionData overload instead.
     */
    final override fun onAdImpression(inneractiveAdSpot: InneractiveAdSpot) {
        //no-op
    }

    final override fun onInneractiveFailedAdRequest(
        inneractiveAdSpot: InneractiveAdSpot?,
        inneractiveErrorCode: InneractiveErrorCode?
    ) {
        // When the code is null, the message becomes "null". Because of the safe call below,
        // onAdLoadFailed then receives null rather than InternalError.
        viewCallback.printError(inneractiveErrorCode.toString(), null)
        viewCallback.onAdLoadFailed(
            inneractiveErrorCode?.let {
                when (it) {
                    // The mapping matches the fullscreen listener; for example, NO_FILL gives
                    // LoadingError.NoFill, and any code not listed falls through to InternalError.
                    InneractiveErrorCode.LOAD_TIMEOUT,
                    InneractiveErrorCode.CONNECTION_TIMEOUT,
                    InneractiveErrorCode.IN_FLIGHT_TIMEOUT ->
                        LoadingError.TimeoutError
                    InneractiveErrorCode.SERVER_INVALID_RESPONSE -> LoadingError.IncorrectCreative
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
            }
        )
    }

    final override fun onAdImpression(
        adSpot: InneractiveAdSpot,
        impressionData: ImpressionData,
    ) {
        viewCallback.onAdRevenueReceived(impressionData.toImpressionLevelData())
    }

    final override fun onAdClicked(adSpot: InneractiveAdSpot) {
        viewCallback.onAdClicked()
    }

    final override fun onAdEnteredErrorState(
        adSpot: InneractiveAdSpot,
        adDisplayError: InneractiveUnitController.AdDisplayError?,
    ) {
        // A null display error still gives the string "null" here, so the ShowError message is
        // never absent.
        viewCallback.printError(adDisplayError.toString(), null)
        viewCallback.onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(
                message = adDisplayError.toString()
            )
        )
    }

    /**
     * Layout changes and browser or external-app transitions need no callback. They are final
     * no-ops, so subclasses cannot hook them.
     */
    final override fun onAdCollapsed(adSpot: InneractiveAdSpot) = Unit

    final override fun onAdExpanded(adSpot: InneractiveAdSpot) = Unit

    final override fun onAdResized(adSpot: InneractiveAdSpot) = Unit

    final override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot) = Unit

    final override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot) = Unit
}
