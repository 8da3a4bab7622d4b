/*
 * Holds a language code; siteLang is copied from lang at construction, and both stay equal.
 */
package com.welrera.evbenia.source.api.en.mangapark

class LanguageOption(val lang: String) {
    val siteLang = lang
}
