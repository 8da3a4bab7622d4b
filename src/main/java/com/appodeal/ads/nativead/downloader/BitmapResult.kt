/*
 * Image download result that carries an already decoded bitmap.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.Bitmap

internal class BitmapResult(val bitmap: Bitmap) : ImageResult
