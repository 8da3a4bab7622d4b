/*
 * Reads app settings from the shared Firebase Remote Config instance. init sets a one-hour minimum
 * fetch interval and loads in-app defaults from an XML resource. fetchConfiguration fetches and
 * activates remote values, and each getter reads whatever values are active when it is called. The
 * showDialog flow starts as true, and nothing in this class changes it.
 */
package com.welrera.evbenia.firebase

import com.welrera.evbenia.R

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConfigurationServiceImpl : ConfigurationService {
    private val _showDialog= MutableStateFlow(true)
    val showDialog: StateFlow<Boolean> = _showDialog.asStateFlow()
    init {
        val remoteConfig = Firebase.remoteConfig
        val configSettings =
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = 3600
            }

        // Neither async call is awaited, so a getter called right after construction may run
        // before the defaults are set.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override fun getIntersetial_ad_time():Int{
        // The stored long is narrowed with toInt, so values outside the Int range wrap.
        return Firebase.remoteConfig.getLong("intersetial_span").toInt()
    }

    override fun checkForUpdate() :UpdateResult {
        val latestVersionName = Firebase.remoteConfig.getString("latest_version_name")
        val latestVersionCode = Firebase.remoteConfig.getLong("latest_version_code").toInt()

        // "4.7" and 98 are the version name and code of this build
        if (latestVersionName != "4.7" && latestVersionCode > 98) {
            val download = Firebase.remoteConfig.getString("latest_download_link")
            val description = Firebase.remoteConfig.getString("latest_version_description")

            val release = Release(
                latestVersionName,
                latestVersionCode,
                download,
                description,
            )
            return UpdateResult.NewUpdate(release)
        }else{
            return UpdateResult.NoNewUpdate()
        }
    }

    override fun fetchConfiguration() {
        val remoteConfig = Firebase.remoteConfig

        // The completion listener is empty, so fetch failures are ignored and new values reach the
        // getters only after activation finishes.
        remoteConfig.fetchAndActivate().addOnCompleteListener { }
    }

    override fun getBans(): ArrayList<String> {
        // Only key names are used, never their values; the loop variable holds each key. For
        // example, "banned_source_abc" yields "abc".
        val keysByPrefix = Firebase.remoteConfig.getKeysByPrefix("banned_source_")
        val list = ArrayList<String>(keysByPrefix.size)
        for (value in keysByPrefix) {
            // replace strips every occurrence of the prefix text in the key, not only the leading
            // one.
            list.add(value.replace("banned_source_", ""))
        }
        return list
    }
}
