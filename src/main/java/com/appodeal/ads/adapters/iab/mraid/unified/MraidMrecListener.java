/*
 * MREC view handler whose onLoaded passes the loaded MraidView to the MREC callback, with no
 * position argument, unlike the banner handler.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.ralrero.iab.mraid.MraidView;

public final class MraidMrecListener extends MraidViewHandler{
	public MraidMrecListener(UnifiedAdCallback callback, MraidAdUnitParams adUnitParams) {
		super(callback, adUnitParams);
	}

	@Override
	public final void onLoaded(MraidView mraidView) {
		((UnifiedMrecCallback) database).onAdLoaded(mraidView);
	}
}
