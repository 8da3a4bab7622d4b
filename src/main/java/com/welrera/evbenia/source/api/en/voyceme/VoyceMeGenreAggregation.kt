/*
 * Wraps one optional nested genre for kotlinx serialization; an absent genre field decodes as
 * null.
 */
package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

@Serializable
data class VoyceMeGenreAggregation(
    val genre: VoyceMeGenre? = null
)
