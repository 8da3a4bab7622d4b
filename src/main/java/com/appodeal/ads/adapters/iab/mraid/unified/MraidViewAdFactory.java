/*
 * Factory for MraidViewAd that builds the view handler for each load and, through MraidAdLoader,
 * performs adm-based loads.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

public interface MraidViewAdFactory extends MraidAdLoader {
    MraidViewHandler createViewListener(UnifiedViewAdParams unifiedViewAdParams, MraidAdUnitParams mraidAdUnitParams, UnifiedViewAdCallback unifiedViewAdCallback);
}
