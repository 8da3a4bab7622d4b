/*
 * Holds a required name string, so decoding fails when the field is absent.
 */
package com.welrera.evbenia.source.api.all.comickfun

import kotlinx.serialization.Serializable

@Serializable
data class Name(
    val name: String,
)
