/*
 * Entity holding optional base-typed AttributesDto attributes, which default to null when absent.
 */
package com.welrera.evbenia.source.api.all.mangadex.dto

import kotlinx.serialization.Serializable

@Serializable
data class UnknownEntity(
    val attributes: AttributesDto? = null
) : EntityDto()
