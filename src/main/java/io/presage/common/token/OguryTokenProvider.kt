/*
 * Builds a bidder token: a Base64 string of a serialized body that describes the app, SDK, device,
 * privacy consent and an ad sync request. The public static entry builds a body builder from a
 * Context, takes the shared response held by NativeClickHandler, and hands both to the internal
 * overload. Tests or other callers can use that overload directly with their own response, builder
 * and campaign or DSP identifiers. The overload returns null when the response's settings are
 * disabled. Otherwise it gathers most device values through permissionsHandler.request, nests them
 * into info objects, and serializes and encodes the result.
 */
package io.presage.common.token

import android.content.Context
import android.os.Bundle
import android.util.Base64

import com.iab.omid.library.ogury.Omid
import com.ogury.core.internal.InternalCore
import com.ogury.ed.internal.AdRequest
import com.ogury.ed.internal.AdSync
import com.ogury.ed.internal.AdvertisingIdRequest
import com.ogury.ed.internal.AndroidDevice
import com.ogury.ed.internal.AppContext
import com.ogury.ed.internal.AppInfo
import com.ogury.ed.internal.BidderTokenBody
import com.ogury.ed.internal.BidderTokenBodyBuilder
import com.ogury.ed.internal.CarrierRequest
import com.ogury.ed.internal.CountryRequest
import com.ogury.ed.internal.CoreWrapper
import com.ogury.ed.internal.ConsentPrefs
import com.ogury.ed.internal.DeviceHardware
import com.ogury.ed.internal.DeviceInfo
import com.ogury.ed.internal.DeviceInfoProvider
import com.ogury.ed.internal.DisplayRequest
import com.ogury.ed.internal.DspInfo
import com.ogury.ed.internal.LimitAdTrackingRequest
import com.ogury.ed.internal.LocaleRequest
import com.ogury.ed.internal.NativeClickHandler
import com.ogury.ed.internal.NetworkRequest
import com.ogury.ed.internal.OmidRequest
import com.ogury.ed.internal.PermissionsHandler
import com.ogury.ed.internal.PrivacyCompliance
import com.ogury.ed.internal.ProfigResponse
import com.ogury.ed.internal.ScreenHeightRequest
import com.ogury.ed.internal.ScreenInfo
import com.ogury.ed.internal.ScreenWidthRequest
import com.ogury.ed.internal.SdkInfo
import com.ogury.ed.internal.Settings
import com.ogury.ed.internal.SyncMode
import com.ogury.ed.internal.SystemInfo
import com.ogury.ed.internal.TelephonyRequest
import com.ogury.ed.internal.Targeting

/**
 * Keeps no fields of its own; shared state comes from NativeClickHandler and ConsentPrefs, so two
 * calls can give different tokens when that state changes.
 */
object OguryTokenProvider {

    /**
     * JvmStatic lets Java callers use this as a plain static method without going through the
     * object instance.
     */
    @JvmStatic
    fun getBidderToken(context: Context): String? {

        // This shared response decides the enabled gate in the overload below, so a disabled
        // setting makes the public call return null.
        val profigResponse = NativeClickHandler.profigResponse

        val coreWrapper = CoreWrapper(context)
        val appContext = AppContext(context, DeviceInfoProvider.Builder.build(context))
        val androidDevice = AndroidDevice(context, DeviceHardware())
        val prefs: Bundle = ConsentPrefs.bundle
        // Every later device value is read through this handler, created in AD_SYNC mode, and the
        // builder carries it to the overload.
        val permissionsHandler = PermissionsHandler(context, SyncMode.AD_SYNC)
        val bidderTokenBodyBuilder = BidderTokenBodyBuilder(
            coreWrapper,
            appContext,
            androidDevice,
            permissionsHandler
        )

        // Passes empty identifiers, so a token from the public entry has blank campaign, creative
        // and DSP fields.
        return getBidderToken(
            profigResponse,
            bidderTokenBodyBuilder,
            campaignId = "",
            creativeId = "",
            dspCreativeId = "",
            dspAwsRegion = ""
        )
    }

