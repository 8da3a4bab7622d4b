/*
 * Exposes a single shared AmazonAdLoader, constructed with 24, through the static INSTANCE holder.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon;

import com.appodeal.ads.AmazonAdLoader;

public final class AmazonBidCache {

    public static final AmazonBidCache INSTANCE = new AmazonBidCache();

    public final AmazonAdLoader cache = new AmazonAdLoader(24);

    public AmazonBidCache() {
    }
}
