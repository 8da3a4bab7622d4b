/*
 * Bridges LevelPlay SDK objects into Appodeal types: it forwards app resume and pause to
 * IronSource, converts ad info into impression-level revenue data and maps ad errors to loading
 * errors. Both toImpressionLevelData variants take revenue from the ad info. When that revenue is
 * exactly zero, they fall back to the ImpressionData that findImpressionData reads by reflection,
 * but only if its ad unit and auction id match. Any failure during conversion or reflection yields
 * null instead of throwing.
 */
@file:Suppress("detekt:TooGenericExceptionCaught")

package com.appodeal.ads.adapters.level_play.ext

import android.app.Activity
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.revenue.RevenuePrecision
import com.appodeal.ads.unified.UnifiedAppStateChangeListener
import com.appodeal.ads.utils.app.AppState
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

/**
 * Being lazy, the listener object is built on first access and the same instance is returned on
 * every later access.
 */
val appStateListenerFactory = lazy {
    object : UnifiedAppStateChangeListener {
        override fun onAppStateChanged(activity: Activity, state: AppState?, isInitial: Boolean) {
            // The initial state report is ignored, so IronSource only hears about real transitions
            // after that.
            if (isInitial) {
                return
            }
            // A null state, or any state other than Resumed and Paused, is ignored.
            when (state) {
                AppState.Resumed -> IronSource.onResume(activity)
                AppState.Paused -> IronSource.onPause(activity)
                else -> Unit
            }
        }
    }
}

fun AdInfo.toImpressionLevelData(): ImpressionLevelData? =
    try {
        // Local copies shadow the properties so the fallback below can replace them without
        // touching the ad info.
        var precision = precision
        var realRevenue = revenue

        if (realRevenue == 0.0) {
            // Zero revenue: fall back to the impression data held inside the ad info
            val reflectedMediationImpressionData = findImpressionData()
            // The reflected data is used only when it belongs to the same ad unit and auction.
            // Otherwise revenue stays 0.0 and the original precision is kept.
            if (reflectedMediationImpressionData != null &&
                reflectedMediationImpressionData.mediationAdUnitId == adUnit &&
                reflectedMediationImpressionData.auctionId == auctionId
            ) {
                precision = reflectedMediationImpressionData.precision
                realRevenue = reflectedMediationImpressionData.revenue
            }
        }

        // cpm is revenue per thousand, e.g. revenue 0.002 gives cpm 2.0. Any precision string
        // other than BID, CPM or RATE, including null, maps to Undefined.
        ImpressionLevelData(
            cpm = realRevenue * 1000,
            currency = "USD",
            revenue = realRevenue,
            precision = when (precision) {
                "BID" -> RevenuePrecision.Exact
                "CPM" -> RevenuePrecision.Estimated
                "RATE" -> RevenuePrecision.PublisherDefined
                else -> RevenuePrecision.Undefined
            },
            networkName = this.adNetwork,
            json = jsonObject {
                put("auctionId", auctionId)
                // The value "Interstitial" is written for every ad info converted here, whatever
                // its actual format.
                put("ad_type", "Interstitial")
                put("ad_unit_id", adUnit)
                put("country", country)
                put("ad_network", adNetwork)
                put("instance_name", instanceName)
                put("mediated_network", instanceName)
                put("revenue", realRevenue)
                put("currency", "USD")
                // This stores the raw precision string, possibly taken from the fallback, not the
                // mapped RevenuePrecision value.
                put("precision", precision)
                put("instance_id", instanceId)
                put("ad_unit_name", adUnit)
                put("instance_key", instanceKey)
                put("segment_id", segmentId)
                put("segment_name", segmentName)
                put("lifetime_revenue", lifetimeRevenue)
                put("conversion_value", conversionValue)
            }.also {
                logInternal("LevelPlayAdExt", "$it")
            }
        )
    } catch (e: Throwable) {
        // Any exception, whether from reflection, property access or JSON building, makes the
        // caller receive null.
        null
    }

/**
 * Mirrors the AdInfo version, except that ad_unit_name comes from adUnitName rather than repeating
 * the ad unit id.
 */
fun LevelPlayAdInfo.toImpressionLevelData(): ImpressionLevelData? =
    try {
        var precision = precision
        var realRevenue = revenue

        if (realRevenue == 0.0) {
            // Zero revenue: fall back to the impression data held inside the ad info
            val reflectedMediationImpressionData = findImpressionData()
            if (reflectedMediationImpressionData != null &&
                reflectedMediationImpressionData.mediationAdUnitId == adUnitId &&
                reflectedMediationImpressionData.auctionId == auctionId) {
                precision = reflectedMediationImpressionData.precision
                realRevenue = reflectedMediationImpressionData.revenue
            }
        }

        ImpressionLevelData(
            cpm = 1000 * realRevenue,
            currency = "USD",
            revenue = realRevenue,
            precision = when (precision) {
                "BID" -> RevenuePrecision.Exact
                "CPM" -> RevenuePrecision.Estimated
                "RATE" -> RevenuePrecision.PublisherDefined
                else -> RevenuePrecision.Undefined
            },
            networkName = this.adNetwork,
            json = jsonObject {
                put("auctionId", auctionId)
                put("ad_type", "Interstitial")
                put("ad_unit_id", adUnitId)
                put("ad_unit_name", adUnitName)
                put("country", country)
                put("ad_network", adNetwork)
                put("instance_name", instanceName)
                put("mediated_network", instanceName)
                put("revenue", realRevenue)
                put("currency", "USD")
                put("precision", precision)
                put("instance_id", instanceId)
                put("instance_key", instanceKey)
                put("segment_id", segmentId)
                put("segment_name", segmentName)
                put("lifetime_revenue", lifetimeRevenue)
                put("conversion_value", conversionValue)
            }.also {
                logInternal("LevelPlayAdExt", "$it")
            }
        )
    } catch (e: Throwable) {
        null
    }

/**
 * Example: codes 624 and 626 both give IncorrectAdunit, while any code not listed, such as 500,
 * falls through to NoFill.
 */
fun LevelPlayAdError.toLoadingError(): LoadingError =
    when (errorCode) {
        624,
        626 -> LoadingError.IncorrectAdunit
        625 -> LoadingError.InternalError
        627 -> LoadingError.RequestError
        628,
        629,
        630,
        631 -> LoadingError.ShowFailed
        else -> LoadingError.NoFill
    }

/** Reads the first [ImpressionData] field of an ad info object via reflection. */
fun Any.findImpressionData(): ImpressionData? {
    try {
        // Only these two classes are inspected; any other receiver returns null before reflection
        // starts.
        val thisClass = when (this) {
            is LevelPlayAdInfo -> LevelPlayAdInfo::class.java
            is AdInfo -> AdInfo::class.java
            else -> return null
        }
        // declaredFields covers only fields declared on that exact class, in no guaranteed order.
        // The first field whose type is exactly ImpressionData is taken.
        val field = thisClass.declaredFields.firstOrNull { it.type == ImpressionData::class.java }

        // Access is forced so that a private field can be read; when no matching field exists, the
        // safe calls return null.
        field?.isAccessible = true
        // The safe cast also gives null when the field currently holds null.
        return field?.get(this) as? ImpressionData

    } catch (e: Throwable) {
        return null
    }
}