    /**
     * Takes its inputs as parameters, so its result depends only on them and on the shared state
     * read inside.
     */
    internal fun getBidderToken(
        profigResponse: ProfigResponse,
        bidderTokenBodyBuilder: BidderTokenBodyBuilder,
        campaignId: String = "",
        creativeId: String = "",
        dspCreativeId: String = "",
        dspAwsRegion: String = ""
    ): String? {
        // Stays null unless the enabled branch runs, and that null is the value returned.
        var bodyEncoded: String? = null

        if (profigResponse.settings.isEnabled) {

            val appContext = bidderTokenBodyBuilder.appContext
            val permissionsHandler = bidderTokenBodyBuilder.permissionsHandler

            // The bundle comes from the device info provider's id, while the store id below is the
            // package name; the two are kept as separate fields.
            val appBundle: String = appContext.deviceInfo.id()
            val platform = "android"

            val context = appContext.context
            val appStoreId: String = context.packageName
            var appVersion = ""
            try {
                appVersion = context.packageManager.getPackageInfo(
                    context.packageName, 0
                ).versionName
            } catch (e: Exception) {
                // Package info or its version name is unavailable: keep an empty version
            }

            // Each request pairs a numeric key with a request object; the result goes into the
            // body exactly as returned, with no checks here.
            val carrierName = permissionsHandler.request(
                3,
                TelephonyRequest(permissionsHandler)
            )

            val appInfo =
                AppInfo(
                    bundle = appBundle,
                    platform = platform,
                    appStoreId = appStoreId,
                    appVersion = appVersion,
                    carrier = carrierName
                )
            val sdkInfo = SdkInfo("4.7.0")

            val carrier =
                permissionsHandler.request(6, CarrierRequest(permissionsHandler))
            val network =
                permissionsHandler.request(7, NetworkRequest(permissionsHandler))
            val screen =
                permissionsHandler.request(8, DisplayRequest(permissionsHandler))
            // Only carrier, network and screen are filled, and the first three ScreenInfo fields
            // stay null.
            val screenInfo = ScreenInfo(null, null, null, carrier, network, screen)

            val locale =
                permissionsHandler.request(9, LocaleRequest(permissionsHandler))

            val advertisingId = permissionsHandler.request(
                1,
                AdvertisingIdRequest(permissionsHandler)
            )
            // The locale request result is stored as the time zone, and the advertising id sits
            // here rather than in DeviceInfo.
            val settings = Settings(
                timeZone = locale, fraudulent = null, advertisingId = advertisingId, vendor = null
            )

            val country = permissionsHandler.request(
                15, CountryRequest(permissionsHandler)
            )
            val limitAdTracking = permissionsHandler.request(
                16,
                LimitAdTrackingRequest(permissionsHandler)
            )
            val systemInfo = SystemInfo(country = country, limitedAdTracking = limitAdTracking)

            // The identifier fields androidId, gaid, ip and ua are left null, so only screen size
            // and the nested info objects carry values.
            val deviceInfo = DeviceInfo(
                androidId = null,
                gaid = null,
                screenWidth = permissionsHandler.request(
                    4, ScreenWidthRequest(permissionsHandler)
                ),
                screenHeight = permissionsHandler.request(
                    4, ScreenHeightRequest(permissionsHandler)
                ),
                screenInfo = screenInfo,
                settings = settings,
                ip = null,
                ua = null,
                systemInfo = systemInfo
            )

            val consentUserId = ConsentPrefs.userId()
            val targeting = Targeting(userId = consentUserId)

            // Through the public entry both DSP values are empty strings.
            val dspInfo = DspInfo(dspCreativeId, dspAwsRegion)

            val adRequest =
                AdRequest(
                    bidId = null,
                    campaignId = campaignId,
                    creativeId = creativeId,
                    sid = null,
                    dspInfo = dspInfo
                )

            // The OMID flag is read from the shared NativeClickHandler response, not from the
            // profigResponse argument, so the two can differ when a response is passed in.
            // The OMID SDK counts as available only when its classes can be loaded
            val omidSdkAvailable = if (NativeClickHandler.profigResponse.omid.omidEnabled) {
                try {
                    Omid::class.java
                    true
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }

            val omidRequest = OmidRequest(omidSdkAvailable, 3)

            // The builder is used for its default unit, format and extras; only adRequest is set
            // on it, and the OMID request goes straight to the constructor.
            val adSyncBuilder = AdSync.Builder()
            adSyncBuilder.adRequest = adRequest
            val adSync = AdSync(
                adSyncBuilder.adUnit,
                adSyncBuilder.adFormat,
                adSyncBuilder.adRequest,
                adSyncBuilder.extras,
                omidRequest
            )

            val coreWrapper = bidderTokenBodyBuilder.coreWrapper
            // Combines the consent token read through InternalCore with two age flags from the
            // consent prefs.
            val privacyCompliance = PrivacyCompliance(
                InternalCore.getToken(coreWrapper.context, "consent_token"),
                ConsentPrefs.getBoolean("IS_CHILD_UNDER_COPPA"),
                ConsentPrefs.getBoolean("IS_UNDER_AGE_OF_GDPR_CONSENT")
            )

            // The first two and the last body fields are null, so only app, SDK, device, privacy,
            // targeting and ad sync data are serialized.
            val bodyWithDefaultParameters = BidderTokenBody(
                null,
                null,
                appInfo,
                sdkInfo,
                deviceInfo,
                privacyCompliance,
                targeting,
                adSync,
                null
            )

            // The serialized body is turned into a string and then into UTF-8 bytes, so non-ASCII
            // values encode the same on every device.
            val bytes = bodyWithDefaultParameters.serializedBody().toString().toByteArray(Charsets.UTF_8)
            // NO_WRAP leaves out line breaks, so the token is a single line of Base64 text.
            bodyEncoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
        }

        return bodyEncoded
    }
}
