package com.appodeal.ads.regulator.shared

import android.content.SharedPreferences
import com.appodeal.ads.ext.jsonObject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SharedConsentStore {

    var consentString: String? = null

    var usPrivacyString: String? = null

    var tcfApdPrivacyString: String? = null

    var tcfConsentString: String? = null
    var consentJson: JSONObject? = null

    // Listener that refreshes the stored consent values on the IO dispatcher when a preference changes
    val lazyJsonReader by lazy {
        // Each change launches its own IO coroutine; the tasks run one at a time, so the last to run
        // reads and stores the newest values.
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            CoroutineScope(Dispatchers.IO).launch {
                synchronized(this@SharedConsentStore) {
                    ConsentUpdateTask(key, this@SharedConsentStore, sharedPreferences).run()
                }
            }
        }
    }
    val started: AtomicBoolean = AtomicBoolean(false)

    /**
     * Builds one object per ConsentKeys pair, holding every preference whose key starts with that
     * prefix. Any failure sets consentJson to null.
     */
    fun readPreferences(preferences: SharedPreferences) {
        consentJson = runCatching {
            jsonObject {
                ConsentKeys.keyPairs.forEach { (name, prefix) ->
                    name hasValue JSONObject(preferences.all.filterKeys { it.startsWith(prefix) })
                }
            }
        }.getOrNull()
    }
}
