/*
 * Wraps a chapter's image strings; a missing images key yields an empty list, while an explicit
 * JSON null stays null.
 */
package com.welrera.evbenia.source.api.all.heancms

import kotlinx.serialization.Serializable

@Serializable
class HeanCmsPageDataDto(
    val images: List<String>? = emptyList(),
)
