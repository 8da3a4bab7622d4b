/*
 * Exposes a Lazy, so the single holder is built on first value access.
 */
package com.appodeal.ads.bidon

import com.appodeal.ads.AdNetworkEndpointValidator

internal object BidonHolderProvider {
    val holder = lazy {
        BidonHolder(AdNetworkEndpointValidator(25))
    }
}
