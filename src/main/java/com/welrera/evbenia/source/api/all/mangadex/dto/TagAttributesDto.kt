/*
 * Serializable tag attributes with one required group string, decoded as an AttributesDto subtype.
 */
package com.welrera.evbenia.source.api.all.mangadex.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class TagAttributesDto(
    val group: String
) : AttributesDto()
