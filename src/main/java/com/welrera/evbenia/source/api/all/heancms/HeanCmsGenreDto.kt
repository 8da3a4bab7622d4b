/*
 * Carries one genre's numeric id and name, decoded with kotlinx.serialization.
 */
package com.welrera.evbenia.source.api.all.heancms

import kotlinx.serialization.Serializable

@Serializable
class HeanCmsGenreDto(
    val id: Int,
    val name: String,
)
