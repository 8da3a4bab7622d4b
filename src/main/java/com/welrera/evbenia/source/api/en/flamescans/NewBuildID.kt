/*
 * Holds one buildId string, decoded from JSON by kotlinx.serialization.
 */
package com.welrera.evbenia.source.api.en.flamescans

import kotlinx.serialization.Serializable

@Serializable
class NewBuildID(
    val buildId: String
)
