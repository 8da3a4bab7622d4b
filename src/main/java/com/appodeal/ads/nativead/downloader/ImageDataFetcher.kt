/*
 * Turns image data into a form ready for display: remote images go through the shared image
 * downloader, and any other non-null data is returned unchanged as a success. For a remote URL it
 * derives target bounds from the screen size and tries to decode a cached file first. It downloads
 * only when the cache decode gives nothing. The bitmap or path result is then mapped into local
 * image data.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.tracing.Trace
import com.appodeal.ads.ImageData
import com.appodeal.ads.WindowUtils
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.utils.Log
import java.io.File

internal class ImageDataFetcher(
    private val imageData: ImageData?,
    private val downloader: DownloaderHolder,
    private val compact: Boolean,
) {

    /**
     * A null result means there was no image at all, which callers can tell apart from a failed
     * load.
     */
    fun fetch(): Result<ImageData?>? {
        return when (imageData) {
            is ImageData.Remote -> loadRemote(imageData.remoteUrl)
            null -> null
            else -> imageData.asSuccess()
        }
    }

    /**
     * runCatching turns any exception, whether from the display query, decoding or the download,
     * into a failed Result.
     */
    private fun loadRemote(remoteUrl: String) = runCatching {
        val imageDownloader = downloader.imageDownloader
        val context = imageDownloader.context
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val display = WindowUtils.getWindowManager(context).defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        // Example: a 1080 x 2340 screen gives maxWidth 1080. Compact mode cuts that to 720, and
        // the height bound is then capped at 700.
        val maxWidth = minOf(1200, minOf(screenSize.x, screenSize.y))
        val imageWidth = if (compact) (maxWidth / 1.5f).toInt() else maxWidth
        val imageHeight = imageWidth.coerceAtMost(700)
        // Double the sample size until the image fits into the bounds
        var scaleFactor = 1
        if (options.outWidth / scaleFactor > imageWidth || options.outHeight / scaleFactor > imageHeight) {
            while (options.outWidth / scaleFactor > imageWidth || options.outHeight / scaleFactor > imageHeight) {
                scaleFactor *= 2
            }
        }
        // Cache file for the image; a failure here only disables caching
        val outFile = try {
            File(Trace.a(context), Trace.a(remoteUrl))
        } catch (e: Exception) {
            Log.log(e)
            null
        }
        // When decoding the cached file yields null, the URL is downloaded with the same outFile,
        // options and scale factor passed along.
        val imageResult = ImageDownloader.decodeFile(file = outFile, compact = compact, options = options)
            ?: ImageDownloader.download(
                url = remoteUrl,
                outFile = outFile,
                compact = compact,
                options = options,
                scaleFactor = scaleFactor,
            )
        // The mapping below wraps a bitmap in a BitmapDrawable using the holder context's
        // resources, and parses a path string into a Uri.
        imageResult
    }.map { imageResult ->
        when (imageResult) {
            is BitmapResult -> ImageData.LocalDrawable(
                BitmapDrawable(downloader.context.resources, imageResult.bitmap)
            )
            is PathResult -> ImageData.LocalUri(Uri.parse(imageResult.imagePath))
        }
    }
}
