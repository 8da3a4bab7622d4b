/*
 * Keeps a context and builds the image and video downloaders lazily, each once, on first use.
 */
package com.appodeal.ads.nativead.downloader

import android.annotation.SuppressLint
import android.content.Context

/**
 * Lint's static-field-leak warning is suppressed here; the shared instance in DownloaderProvider
 * is built from the application context.
 */
@SuppressLint("StaticFieldLeak")
internal class DownloaderHolder(
    val context: Context,
) {
    val imageDownloader by lazy {
        ImageDownloader(context)
    }

    val videoDownloader by lazy {
        VideoDownloader(context)
    }
}
