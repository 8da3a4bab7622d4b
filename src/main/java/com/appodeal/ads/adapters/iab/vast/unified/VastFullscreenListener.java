/*
 * Base for VAST listeners that take both request-loading and activity events, holding the ad
 * callback, the unit params and a click result holder that each instance creates for itself.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.ClickResultHolder;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.ralrero.iab.vast.VastActivityListener;
import com.ralrero.iab.vast.VastRequestListener;

public abstract class VastFullscreenListener implements VastRequestListener, VastActivityListener {

    public final UnifiedFullscreenAdCallback fullscreenCallback;
    public final VastAdUnitParams adParams;
    public final ClickResultHolder requestResult = new ClickResultHolder();

    public VastFullscreenListener(
            UnifiedFullscreenAdCallback fullscreenCallback,
            VastAdUnitParams adParams
    ) {
        this.fullscreenCallback = fullscreenCallback;
        this.adParams = adParams;
    }
}
