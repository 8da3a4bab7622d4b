/*
 * Applies one changed consent preference to a SharedConsentStore. run dispatches on the changed
 * key to one of four updaters. Each updater first rebuilds the store's grouped JSON snapshot from
 * the same preferences, then copies the single string value into its field and logs it.
 */
package com.appodeal.ads.regulator.shared

import android.content.SharedPreferences
import com.appodeal.ads.ext.logInternal

internal class ConsentUpdateTask(
    private val key: String?,
    private val store: SharedConsentStore,
    private val preferences: SharedPreferences,
) {
    /**
     * A null key, or any key not listed here, does nothing, and the store is left unchanged.
     */
    fun run() {
        when (key) {
            "IABTCF_TCString" -> updateTcfTcString()
            "IABConsent_ConsentString" -> updateConsentString()
            "IABUSPrivacy_String" -> updateUSPrivacyString()
            "IABTCF_ApdPrivacyConsent" -> updateTcfApdPrivacyString()
        }
    }

    private fun updateTcfTcString() {
        // The grouped snapshot is rebuilt before the single field is set, so both reflect the same
        // preferences object.
        store.readPreferences(preferences)
        store.tcfConsentString =
            try {
                // An absent key gives null. getString throws when the stored value is not a
                // String, and the catch turns that into null instead of failing the task.
                if (preferences.contains("IABTCF_TCString")) {
                    preferences.getString("IABTCF_TCString", null)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        // The value is logged after assignment, so null shows when the key is missing or
        // unreadable.
        logInternal("IABSharedPreference", "updateTcfTcString: ${store.tcfConsentString}")
    }

    private fun updateConsentString() {
        store.readPreferences(preferences)
        // Same contains-then-read pattern, applied to the older consent string key.
        store.consentString =
            try {
                if (preferences.contains("IABConsent_ConsentString")) {
                    preferences.getString("IABConsent_ConsentString", null)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        logInternal("IABSharedPreference", "updateConsentString: ${store.consentString}")
    }

    private fun updateUSPrivacyString() {
        store.readPreferences(preferences)
        // The key read here is also the whole prefix for its ConsentKeys group.
        store.usPrivacyString =
            try {
                if (preferences.contains("IABUSPrivacy_String")) {
                    preferences.getString("IABUSPrivacy_String", null)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        logInternal("IABSharedPreference", "updateUSPrivacyString: ${store.usPrivacyString}")
    }

    private fun updateTcfApdPrivacyString() {
        store.readPreferences(preferences)
        // Reads the same preference key that run matched to select this updater.
        store.tcfApdPrivacyString =
            try {
                if (preferences.contains("IABTCF_ApdPrivacyConsent")) {
                    preferences.getString("IABTCF_ApdPrivacyConsent", null)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        logInternal("IABSharedPreference", "updateTcfApdPrivacyString: ${store.tcfApdPrivacyString}")
    }
}
