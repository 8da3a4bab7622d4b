/*
 * Keeps this device's activation state in step with a remote activation API. It mirrors the result
 * into a shared ActivationData and into the stored "activation_code" preference. At construction a
 * network callback is registered, so initializationLogic runs each time a wifi or cellular network
 * comes up. That method fills the device fields from Build and ANDROID_ID and, when a saved code
 * exists and the device is online, launches activationVerification on an IO coroutine.
 * activationUpdate posts a user-entered code and maps the HTTP status to a message string. Both
 * paths set activated on success; on rejection they clear the saved code and reset ActivationData
 * to device-only fields.
 */
package com.welrera.evbenia.ui.activation

import evbenia.core.util.lang.awaitSingle
import evbenia.core.util.lang.launchIO
import evbenia.core.util.lang.launchUI
import android.annotation.SuppressLint
import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.welrera.evbenia.network.GET
import com.welrera.evbenia.network.NetworkHelper
import com.welrera.evbenia.network.NetworkPreferences
import com.welrera.evbenia.network.POST
import com.welrera.evbenia.network.asObservableSuccess
import com.welrera.evbenia.util.system.getConnectivityManager
import com.welrera.evbenia.util.system.isOnline
import com.welrera.evbenia.util.system.toast
import com.welrera.presentation.more.activation.data.ActivationData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rx.Observable
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.injectLazy

class ActivationServiceImpl(private val context: Application) : ActivationService {

    /**
     * Only ever assigned true in this class, by a successful verification or activation response.
     */
    override var activated = false
    /**
     * Both helpers are resolved from Injekt eagerly at construction, so they must already be
     * registered when this class is built.
     */
    private val networkHelper: NetworkHelper = Injekt.get()
    private val networkPreferences: NetworkPreferences = Injekt.get()
    /**
     * Resolved lazily, on the first response body that gets parsed.
     */
    private val json: Json by injectLazy()

    /**
     * One shared object that every method mutates; postActivationCode serializes whatever values
     * it holds at call time.
     */
    override val activationData = ActivationData()

