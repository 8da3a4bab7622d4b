/*
 * Loads and shows a fullscreen VAST video ad on top of a provider that is both a
 * UnifiedFullscreenAd and a VastAdProvider. load either loads here from the VAST data in the unit
 * params or hands the VAST tag to the provider. loadVideo builds a VastRequest, keeps it and the
 * provider-created listener in fields, and starts background loading only when the device is
 * connected. show later reads both fields to launch VastActivity, and onDestroy drops the request,
 * so a show after it reports a show failure.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.work.Worker$2;

import coil.size.Dimension;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.ShowError;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.ralrero.iab.IabError;
import com.ralrero.iab.utils.Utils;
import com.ralrero.iab.utils.c;
import com.ralrero.iab.vast.VastLog;
import com.ralrero.iab.vast.VastRequest;
import com.ralrero.iab.vast.VastRequest$d;
import com.ralrero.iab.vast.activity.VastActivity;

import java.lang.ref.WeakReference;

public final class VastFullscreenAd extends UnifiedFullscreenAd {

    /**
     * Stored as UnifiedFullscreenAd but cast back to VastAdProvider at each use; the constructor's
     * cast throws unless the provider also extends UnifiedFullscreenAd.
     */
    public final UnifiedFullscreenAd adProvider;
    /**
     * Set by loadVideo and reused by show so the same listener gets both loading and display
     * events; the tag path in load does not set it.
     */
    public VastFullscreenListener listener;
    public VastRequest request;

    public VastFullscreenAd(VastAdProvider vastAdProvider) {
        adProvider = (UnifiedFullscreenAd) vastAdProvider;
    }

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedAdParams unifiedAdParams,
            AdUnitParams adUnitParams,
            UnifiedAdCallback unifiedAdCallback
    ) {
        UnifiedFullscreenAdParams adParams = (UnifiedFullscreenAdParams) unifiedAdParams;
        UnifiedFullscreenAdCallback callback = (UnifiedFullscreenAdCallback) unifiedAdCallback;
        VastAdUnitParams params = (VastAdUnitParams) adUnitParams;
        Context context = contextProvider.getApplicationContext();
        // When the check on vastData passes, the video is loaded from that data in this class;
        // otherwise the provider loads by vastTag and the request field is not set here.
        if (Dimension.a(params.vastData)) {
            loadVideo(context, adParams, params, callback);
        } else {
            ((VastAdProvider) adProvider).loadAd(context, adParams, params, callback, params.vastTag);
        }
    }

    public final void loadVideo(
            Context context,
            UnifiedFullscreenAdParams adParams,
            VastAdUnitParams params,
            UnifiedFullscreenAdCallback callback
    ) {
        listener = ((VastAdProvider) adProvider).createAd(adParams, params, callback);
        String data = params.vastData;

        // Cache mode, playback mode, and the segment and placement ids are copied from the params
        // onto the request before loading starts.
        final VastRequest request = new VastRequest();
        request.m = params.cacheMode;
        request.q = params.playbackMode;
        if (request.g == null) {
            request.g = new Bundle();
        }
        // The ids go into the request's Bundle, which is created on first use.
        request.g.putString("segment_id", adParams.obtainSegmentId());
        if (request.g == null) {
            request.g = new Bundle();
        }
        request.g.putString("placement_id", adParams.obtainPlacementId());
        // Only rewarded params carry a max duration; other params leave it unset here.
        if (adParams instanceof UnifiedRewardedParams) {
            request.o = ((UnifiedRewardedParams) adParams).getMaxDuration();
        }

        this.request = request;
        VastFullscreenListener listener = this.listener;

        VastLog.a("VastRequest", "loadVideoWithData\n%s", data);
        // Cleared before loading; show treats this value still being null as a display error.
        request.d = null;
        // The background loader is only started when a network connection is available
        c.a("Testing connectivity:");
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        IabError error;
        // Loading is not attempted when there is no ConnectivityManager, no active network, or the
        // active network is not connected.
        if (connectivityManager != null
                && (networkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && networkInfo.isConnected()) {
            c.a("Connected to Internet");
            try {
                // On a successful start the method returns at once; the loader thread holds the
                // data and the listener, so results arrive asynchronously.
                new VastRequest$d(request, context, data, listener).start();
                return;
            } catch (Exception e) {
                VastLog.a.a("VastRequest", e);
                error = IabError.throwable("Exception during creating background thread", e);
            }
        } else {
            c.a("No Internet connection");
            error = IabError.NO_NETWORK;
        }
        // Both failure paths, no network and a failed thread start, are reported through the
        // request to the same listener.
        request.a(error, listener);
    }

    @Override
    public final void show(
            Activity activity,
            UnifiedFullscreenAdCallback callback
    ) {
        VastRequest request = this.request;
        // A missing request or a failing file check goes straight to the ad callback as a show
        // failure, without the VAST listener.
        if (request == null || !request.checkFile()) {
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow.INSTANCE);
        } else {
            // The provider's skip offset and the activity's current orientation are written onto
            // the request just before launch.
            int skipOffset = ((VastAdProvider) adProvider).getSkipOffset();
            VastFullscreenListener vastActivityListener = this.listener;
            VastLog.a("VastRequest", "display");
            request.z.set(true);
            // While d is still null, no activity is started and the failure is posted to the UI
            // thread with the request, the listener and the error.
            if (request.d == null) {
                IabError error = IabError.internal("VastAd is null during display VastActivity");
                VastLog.a("VastRequest", "sendShowFailed - %s", error);
                Utils.onUiThread(new Worker$2(request, vastActivityListener, error));
            } else {
                request.f = skipOffset;
                request.p = activity.getResources().getConfiguration().orientation;
                IabError iabError = null;
                try {
                    // Register the request so that VastActivity can find it by its id
                    synchronized (com.ralrero.iab.vast.c.class) {
                        com.ralrero.iab.vast.c.a.put(request, Boolean.TRUE);
                    }
                    Intent intent = new Intent(activity, VastActivity.class);
                    intent.putExtra("vast_request_id", request.a);
                    if (vastActivityListener != null) {
                        // Only a weak reference goes into the map, so the map does not keep the
                        // listener alive; the listener field in this class holds the strong
                        // reference.
                        VastActivity.h.put(request.a, new WeakReference(vastActivityListener));
                    }
                    VastActivity.l = null;
                    activity.startActivity(intent);
                } catch (Throwable th) {
                    // On any launch error, the entries keyed by this request id are removed from
                    // VastActivity's tables and the error is posted the same way as in the
                    // missing-data case.
                    VastLog.a.a("VastActivity", th);
                    VastActivity.h.remove(request.a);
                    VastActivity.i.remove(request.a);
                    VastActivity.l = null;
                    iabError = IabError.throwable("Exception during displaying VastActivity", th);
                }
                if (iabError != null) {
                    VastLog.a("VastRequest", "sendShowFailed - %s", iabError);
                    Utils.onUiThread(new Worker$2(request, vastActivityListener, iabError));
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Only the request is dropped and the listener field stays set; a later show fails because
        // request is null.
        if (request != null) {
            request = null;
        }
    }
}
