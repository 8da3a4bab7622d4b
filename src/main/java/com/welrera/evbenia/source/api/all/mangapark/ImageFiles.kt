/*
 * Serializable wrapper with one required imageFile field of type UrlList.
 */
package com.welrera.evbenia.source.api.all.mangapark

import kotlinx.serialization.Serializable

@Serializable
class ImageFiles(
    val imageFile: UrlList
)
