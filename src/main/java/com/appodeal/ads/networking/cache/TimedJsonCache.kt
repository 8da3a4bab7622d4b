/*
 * Caches one JSON object per key together with its save time and a time-to-live taken from the
 * object itself. load discards and removes entries that are missing or too old, and logs any error
 * as a null result.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.JsonCache
import com.appodeal.ads.storage.SessionStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class TimedJsonCache(
    private val key: String,
    private val storage: SessionStorage,
) : JsonCache {

    override fun load(): JSONObject? = runCatching {
        val (jsonBody, timestamp, timeToLive) = storage.readJson(key)
        // Expired only when the age is strictly greater than the time-to-live. For example, saved
        // at 1_000 with a ttl of 86_400_000, a read at 86_401_000 is still valid, while a read at
        // 86_401_001 is expired.
        val isExpired = System.currentTimeMillis() - timestamp > timeToLive
        if (jsonBody == null || isExpired) {
            storage.removeJson(key)
            null
        } else {
            jsonBody
        }
    }.onFailure { Log.log(it) }.getOrNull()

    override fun save(value: JSONObject) {
        val timestamp = System.currentTimeMillis()
        // The lifetime comes from the response's "wst" field; if it is absent or not numeric, it
        // defaults to 86_400_000 ms, which is 24 hours.
        val ttl = value.optInt("wst", 86_400_000)
        storage.saveJson(ttl, key, value.toString(), timestamp)
    }
}
