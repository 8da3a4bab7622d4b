/*
 * Image download result that carries a path string instead of a bitmap.
 */
package com.appodeal.ads.nativead.downloader

internal data class PathResult(val imagePath: String) : ImageResult {
    override fun toString(): String = "Path(imagePath=$imagePath)"
}
