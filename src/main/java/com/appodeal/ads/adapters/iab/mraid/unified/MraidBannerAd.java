/*
 * Loads MRAID banners, first checking the creative's width and height against the maximum the
 * banner params allow for the context. A creative that is too big is still accepted if, scaled to
 * a height of 50 with the same aspect ratio, it fits; otherwise the callback gets
 * LoadingError.IncorrectAdunit. Markup-based loads go through loadBanner to the MraidViewAd view
 * loader, while adm-based loads pass to the factory's MraidAdLoader after the same check.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

public final class MraidBannerAd extends MraidViewAd {
	public MraidBannerAd(MraidViewAdFactory viewAdFactory) {
		super(viewAdFactory);
	}

	@Override
	public final void loadAd(Context context, UnifiedAdParams params, MraidAdUnitParams adUnitParams, UnifiedAdCallback callback) {
		// The casts are unchecked, so params and callback must be the banner subtypes or a
		// ClassCastException is thrown.
		loadBanner(context, (UnifiedBannerParams) params, adUnitParams, (UnifiedBannerCallback) callback);
	}

	@Override
	public final void loadViewAd(Context context, UnifiedViewAdParams params, MraidAdUnitParams adUnitParams, UnifiedViewAdCallback callback) {
		loadBanner(context, (UnifiedBannerParams) params, adUnitParams, (UnifiedBannerCallback) callback);
	}

	@Override
	public final void loadAdWithId(Context context, UnifiedAdParams params, MraidAdUnitParams adUnitParams, UnifiedAdCallback callback, String adm) {
		UnifiedBannerParams bannerParams = (UnifiedBannerParams) params;
		UnifiedAdCallback bannerCallback = (UnifiedBannerCallback) callback;
		int width = adUnitParams.width;
		int height = adUnitParams.height;
		// Same two fit tests as loadBanner, but on success the loader receives the original
		// adUnitParams rather than a scaled copy. The height must be positive whenever the first
		// test fails, since the second test divides by it.
		if (width <= bannerParams.getMaxWidth(context) && height <= bannerParams.getMaxHeight(context)
				|| width * 50 / height <= bannerParams.getMaxWidth(context) && 50 <= bannerParams.getMaxHeight(context)) {
			((MraidAdLoader) viewAd).loadAd(context, bannerParams, adUnitParams, bannerCallback, adm);
		} else {
			bannerCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
		}
	}

	@Override
	public final void loadViewAdWithId(Context context, UnifiedViewAdParams params, MraidAdUnitParams adUnitParams, UnifiedViewAdCallback callback, String adm) {
		UnifiedBannerParams bannerParams = (UnifiedBannerParams) params;
		UnifiedAdCallback bannerCallback = (UnifiedBannerCallback) callback;
		int width = adUnitParams.width;
		int height = adUnitParams.height;
		if (width <= bannerParams.getMaxWidth(context) && height <= bannerParams.getMaxHeight(context)
				|| width * 50 / height <= bannerParams.getMaxWidth(context) && 50 <= bannerParams.getMaxHeight(context)) {
			((MraidAdLoader) viewAd).loadAd(context, bannerParams, adUnitParams, bannerCallback, adm);
		} else {
			bannerCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
		}
	}

	public final void loadBanner(Context context, UnifiedBannerParams params, MraidAdUnitParams adUnitParams, UnifiedBannerCallback callback) {
		int width = adUnitParams.width;
		int height = adUnitParams.height;
		if (width <= params.getMaxWidth(context) && height <= params.getMaxHeight(context)) {
			super.loadViewAd(context, params, adUnitParams, callback);
		} else {
			// Scale the creative down to a height of 50, keeping its aspect ratio
			int requestWidth = width * 50 / height;
			int requestHeight = 50;
			// Integer division truncates: 300x250 becomes 300*50/250 = 60, so 60x50, and 320x100
			// becomes 160x50.
			if (requestWidth <= params.getMaxWidth(context) && requestHeight <= params.getMaxHeight(context)) {
				// Rebuilds the params with every field copied except width and height, which take
				// the scaled values, so the view loads at a height of 50.
				super.loadViewAd(context, params, new MraidAdUnitParams(adUnitParams.restrictedData, adUnitParams.adUnitId, adUnitParams.baseUrl, adUnitParams.markup, adUnitParams.adm, adUnitParams.targetUrl, adUnitParams.expiryTime, adUnitParams.landscape, adUnitParams.closable, requestWidth, requestHeight, adUnitParams.skipOffset), callback);
			} else {
				callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
			}
		}
	}
}
