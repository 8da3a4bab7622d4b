/*
 * Carries the PreferenceStore type as a full reference for Injekt lookups.
 */
package com.welrera.evbenia.ui.main

import evbenia.core.preference.PreferenceStore
import uy.kohesive.injekt.api.FullTypeReference

class PreferenceStoreTypeReference : FullTypeReference<PreferenceStore>()
