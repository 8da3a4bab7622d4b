/*
 * Same load-and-save logic as ConfigResponseCache, backed by a KeyValueStorage under its own key.
 * Entries are saved with the largest Int as time-to-live, and load errors are logged and turned
 * into null.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.JsonCache
import com.appodeal.ads.storage.KeyValueStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class InitResponseCache(
    private val storage: KeyValueStorage
) : JsonCache {

    override fun load(): JSONObject? = runCatching {
        // The first component of readJson is the body. A null body also removes the key's entry,
        // so later reads find nothing to clean up.
        storage.readJson(PREF_KEY).first ?: run {
            storage.removeJson(PREF_KEY)
            null
        }
    }.onFailure { Log.log(it) }.getOrNull()

    override fun save(value: JSONObject) {
        storage.saveJson(Int.MAX_VALUE, PREF_KEY, value.toString(), System.currentTimeMillis())
    }

    companion object {
        private const val PREF_KEY = "init_response"
    }
}
