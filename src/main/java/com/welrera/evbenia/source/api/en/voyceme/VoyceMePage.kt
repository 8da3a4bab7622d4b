/*
 * Holds one page image string for kotlinx serialization; a missing image field takes its default
 * instead of failing decoding.
 */
package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

@Serializable
data class VoyceMePage(
    val image: String = ""
)
