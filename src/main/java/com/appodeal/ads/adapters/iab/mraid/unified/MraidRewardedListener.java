/*
 * Fullscreen handler that, when listenerType is 1, sends onAdFinished to the rewarded callback on
 * close; every type then runs the base close handling.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.ralrero.iab.mraid.MraidInterstitial;

public final class MraidRewardedListener extends MraidInterstitialHandler {
	// 1 marks a rewarded ad, which reports the finished reward when closed
	public final int listenerType;

	public MraidRewardedListener(Context context, UnifiedFullscreenAdCallback callback, MraidAdUnitParams adUnitParams, int listenerType) {
		super(context, callback, adUnitParams);
		this.listenerType = listenerType;
	}

	@Override
	public void onClose(MraidInterstitial mraidInterstitial) {
		switch (listenerType) {
			// onAdFinished fires before super.onClose, so the finish is reported ahead of whatever
			// the base close does.
			case 1:
				((UnifiedRewardedCallback) database).onAdFinished();
				super.onClose(mraidInterstitial);
				return;
			default:
				super.onClose(mraidInterstitial);
				return;
		}
	}
}
