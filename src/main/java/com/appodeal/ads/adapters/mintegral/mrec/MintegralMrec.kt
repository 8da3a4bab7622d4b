/*
 * Loads one Mintegral banner view in a fixed 300 by 250 size and follows the same lifecycle as the
 * banner adapter. load needs a resumed activity. The view is kept in bannerView, which
 * onPrepareToShow resumes, onHide pauses and onDestroy releases and clears. Load results reach the
 * callback through MintegralMrecListener, which is attached before loading starts.
 */
package com.appodeal.ads.adapters.mintegral.mrec

import android.app.Activity
import com.appodeal.ads.MintegralMrecListener
import com.appodeal.ads.adapters.mintegral.MintegralAdUnitParams
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedMrec
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

class MintegralMrec : UnifiedMrec<MintegralAdUnitParams>() {

    private var bannerView: MBBannerView? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedMrecParams,
        adUnitParams: MintegralAdUnitParams,
        callback: UnifiedMrecCallback
    ) {
        val activity = contextProvider.getResumedActivity()
        // With no resumed activity, no view is built and the load fails at once with
        // InternalError.
        if (activity != null) {
            val bannerSize = BannerSize(2, 300, 250)
            val view = MBBannerView(activity)
            view.init(bannerSize, adUnitParams.placementId, adUnitParams.unitId)
            view.setAllowShowCloseBtn(false)
            view.setRefreshTime(0)
            // Unlike the banner listener, this listener is not given the size.
            view.setBannerAdListener(MintegralMrecListener(callback, view))
            view.load()
            // The view is stored only after it was built and its load started, so the lifecycle
            // calls act on the last view loaded.
            bannerView = view
        } else {
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onPrepareToShow(activity: Activity, adTypeParams: UnifiedMrecParams) {
        super.onPrepareToShow(activity, adTypeParams)
        bannerView?.onResume()
    }

    override fun onDestroy() {
        bannerView?.release()
        // Hide and show calls after this do nothing.
        bannerView = null
    }

    override fun onHide() {
        super.onHide()
        bannerView?.onPause()
    }
}