    init {

        // Re-run the activation check whenever a cellular or wifi network becomes available
        val connectivityManager = context.getConnectivityManager()
        // Matches networks that have either transport, so both wifi and cellular trigger the
        // callback.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                // Can fire repeatedly, once per network that becomes available, and each call may
                // start another verification.
                override fun onAvailable(network: Network) {
                    initializationLogic()
                }
            },
        )
    }

    // Uppercases the first letter of every word
    fun capitalize(s: String?): String? {
        // Null or empty input is returned unchanged, so the s!! below only ever sees non-empty
        // text.
        if (TextUtils.isEmpty(s)) {
            return s
        }
        val arr = s!!.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            // The flag is cleared only by a letter, so digits after a space keep it set: "a 9x"
            // becomes "A 9X".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                // Skips the plain append below so the uppercased letter is not added twice.
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }
        return phrase.toString()
    }
    fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix check is case-sensitive. With manufacturer "Google", model "Google Pixel"
        // gives "Google Pixel" and model "Pixel 7" gives "Google Pixel 7"; in the second case the
        // model part is not capitalized.
        if (model.startsWith(manufacturer)) {
            return capitalize(model)
        } else {
            return capitalize(manufacturer) + " " + model
        }
    }
    @SuppressLint("HardwareIds")
    override fun activationUpdate(activationCode: String): Observable<String> {
        try {
            // Stored first so that the JSON body's activationCode matches the code in the request
            // path.
            activationData.activationCode = activationCode
            val request = postActivationCode(activationCode)
            // The try covers only building the request and the Observable; exceptions thrown
            // inside map during subscription reach the subscriber as errors, not the catch below.
            return networkHelper.client.newCall(request)
                .asObservableSuccess()
                .map { response ->

                    var currentToast = ""
                    // Only status 200 counts as activation; every other status code takes the
                    // reset branch.
                    if (response.code == 200) {

                        var body = response.body.string()
                        // A missing discordId makes the !! throw; user may be absent or JSON null
                        // and then becomes null.
                        val doc = json.parseToJsonElement(body).jsonObject
                        activated = true
                        activationData.discordId = doc["discordId"]!!.jsonPrimitive.content
                        activationData.user = doc["user"]!!.jsonPrimitive.contentOrNull
                    } else {

                        // A rejected code is wiped from storage so the next initializationLogic
                        // skips verification.
                        val preferences = networkPreferences.preferenceStore
                        preferences.getString("activation_code", "").set("")
                        val androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)

                        activationData.apply {
                            id = null
                            this.activationCode = null
                            discordId = null
                            anrdoidVersion = Build.VERSION.CODENAME + " Version " + Build.VERSION.SDK_INT
                            phoneType = getDeviceName()
                            this.macAddress = androidID
                            user = null
                        }

                        // Unknown status codes give an empty message, the same value emitted after
                        // a successful activation.
                        currentToast = when (response.code) {
                            206 -> {
                                "This activation code is already registered to another device."
                            }
                            207 -> {
                                "This device is already linked to another activation code, please use that code."
                            }
                            204 -> {
                                "Activation code couldn't be found."
                            }
                            else -> {
                                ""
                            }
                        }
                    }

                    currentToast
                }
        } catch (e: Exception) {

            // Returned when building the request or the Observable throws.
            return Observable.just("There seem to be an error with the VIP system.")
        }
    }

    /**
     * Requires macAddress to be set, as initializationLogic does before launching this, otherwise
     * the !! in the URL throws into the catch.
     */
    suspend fun activationVerification() {
        try {
            val observable =
                networkHelper.client.newCall(
                    GET(
                        "$ACTIVATION_API_BASE/vipActivations/mac/${activationData.macAddress!!}",
                        Headers.Builder()
                            .add("Origin", ACTIVATION_BASE)
                            .add("Referer", ACTIVATION_BASE)
                            .add("User-Agent", networkHelper.defaultUserAgentProvider())
                            .build(),
                    ),
                ).asObservableSuccess().map { response ->

                    if (response.code == 204) {

                        // A 204 means the server has no activation for this ID, so local state is
                        // reset as in activationUpdate.
                        val preferences = networkPreferences.preferenceStore
                        preferences.getString("activation_code", "").set("")
                        val androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                        activationData.apply {
                            id = null
                            this.activationCode = null
                            discordId = null
                            anrdoidVersion = Build.VERSION.CODENAME + " Version " + Build.VERSION.SDK_INT
                            phoneType = getDeviceName()
                            this.macAddress = androidID
                            user = null
                        }
                    } else {
                        val body = response.body.string()
                        val doc = json.parseToJsonElement(body).jsonObject
                        activated = true

                        // Any other status is parsed as an activation record; the id must be an
                        // integer string, and the returned code is saved back to the preference.
                        activationData.id = doc["id"]!!.jsonPrimitive.content.toInt()
                        activationData.activationCode = doc["activationCode"]!!.jsonPrimitive.content
                        activationData.discordId = doc["discordId"]!!.jsonPrimitive.content
                        activationData.user = doc["user"]!!.jsonPrimitive.contentOrNull
                        val preferences = networkPreferences.preferenceStore
                        preferences.getString("activation_code", "").set(activationData.activationCode!!)
                    }
                }
            // Suspends until the single mapped response arrives; network, parse and !! failures
            // all end in the catch.
            observable.awaitSingle()
        } catch (e: Exception) {

            // The toast is posted on the UI thread because this runs on an IO coroutine.
            launchUI {
                context.applicationContext.toast("There seem to be an error with the VIP system.")
            }
        }
    }

    override fun initializationLogic() {
        val preferences = networkPreferences.preferenceStore
        // An empty default stands for "no code stored".
        val activationCode = preferences.getString("activation_code", "").get()

        activationData.activationCode = activationCode
        activationData.anrdoidVersion = Build.VERSION.CODENAME + " Version " + Build.VERSION.SDK_INT
        activationData.phoneType = getDeviceName()
        val context = context
        val androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        activationData.macAddress = androidID

        // Verification is started only when a code is stored and the device reports being online.
        if (activationCode != "" && context.isOnline() == true) {
            launchIO { activationVerification() }
        }
    }

    /**
     * All seven fields go into the body; the ones that are null are written as JSON null. The path
     * takes the parameter, while the body takes activationData.activationCode.
     */
    fun postActivationCode(activationCode: String): Request {
        val body = buildJsonObject {
            put("id", activationData.id)
            put("activationCode", activationData.activationCode)
            put("discordId", activationData.discordId)
            put("anrdoidVersion", activationData.anrdoidVersion)
            put("phoneType", activationData.phoneType)
            put("macAddress", activationData.macAddress)
            put("user", activationData.user)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        // Sends the same Origin, Referer and User-Agent headers as the verification GET.
        return POST(
            "$ACTIVATION_API_BASE/vipActivations/activation/$activationCode",
            Headers.Builder()
                .add("Origin", ACTIVATION_BASE)
                .add("Referer", ACTIVATION_BASE)
                .add("User-Agent", networkHelper.defaultUserAgentProvider())
                .build(),
            body,
        )
    }
    /**
     * ACTIVATION_BASE supplies the Origin and Referer headers, and ACTIVATION_API_BASE prefixes
     * both endpoint paths.
     */
    companion object {
        private const val ACTIVATION_BASE = "https://activation.example"
        private const val ACTIVATION_API_BASE = "https://api.activation.example/api"
    }
}
