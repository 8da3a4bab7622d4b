/*
 * Exposes one shared downloader holder, built on first use from the application context.
 */
package com.appodeal.ads.nativead.downloader

import com.appodeal.ads.context.ContextProvider

internal abstract class DownloaderProvider {

    companion object {

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first callers get the same
         * holder.
         */
        val downloader by lazy {
            DownloaderHolder(ContextProvider.applicationContext)
        }
    }
}
