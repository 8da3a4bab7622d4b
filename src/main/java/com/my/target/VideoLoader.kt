package com.my.target

import android.content.Context
import com.my.target.BaseLoader.LoadListener

/** Video load operations */
class VideoLoader : BaseLoader() {

    /** Lazily created singleton of the video loader */
    companion object {
        @Volatile
        @JvmField
        var instance: VideoLoader? = null

        @JvmStatic
        fun getInstance(): VideoLoader {
            // A single read of the volatile field lets the common path return without taking the
            // lock.
            val current = instance
            if (current != null) {
                return current
            }
            return synchronized(AssetLoader::class.java) {
                // The second check under the lock stops two racing threads from each creating an
                // instance.
                instance ?: VideoLoader().also { instance = it }
            }
        }
    }

    /**
     * Load video from [source] with [loadListener].
     *
     * @param source video file source
     * @param loadListener video load listener
     * @param context context whose application context is used
     */
    fun load(source: String, loadListener: LoadListener, context: Context) {
        TaskExecutor.execute { loadVideo(source, loadListener, context) }
    }

    private fun loadVideo(source: String, loadListener: LoadListener, context: Context) {
        // A repeat request for a source already loading returns without starting another load.
        if (isLoading(source, loadListener)) {
            Logger2.log("VideoLoader: can't load. Video already loading")
            return
        }

        val appContext = context.applicationContext
        val dataResult = CacheManager.getInstance().find(source, null, appContext)
        // This is null when the cache result holds no data, and startLoad still runs.
        val pathToFile = (dataResult.data as String?)
        startLoad(source, pathToFile)
    }
}
