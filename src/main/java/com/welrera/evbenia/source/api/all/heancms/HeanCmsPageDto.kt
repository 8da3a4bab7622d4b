/*
 * Reads the JSON key chapter_data into chapterData; the key must be present, though its value may
 * be null.
 */
package com.welrera.evbenia.source.api.all.heancms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HeanCmsPageDto(
    @SerialName("chapter_data")
    val chapterData: HeanCmsPageDataDto?,
)
