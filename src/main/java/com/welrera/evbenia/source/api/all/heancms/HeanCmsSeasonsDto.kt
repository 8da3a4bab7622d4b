/*
 * A season's chapter list, empty when the key is missing; the nullable type still admits null.
 */
package com.welrera.evbenia.source.api.all.heancms

import kotlinx.serialization.Serializable

@Serializable
class HeanCmsSeasonsDto(
    val chapters: List<HeanCmsChapterDto>? = emptyList(),
)
