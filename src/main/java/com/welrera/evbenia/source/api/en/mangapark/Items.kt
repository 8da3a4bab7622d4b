/*
 * Generic serializable wrapper decoding an items array into a list, with T needing its own
 * serializer.
 */
package com.welrera.evbenia.source.api.en.mangapark

import kotlinx.serialization.Serializable

@Serializable
data class Items<T>(val items: List<T>)
