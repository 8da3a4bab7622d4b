/*
 * Two entry points an MRAID ad implements: loading from the unit params alone, or loading with an
 * extra adm string, which the implementations in this package hand to a factory-side
 * MraidAdLoader.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

public interface MraidAdLoadable {
    void loadAd(Context context, UnifiedAdParams unifiedAdParams, MraidAdUnitParams mraidAdUnitParams, UnifiedAdCallback unifiedAdCallback);

    void loadAdWithId(Context context, UnifiedAdParams unifiedAdParams, MraidAdUnitParams mraidAdUnitParams, UnifiedAdCallback unifiedAdCallback, String adm);
}
