/*
 * Serializable holder for one integer chapterId, encoded as a single-field object.
 */
package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

@Serializable
data class PagesQueryVariables(
    val chapterId: Int
)
