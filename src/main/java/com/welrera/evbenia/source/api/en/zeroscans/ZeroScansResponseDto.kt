/*
 * Generic kotlinx.serialization wrapper where only data is required; success and message become
 * null when absent.
 */
package com.welrera.evbenia.source.api.en.zeroscans

import kotlinx.serialization.Serializable

@Serializable
data class ZeroScansResponseDto<T>(
    val success: Boolean? = null,
    val data: T,
    val message: String? = null
)
