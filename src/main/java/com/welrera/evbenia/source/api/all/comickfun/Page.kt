/*
 * Holds an optional url string, which stays null when the JSON omits it.
 */
package com.welrera.evbenia.source.api.all.comickfun

import kotlinx.serialization.Serializable

@Serializable
data class Page(
    val url: String? = null,
)
