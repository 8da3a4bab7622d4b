/*
 * Generic wrapper that decodes a body's data field into type T.
 */
package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

@Serializable
data class GraphQlResponse<T>(
    val data: T
)
