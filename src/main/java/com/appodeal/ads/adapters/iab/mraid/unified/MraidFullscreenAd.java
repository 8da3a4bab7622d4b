/*
 * Loads and shows fullscreen MRAID ads. load picks one path: markup that passes the Dimension.a
 * check is rendered into an MraidView wrapped in an MraidInterstitial built here, a non-blank adm
 * is handed to the factory's MraidAdLoader, and anything else fails with IncorrectAdunit. The
 * interstitial is kept in a field so show can launch MraidActivity with it and onDestroy can
 * release it; the factory also supplies the handler and the MraidType.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import coil.size.Dimension;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.ralrero.iab.IabError;
import com.ralrero.iab.mraid.MraidActivity;
import com.ralrero.iab.mraid.MraidInterstitial;
import com.ralrero.iab.mraid.MraidLog;
import com.ralrero.iab.mraid.MraidType;
import com.ralrero.iab.mraid.MraidView;
import com.ralrero.iab.mraid.MraidView$Builder;

public final class MraidFullscreenAd extends UnifiedFullscreenAd implements MraidAdLoadable {
	public MraidInterstitial interstitial;
	public final UnifiedFullscreenAd factory;

	public MraidFullscreenAd(MraidFullscreenAdFactory factory) {
		// The factory must also be a UnifiedFullscreenAd or this cast throws at construction;
		// other methods cast it back to MraidFullscreenAdFactory and MraidAdLoader.
		this.factory = (UnifiedFullscreenAd) factory;
	}

	@Override
	public final void loadAd(Context context, UnifiedAdParams params, MraidAdUnitParams adUnitParams, UnifiedAdCallback callback) {
		// This entry point is not supported for fullscreen ads
		throw new NullPointerException();
	}

	public final void loadMraidInterstitial(Context context, UnifiedFullscreenAdParams params, MraidAdUnitParams adUnitParams, UnifiedFullscreenAdCallback callback) {
		// Repeats load's markup check, so direct callers also get IncorrectAdunit.
		if (!Dimension.a(adUnitParams.markup)) {
			callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
			return;
		}
		MraidInterstitialHandler fullscreenListener = ((MraidFullscreenAdFactory) factory).createFullscreenListener(
				context, params, adUnitParams, callback);
		MraidInterstitial interstitial = new MraidInterstitial();
		MraidView$Builder builder = new MraidView$Builder(2);
		builder.c = adUnitParams.baseUrl;
		// Landscape maps to 1 and everything else to 2, the same mapping MraidViewAd uses.
		builder.b = adUnitParams.landscape ? 1 : 2;
		builder.n = adUnitParams.closable;
		interstitial.a = fullscreenListener;
		builder.l = adUnitParams.skipOffset;
		builder.e = adUnitParams.targetUrl;
		builder.listener = interstitial.h;
		MraidView mraidView = interstitial.b = new MraidView(context, builder);
		// Stored before mraidView.load runs, so show and onDestroy can reach this interstitial.
		this.interstitial = interstitial;
		mraidView.load(adUnitParams.markup);
	}

	@Override
	public final void load(ContextProvider contextProvider, UnifiedAdParams params, AdUnitParams adUnitParams, UnifiedAdCallback callback) {
		UnifiedFullscreenAdParams fullscreenAdParams = (UnifiedFullscreenAdParams) params;
		UnifiedFullscreenAdCallback fullscreenAdCallback = (UnifiedFullscreenAdCallback) callback;
		MraidAdUnitParams unitParams = (MraidAdUnitParams) adUnitParams;
		Context context = contextProvider.getApplicationContext();
		if (unitParams == null) {
			// callback and fullscreenAdCallback are the same object, so either one reports the
			// failure.
			callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
			return;
		}
		if (Dimension.a(unitParams.markup)) {
			loadMraidInterstitial(context, fullscreenAdParams, unitParams, fullscreenAdCallback);
			return;
		}
		String adm = unitParams.adm;
		// A whitespace-only adm such as "  " fails this test and falls through to IncorrectAdunit.
		if (!TextUtils.isEmpty(adm) && adm.trim().length() > 0) {
			loadAdWithId(context, fullscreenAdParams, unitParams, fullscreenAdCallback, unitParams.adm);
			return;
		}
		fullscreenAdCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
	}

	@Override
	public final void loadAdWithId(Context context, UnifiedAdParams params, MraidAdUnitParams adUnitParams, UnifiedAdCallback callback, String adm) {
		((MraidAdLoader) factory).loadAd(context, (UnifiedFullscreenAdParams) params, adUnitParams, (UnifiedFullscreenAdCallback) callback, adm);
	}

	@Override
	public final void show(Activity activity, UnifiedFullscreenAdCallback callback) {
		MraidInterstitial mraidInterstitial = interstitial;
		MraidType mraidType = ((MraidFullscreenAdFactory) factory).getMraidType();
		// With no interstitial there is nothing to report an error to, so this only logs and
		// returns.
		if (mraidInterstitial == null) {
			MraidLog.b("MraidActivity", "MraidInterstitial is null during showing MraidActivity");
			return;
		}
		int interstitialId = mraidInterstitial.id;
		if (activity == null) {
			MraidLog.b("MraidActivity", "Context is null during showing MraidActivity");
			mraidInterstitial.c(new IabError(2, "Context is null during showing MraidActivity"));
			return;
		}
		try {
			// The interstitial is registered under its id before the activity starts and removed
			// again in the catch, so a failed start leaves no entry; the id and the MraidType
			// travel as intent extras.
			MraidActivity.d.put(interstitialId, mraidInterstitial);
			Intent intent = new Intent(activity, MraidActivity.class);
			intent.putExtra("InterstitialId", interstitialId);
			intent.putExtra("InterstitialType", mraidType);
			// NEW_TASK is needed when the context is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			activity.startActivity(intent);
		} catch (Throwable th) {
			MraidLog.a.a("Exception during showing MraidActivity", th);
			mraidInterstitial.c(
					IabError.throwable("Exception during showing MraidActivity",
							th));
			MraidActivity.d.remove(interstitialId);
		}
	}

	@Override
	public final void onDestroy() {
		MraidInterstitial mraidInterstitial = interstitial;
		if (mraidInterstitial != null) {
			mraidInterstitial.destroy();
		}
	}
}
