/*
 * Holds a single name string, and @Serializable lets kotlinx.serialization encode and decode it.
 */
package com.welrera.evbenia.source.api.all.iken

import kotlinx.serialization.Serializable

@Serializable
class Name(
    val name: String,
)
