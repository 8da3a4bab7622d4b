/*
 * Resolves video data to a local file URI. A remote video is downloaded through the shared holder
 * into a cache file, unless a non-empty copy already exists. Any other non-null data is returned
 * unchanged as a success.
 */
package com.appodeal.ads.nativead.downloader

import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import androidx.tracing.Trace
import com.appodeal.ads.VideoData
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.utils.Log
import java.io.File
import java.io.FileOutputStream

internal class VideoDataFetcher(
    private val videoData: VideoData?,
    private val downloader: DownloaderHolder,
) {

    /**
     * Null input gives a null result rather than a failure.
     */
    fun fetch(): Result<VideoData?>? {
        return when (videoData) {
            is VideoData.Remote -> loadRemote(videoData.remoteUrl)
            null -> null
            else -> videoData.asSuccess()
        }
    }

    private fun loadRemote(remoteUrl: String) = runCatching {
        val videoDownloader = downloader.videoDownloader
        val context = videoDownloader.context
        val videoFile = try {
            File(Trace.a(context), Trace.a(remoteUrl))
        } catch (e: Exception) {
            Log.log(e)
            null
        }
        // If the cache file could not be built, this throws, and runCatching reports it as a
        // failed Result.
        requireNotNull(videoFile)
        // Download only when there is no cached copy yet
        if (!videoFile.exists() || videoFile.length() == 0L) {
            Trace.a(remoteUrl, FileOutputStream(videoFile))
            ThumbnailUtils.createVideoThumbnail(
                videoFile.path,
                MediaStore.Video.Thumbnails.MINI_KIND,
            )
        }
        // Both freshly downloaded and already cached files end up as a file Uri wrapped in
        // VideoData.LocalUri.
        Uri.fromFile(videoFile)
    }.map { VideoData.LocalUri(it) }
}
