/*
 * Holds the PreferenceStore it is given as a public property.
 */
package com.welrera.evbenia.network

import evbenia.core.preference.PreferenceStore

class NetworkPreferences(val preferenceStore: PreferenceStore)
