/*
 * Models JSON that nests a series list of Series items under pageProps.
 */
package com.welrera.evbenia.source.api.en.flamescans

import kotlinx.serialization.Serializable

@Serializable
class SearchPageData(
    val pageProps: PageProps
) {
    @Serializable
    class PageProps(
        val series: List<Series>
    )
}
