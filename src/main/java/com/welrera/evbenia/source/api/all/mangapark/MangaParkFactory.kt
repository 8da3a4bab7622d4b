/*
 * Builds one MangaPark source per languages entry, in order, passing lang and siteLang.
 */
package com.welrera.evbenia.source.api.all.mangapark

import com.welrera.evbenia.source.SourceFactory

class MangaParkFactory : SourceFactory {
    override fun createSources() = languages.map { option ->
        MangaPark(
            option.lang,
            option.siteLang
        )
    }
}
