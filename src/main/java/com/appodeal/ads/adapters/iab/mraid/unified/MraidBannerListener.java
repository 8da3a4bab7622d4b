/*
 * Banner view handler that reports a loaded MraidView to the banner callback, together with the
 * position given at construction.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.ralrero.iab.mraid.MraidView;

public final class MraidBannerListener extends MraidViewHandler {
	public final int position;

	public MraidBannerListener(UnifiedBannerCallback callback, MraidAdUnitParams adUnitParams, int position) {
		super(callback, adUnitParams);
		this.position = position;
	}

	@Override
	public final void onLoaded(MraidView mraidView) {
		((UnifiedBannerCallback) database).onAdLoaded(mraidView, position);
	}
}
