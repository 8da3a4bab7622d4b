/*
 * Maps snake_case page keys; neither field has a default, so a payload missing either one fails to
 * decode.
 */
package com.welrera.evbenia.source.api.all.heancms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HeanCmsQuerySearchMetaDto(
    @SerialName("current_page")
    val currentPage: Int,
    @SerialName("last_page")
    val lastPage: Int,
)
