/*
 * Loads one Mintegral banner view, sized from the ad-type params, and ties its lifecycle to the
 * host ad's show and hide steps. load needs a resumed activity to build the view. The new view is
 * kept in bannerView, so onPrepareToShow resumes it, onHide pauses it and onDestroy releases it.
 * Load results reach the callback through the listener attached before loading starts.
 */
package com.appodeal.ads.adapters.mintegral.banner

import android.app.Activity
import com.appodeal.ads.BannerListeners
import com.appodeal.ads.adapters.mintegral.MintegralAdUnitParams
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBanner
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

class MintegralBanner : UnifiedBanner<MintegralAdUnitParams>() {

    private var bannerView: MBBannerView? = null

    override fun load(
        contextProvider: ContextProvider,
        adTypeParams: UnifiedBannerParams,
        adUnitParams: MintegralAdUnitParams,
        callback: UnifiedBannerCallback
    ) {
        val activity = contextProvider.getResumedActivity()
        if (activity != null) {
            // When needLeaderBoard returns true for this activity, the 728 by 90 size is used;
            // otherwise the size is 320 by 50.
            val bannerSize = if (adTypeParams.needLeaderBoard(activity)) {
                BannerSize(5, 728, 90)
            } else {
                BannerSize(4, 320, 50)
            }
            val view = MBBannerView(activity)
            view.init(bannerSize, adUnitParams.placementId, adUnitParams.unitId)
            view.setAllowShowCloseBtn(false)
            view.setRefreshTime(0)
            // The listener is given the callback, the view and the chosen size, and is set before
            // load() so that load events reach it.
            view.setBannerAdListener(BannerListeners.MintegralBannerListener(callback, view, bannerSize))
            view.load()
            // The field is set only when a view was built; in the no-activity branch it keeps
            // whatever view it held before.
            bannerView = view
        } else {
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onPrepareToShow(activity: Activity, adTypeParams: UnifiedBannerParams) {
        super.onPrepareToShow(activity, adTypeParams)
        bannerView?.onResume()
    }

    override fun onDestroy() {
        bannerView?.release()
        // After the field is cleared, later onPrepareToShow or onHide calls do nothing because of
        // the safe calls.
        bannerView = null
    }

    override fun onHide() {
        super.onHide()
        bannerView?.onPause()
    }
}
