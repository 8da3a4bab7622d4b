package com.moloco.sdk.service_locator

import android.content.Context

import com.moloco.sdk.internal.services.PreferencesStore

import io.ktor.util.AttributesJvmKt

internal object PreferencesLocator {

    /**
     * Preferences store backed by the SDK's shared preferences, created on first use.
     */
    val preferences: PreferencesStore by lazy {
        // MODE_PRIVATE limits the file to this app; renaming it would start from empty
        // preferences.
        val sharedPreferences = AttributesJvmKt.a(null).getSharedPreferences("moloco_sdk_preferences", Context.MODE_PRIVATE)
        PreferencesStore(sharedPreferences)
    }
}
