/*
 * Immutable holder of two version strings that compares by value as a data class.
 */
package com.appodeal.ads.networking.binders

data class ModuleInfo(
    val adapterVersion: String,
    val adapterSdkVersion: String
)
