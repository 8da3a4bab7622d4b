/*
 * Converts a network ImpressionData into ImpressionLevelData, returning null for null input, or
 * when any step of the conversion throws, after logging the exception.
 */
package com.appodeal.ads.adapters.dtexchange.unified;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.utils.Log;
import com.fyber.inneractive.sdk.external.ImpressionData;

public abstract class DtExchangeImpressionMapper {
    public static final ImpressionLevelData toImpressionLevelData(ImpressionData data) {
        double cpm;
        if (data == null) {
            return null;
        }
        ImpressionLevelData impressionLevelData = null;
        try {
            ImpressionData.Pricing pricing = data.getPricing();
            Double value = (pricing != null) ? pricing.getValue() : null;
            if (value != null) {
                // Scales the reported price by 1000 to get a CPM, so 0.5 gives 500; a missing
                // pricing block or value gives 0, while the raw value passes on as null.
                cpm = (value.doubleValue() * 1000.0f);
            } else {
                cpm = 0.0d;
            }
            ImpressionData.Pricing pricing2 = data.getPricing();
            String currency = pricing2 != null ? pricing2.getCurrency() : null;
            String demandSource = data.getDemandSource();
            impressionLevelData = new ImpressionLevelData(null, Double.valueOf(cpm), value, currency, null, demandSource, null, 81, null);
            return impressionLevelData;
        } catch (Exception e) {
            // impressionLevelData is only assigned by a successful constructor call, so this path
            // returns null.
            Log.log(e);
            return impressionLevelData;
        }
    }
}
