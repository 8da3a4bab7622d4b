/*
 * Deserializes an object whose optional "mu_categories" field holds a Title, which stays null when
 * the field is absent.
 */
package com.welrera.evbenia.source.api.all.comickfun

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MuCategories(
    @SerialName("mu_categories") val category: Title? = null,
)
