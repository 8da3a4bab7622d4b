/*
 * Generic serializable wrapper that exposes a decoded list of items of type T.
 */
package com.welrera.evbenia.source.api.all.mangapark

import kotlinx.serialization.Serializable

@Serializable
class Items<T>(
    val items: List<T>
)
