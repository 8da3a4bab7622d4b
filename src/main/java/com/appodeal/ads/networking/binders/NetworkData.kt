/*
 * Declares the closed set of request payload pieces used by the networking binders, where each
 * nested type holds the values for one part of a request, such as the user, session, device, ad
 * request or revenue. Because the interface is sealed, an exhaustive `when` over NetworkData must
 * list every variant, and adding a new one forces such expressions to be updated. The holders keep
 * raw org.json objects and arrays next to primitives, so callers supply those parts already in
 * JSON form.
 */
package com.appodeal.ads.networking.binders

import org.json.JSONArray
import org.json.JSONObject

internal sealed interface NetworkData {

    /**
     * The data class constructor stores the given JSONObject reference without copying it, so
     * later changes to that object show up here.
     */
    data class Segment(
        val customState: JSONObject,
    ) : NetworkData

    /**
     * Locale, IAB consent data, timezone and local time are required, while the id, token and
     * agent may be null.
     */
    data class User(
        val userId: String?,
        val userLocale: String,
        val userIabConsentData: JSONObject,
        val userToken: JSONObject?,
        val userAgent: String?,
        val userTimezone: String,
        val userLocalTime: Long,
    ) : NetworkData

    data class Sessions(
        val previousSessions: JSONArray,
    ) : NetworkData

    /**
     * Uptime, start and average length each appear as a pair of Long fields, one ending in Sec and
     * one in MonotonicMs. Nothing here ties each pair together, so whoever builds this must fill
     * both fields of a pair.
     */
    data class Session(
        val sessionId: Long,
        val sessionUuid: String?,
        val sessionUptimeSec: Long,
        val sessionUptimeMonotonicMs: Long,
        val sessionStartSec: Long,
        val sessionStartMonotonicMs: Long,
        val appUptimeSec: Long,
        val appUptimeMonotonicMs: Long,
        val appSessionAverageLengthSec: Long,
        val appSessionAverageLengthMonotonicMs: Long,
    ) : NetworkData

    /**
     * The show, click and finish timestamps are nullable, so an event that has not happened can be
     * null rather than zero.
     */
    data class AdRequest(
        val adType: String,
        val rewardedVideo: Boolean?,
        val largeBanners: Boolean?,
        val mainId: String?,
        val segmentId: Long,
        val showTimeStamp: Long?,
        val clickTimeStamp: Long?,
        val finishTimeStamp: Long?,
        val impressionId: String,
    ) : NetworkData

    data class Location(
        val locationType: Int?,
        val latitude: Float?,
        val longitude: Float?,
    ) : NetworkData

    data class Connection(
        val connection: String?,
        val connectionSubtype: String?,
    ) : NetworkData

    /**
     * Tag, Services and ServicesData are plain classes, so equals and hashCode compare identity
     * and there are no copy or componentN functions.
     */
    class Tag(
        val value: String?,
    ) : NetworkData

    data class Base(
        val appKey: String,
        val sdk: String,
        // Always the same operating system
        val os: String = "Android",
        val osVersion: String,
        val osv: String,
        val platform: String,
        val android: String,
        val androidLevel: Int,
        val packageName: String,
        val packageVersion: String?,
        val versionCode: Int?,
        val installTime: Long?,
        val installer: String,
        val appodealFramework: String?,
        val appodealFrameworkVersion: String?,
        val appodealPluginVersion: String?,
        val screenPxRatio: Double,
        val deviceType: String,
        val httpAllowed: Boolean,
        val manufacturer: String,
        val deviceModelManufacturer: String,
        val rooted: Boolean,
        val webviewVersion: String?,
        val screenWidth: Int,
        val screenHeight: Int,
        val crr: String?,
        val battery: Double,
        val storageSize: Long,
        val storageFree: Long,
        val storageUsed: Long,
        val ramSize: Long,
        val ramFree: Long,
        val ramUsed: Long,
        val cpuUsage: Double,
        val coppa: Boolean,
        val testMode: Boolean?,
        val extensions: JSONObject?,
    ) : NetworkData

    data class Advertising(
        val ifa: String,
        val advertisingTracking: String,
        val advertisingIdGenerated: Boolean,
    ) : NetworkData

    class Services(
        val services: List<ServiceInfo>,
    ) : NetworkData

    class ServicesData(
        val servicesData: ArrayList<JSONObject>,
    ) : NetworkData

    data class Revenue(
        val unitName: String?,
        val networkName: String?,
        val placementId: Int,
        val placementName: String,
        val revenue: Double?,
        val currency: String?,
        val precision: String?,
        val demandSource: String?,
        val ext: JSONObject?,
    ) : NetworkData

    /**
     * A LinkedHashMap keeps adapters in insertion order, so iteration follows the order in which
     * they were added.
     */
    data class Adapters(
        val adapters: LinkedHashMap<String, AdapterData>,
    ) : NetworkData

    /**
     * Both flags are nullable, giving three states: true, false or unset.
     */
    data class Get(
        val adTypeDebug: Boolean?,
        val checkSdkVersion: Boolean?,
    ) : NetworkData
}
