/*
 * Plain holder of two strings, lang and siteLang, with no validation.
 */
package com.welrera.evbenia.source.api.all.mangapark

class LanguageOption(
    val lang: String,
    val siteLang: String
)
