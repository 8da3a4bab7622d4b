/*
 * Serializable status entry; decoding requires both name and id because neither has a default.
 */
package com.welrera.evbenia.source.api.en.zeroscans

import kotlinx.serialization.Serializable

@Serializable
data class ZeroScansStatusDto(
    val name: String,
    val id: Int
)
