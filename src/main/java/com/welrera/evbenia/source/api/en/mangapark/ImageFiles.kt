/*
 * Serializable wrapper whose imageFile field decodes into a UrlList from the all-language package.
 */
package com.welrera.evbenia.source.api.en.mangapark

import com.welrera.evbenia.source.api.all.mangapark.UrlList
import kotlinx.serialization.Serializable

@Serializable
data class ImageFiles(val imageFile: UrlList)
