/*
 * Loads and shows inline MRAID views, delegating to a factory that also creates the view handler
 * and the adm-based loader. load sends markup that passes the Dimension.a check to loadViewAd,
 * which builds and loads an MraidView kept in a field; a non-blank adm goes to the factory loader;
 * anything else fails with IncorrectAdunit. showMraidView displays the stored view and onDestroy
 * releases it.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import coil.size.Dimension;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedViewAd;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;
import com.ralrero.iab.mraid.MraidView;
import com.ralrero.iab.mraid.MraidView$Builder;

public class MraidViewAd extends UnifiedViewAd implements MraidAdLoadable {
	public final UnifiedViewAd viewAd;
	public MraidView mraidView;

	public MraidViewAd(MraidViewAdFactory viewAdFactory) {
		// The factory must also be a UnifiedViewAd for this cast, and it is cast back to
		// MraidViewAdFactory and MraidAdLoader where used.
		viewAd = (UnifiedViewAd) viewAdFactory;
	}

	@Override
	public final void load(ContextProvider contextProvider, UnifiedAdParams params, AdUnitParams adUnitParams, UnifiedAdCallback callback) {
		UnifiedViewAdParams viewAdParams = (UnifiedViewAdParams) params;
		UnifiedViewAdCallback viewAdCallback = (UnifiedViewAdCallback) callback;
		MraidAdUnitParams unitParams = (MraidAdUnitParams) adUnitParams;
		Context context = contextProvider.getApplicationContext();
		if (unitParams == null) {
			callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
			return;
		}
		if (Dimension.a(unitParams.markup)) {
			loadViewAd(context, viewAdParams, unitParams, viewAdCallback);
			return;
		}
		String adm = unitParams.adm;
		if (!TextUtils.isEmpty(adm) && adm.trim().length() > 0) {
			loadViewAdWithId(context, viewAdParams, unitParams, viewAdCallback, unitParams.adm);
			return;
		}
		callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
	}

	/**
	 * Subclasses such as MraidBannerAd override these overloads and loadViewAd to add size checks.
	 */
	@Override
	public void loadAd(Context context, UnifiedAdParams params, MraidAdUnitParams adUnitParams, UnifiedAdCallback callback) {
		loadViewAd(context, (UnifiedViewAdParams) params, adUnitParams, (UnifiedViewAdCallback) callback);
	}

	@Override
	public void loadAdWithId(Context context, UnifiedAdParams params, MraidAdUnitParams adUnitParams, UnifiedAdCallback callback, String adm) {
		loadViewAdWithId(context, (UnifiedViewAdParams) params, adUnitParams, (UnifiedViewAdCallback) callback, adm);
	}

	public void loadViewAdWithId(Context context, UnifiedViewAdParams params, MraidAdUnitParams adUnitParams, UnifiedViewAdCallback callback, String adm) {
		((MraidAdLoader) viewAd).loadAd(context, params, adUnitParams, callback, adm);
	}

	public void loadViewAd(Context context, UnifiedViewAdParams params, MraidAdUnitParams adUnitParams, UnifiedViewAdCallback callback) {
		if (!Dimension.a(adUnitParams.markup)) {
			callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
			return;
		}
		MraidViewHandler viewListener = ((MraidViewAdFactory) viewAd).createViewListener(params, adUnitParams, callback);
		// Builder argument 1 here versus 2 in the fullscreen path; orientation maps landscape to
		// 1, otherwise 2.
		MraidView$Builder builder = new MraidView$Builder(1);
		builder.c = adUnitParams.baseUrl;
		builder.b = !adUnitParams.landscape ? 2 : 1;
		builder.n = adUnitParams.closable;
		builder.listener = viewListener;
		builder.e = adUnitParams.targetUrl;
		// Overwrites the field that showMraidView and onDestroy read.
		mraidView = new MraidView(context, builder);
		mraidView.load(adUnitParams.markup);
	}

	@Override
	public final void onPrepareToShow(Activity activity, UnifiedAdParams params) {
		showMraidView(activity, (UnifiedViewAdParams) params);
	}

	public final void showMraidView(Activity activity, UnifiedViewAdParams params) {
		// Base preparation runs first, then the view is shown; if no view was loaded, or it was
		// destroyed, only the base step runs.
		super.onPrepareToShow(activity, params);
		if (mraidView != null) {
			mraidView.show(null);
		}
	}

	@Override
	public final void onDestroy() {
		if (mraidView != null) {
			// Nulling after destroy makes repeat onDestroy calls and later shows skip the view.
			mraidView.destroy();
			mraidView = null;
		}
	}
}
