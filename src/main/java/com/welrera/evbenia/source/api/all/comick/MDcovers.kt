package com.welrera.evbenia.source.api.all.comick

import kotlinx.serialization.Serializable

/**
 * A cover entry. Only [b2key] must be present; [vol] and [locale] default to null.
 */
@Serializable
class MDcovers(
    val b2key: String?,
    val vol: String? = null,
    val locale: String? = null,
)
