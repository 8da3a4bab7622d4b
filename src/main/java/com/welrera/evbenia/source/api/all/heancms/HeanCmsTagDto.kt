/*
 * Carries one tag name as a kotlinx-serializable object with a single field.
 */
package com.welrera.evbenia.source.api.all.heancms

import kotlinx.serialization.Serializable

@Serializable
class HeanCmsTagDto(
    val name: String,
)
