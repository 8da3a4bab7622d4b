/*
 * Decodes a chapter page response: chapter is required, paywall defaults to false when absent, and
 * data defaults to an empty list.
 */
package com.welrera.evbenia.source.api.all.heancms

import kotlinx.serialization.Serializable

@Serializable
class HeanCmsPagePayloadDto(
    val chapter: HeanCmsPageDto,
    val paywall: Boolean = false,
    val data: List<String>? = emptyList<String>(),
)
