/*
 * Serializable wrapper holding one id string, encoded as an object with a single id field.
 */
package com.welrera.evbenia.source.api.en.mangapark

import kotlinx.serialization.Serializable

@Serializable
data class IdVariables(val id: String)
