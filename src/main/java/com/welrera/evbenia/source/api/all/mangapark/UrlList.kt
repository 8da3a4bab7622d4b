/*
 * Holds a list of URL strings that kotlinx.serialization can encode and decode, under the key
 * urlList taken from the property name.
 */
package com.welrera.evbenia.source.api.all.mangapark

import kotlinx.serialization.Serializable

@Serializable
class UrlList(val urlList: List<String>)
