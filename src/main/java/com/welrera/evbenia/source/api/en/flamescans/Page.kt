/*
 * Serializable holder for one name string read from a JSON object.
 */
package com.welrera.evbenia.source.api.en.flamescans

import kotlinx.serialization.Serializable

@Serializable
class Page(
    val name: String
)
