/*
 * Serializable holder for one slug string, encoded as a single-field object.
 */
package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

@Serializable
data class DetailsQueryVariables(
    val slug: String
)
