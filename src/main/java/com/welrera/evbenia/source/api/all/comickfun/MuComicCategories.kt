/*
 * Reads the "mu_comic_categories" array, whose entries may be null; a missing key gives an empty
 * list.
 */
package com.welrera.evbenia.source.api.all.comickfun

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MuComicCategories(
    @SerialName("mu_comic_categories") val categories: List<MuCategories?> = emptyList(),
)
