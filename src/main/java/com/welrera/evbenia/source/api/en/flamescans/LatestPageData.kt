/*
 * Deserializes nested pageProps, latestEntries and blocks JSON objects so that each block yields
 * its own list of Series.
 */
package com.welrera.evbenia.source.api.en.flamescans

import kotlinx.serialization.Serializable

@Serializable
class LatestPageData(val pageProps: PageProps) {
    @Serializable
    class PageProps(val latestEntries: LatestEntries) {
        @Serializable
        class LatestEntries(val blocks: List<Block>) {
            @Serializable
            class Block(val series: List<Series>)
        }
    }
}
