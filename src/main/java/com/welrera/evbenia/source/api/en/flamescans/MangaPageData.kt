/*
 * Deserializes pageProps JSON that holds a chapter list and a single series.
 */
package com.welrera.evbenia.source.api.en.flamescans

import kotlinx.serialization.Serializable

@Serializable
class MangaPageData(val pageProps: PageProps) {
    @Serializable
    class PageProps(val chapters: List<Chapter>, val series: Series)
}
