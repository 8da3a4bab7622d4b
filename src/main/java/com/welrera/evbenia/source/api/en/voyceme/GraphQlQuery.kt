/*
 * Generic serializable request body pairing query text with variables of serializable type T.
 */
package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

@Serializable
data class GraphQlQuery<T>(
    val variables: T,
    val query: String
)
