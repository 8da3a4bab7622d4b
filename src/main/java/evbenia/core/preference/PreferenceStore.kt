/*
 * Defines typed preference handles and a store that builds them over SharedPreferences. Each
 * getter returns a fresh wrapper that reads the file on every get and queues a write on every set.
 * A handle therefore caches nothing, and several handles for one key see the same data.
 */
package evbenia.core.preference

import android.content.Context
import android.content.SharedPreferences

interface Preference<T> {
    fun get(): T
    fun set(value: T)
}

interface PreferenceStore {
    fun getString(key: String, defaultValue: String = ""): Preference<String>
    fun getBoolean(key: String, defaultValue: Boolean = false): Preference<Boolean>
    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Preference<Set<String>>
}

/**
 * Keeps the preferences in the app's default SharedPreferences file.
 */
class AndroidPreferenceStore(
    context: Context,
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE),
) : PreferenceStore {

    override fun getString(key: String, defaultValue: String): Preference<String> = object : Preference<String> {
        // The elvis covers the nullable platform return, so a stored null still yields the
        // default.
        override fun get(): String = sharedPreferences.getString(key, defaultValue) ?: defaultValue
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after set already sees the new value.
        override fun set(value: String) = sharedPreferences.edit().putString(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> = object : Preference<Boolean> {
        // Reading a key that was stored with another type throws ClassCastException rather than
        // returning the default.
        override fun get(): Boolean = sharedPreferences.getBoolean(key, defaultValue)
        override fun set(value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> = object : Preference<Set<String>> {
        override fun get(): Set<String> = sharedPreferences.getStringSet(key, defaultValue) ?: defaultValue
        override fun set(value: Set<String>) = sharedPreferences.edit().putStringSet(key, value).apply()
    }
}
