/*
 * User attributes with one required username; decoding fails if it is missing.
 */
package com.welrera.evbenia.source.api.all.mangadex.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserAttributes(
    val username: String
) : AttributesDto()
