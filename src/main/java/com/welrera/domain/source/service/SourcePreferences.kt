/*
 * Reads two string-set preferences from the store: enabled languages, defaulting to "all" and
 * "en", and hidden source ids, defaulting to empty.
 */
package com.welrera.domain.source.service

import evbenia.core.preference.PreferenceStore

class SourcePreferences(
    private val preferenceStore: PreferenceStore,
) {
    fun enabledLanguages() = preferenceStore.getStringSet("source_languages", setOf("all", "en"))

    fun disabledSources() = preferenceStore.getStringSet("hidden_catalogues", emptySet())
}
