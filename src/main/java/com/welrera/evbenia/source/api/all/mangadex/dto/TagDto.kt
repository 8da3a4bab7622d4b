/*
 * Tag entity registered under the serial name "tag", with attributes left null when the input
 * omits them.
 */
package com.welrera.evbenia.source.api.all.mangadex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tag")
internal data class TagDto(
    val attributes: TagAttributesDto? = null
) : EntityDto()
