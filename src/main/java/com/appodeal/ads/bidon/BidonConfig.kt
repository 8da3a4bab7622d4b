/*
 * Immutable value carrying an optional endpoint string, which may be null.
 */
package com.appodeal.ads.bidon

internal data class BidonConfig(val endpoint: String?)
