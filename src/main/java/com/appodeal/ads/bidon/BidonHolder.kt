/*
 * Pairs an endpoint validator with a replaceable config whose endpoint starts as null.
 */
package com.appodeal.ads.bidon

import com.appodeal.ads.AdNetworkEndpointValidator

internal class BidonHolder(
    val endpointValidator: AdNetworkEndpointValidator
) {
    var config: BidonConfig = BidonConfig(null)
}
