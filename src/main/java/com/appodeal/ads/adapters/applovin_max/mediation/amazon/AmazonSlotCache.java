/*
 * Keeps one process-wide AmazonAdLoader, constructed with 24, reachable through the static
 * INSTANCE field.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon;

import com.appodeal.ads.AmazonAdLoader;

public final class AmazonSlotCache {

    public static final AmazonSlotCache INSTANCE = new AmazonSlotCache();

    public final AmazonAdLoader cache = new AmazonAdLoader(24);

    public AmazonSlotCache() {
    }
}
