/*
 * Keeps one JSON response in session storage under a fixed key. load returns the stored object, or
 * removes the entry and returns null when no body comes back; any thrown error is logged and also
 * yields null.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.JsonCache
import com.appodeal.ads.storage.SessionStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

class ConfigResponseCache(
    private val storage: SessionStorage
) : JsonCache {

    override fun load(): JSONObject? = runCatching {
        storage.readJson(PREF_KEY).first ?: run {
            storage.removeJson(PREF_KEY)
            null
        }
    }.onFailure { Log.log(it) }.getOrNull()

    override fun save(value: JSONObject) {
        // Passes Int.MAX_VALUE, the largest Int, as the time-to-live argument, along with the
        // current time as the save timestamp.
        storage.saveJson(Int.MAX_VALUE, PREF_KEY, value.toString(), System.currentTimeMillis())
    }

    companion object {
        private const val PREF_KEY = "config_response"
    }
}
