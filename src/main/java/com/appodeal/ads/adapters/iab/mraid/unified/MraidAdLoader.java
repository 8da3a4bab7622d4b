/*
 * Single-method loader that takes an adm string; the view and fullscreen ad factories extend it so
 * ads can delegate adm-based loads.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

public interface MraidAdLoader {
    void loadAd(Context context, UnifiedAdParams unifiedAdParams, MraidAdUnitParams mraidAdUnitParams, UnifiedAdCallback unifiedAdCallback, String adm);
}
