/*
 * Prepares a section's banners for display by marking their images to use the cache and queuing
 * images and videos for precaching, according to a policy value from params. The two public entry
 * points lead to the same work, and the override only casts its section first. A section with no
 * banners either hands off to its source, whose later result comes back through the first method
 * into field a, or reports m.r to the callback and yields null. Collected assets are started as at
 * most one image batch and one video batch, each loaded with the given context.
 */
package com.my.target

import android.content.Context

import com.my.target.common.models.ImageData
import com.my.target.common.models.VideoData

class m7 : s() {

    @JvmField
    val a: z1 = z1.e

    /**
     * Only a result whose j() is true and whose g() is an n7 reaches field a, together with value;
     * any other result is ignored.
     */
    fun a(value: Long, result: x5) {
        if (result.j()) {
            val content = result.g()
            if (content is n7) {
                a.a(content.c(), value)
            }
        }
    }

    /**
     * The cast throws ClassCastException if the section is not an n7.
     */
    override fun a(
        section: t,
        params: j,
        callback: n,
        context: Context,
    ): t? = a(section as n7, params, callback, context)

    fun a(
        section: n7,
        params: j,
        callback: n,
        context: Context,
    ): n7? {
        val banners: List<a7> = section.c()
        // With no banners, a source whose b() is true gets the work and the section is returned at
        // once; a null source or false b() returns null.
        if (banners.isEmpty()) {
            val source = section.b()
            return if (source?.b() == true) {
                a(source, section.e())
                // section processed
                section
            } else {
                callback.a(m.r)
                null
            }
        }
        val imageDataList = mutableListOf<o5>()
        val videoDataList = mutableListOf<o5>()
        val precachePolicy: Int = params.f()
        // Policy 0 queues both kinds, 1 only images, 2 only videos; for example, with policy 2
        // images still get useCache(true) but are not queued.
        val needToCacheImages = (precachePolicy == 0) || (precachePolicy == 1)
        a.a(banners, section.e())
        for (banner in banners) {
            val videoBanner: r5? = banner.P()
            if (videoBanner != null) {
                val videoData: VideoData? = videoBanner.k0() as VideoData?
                var needToCacheVideo = false
                if (videoData != null) {
                    needToCacheVideo = (precachePolicy == 0) || (precachePolicy == 2)
                }
                // Videos must also report isCacheable() to be queued.
                if (needToCacheVideo && videoData?.isCacheable() == true) {
                    videoDataList.add(o5(videoData, banner.d()))
                }
            }
            val imageData: ImageData? = banner.s()
            if (imageData != null) {
                imageData.useCache(true)
                if (needToCacheImages) {
                    imageDataList.add(o5(imageData, banner.d()))
                }
            }
            val ic: ImageData? = banner.q()
            if (ic != null) {
                ic.useCache(true)
                if (needToCacheImages) {
                    imageDataList.add(o5(ic, banner.d()))
                }
            }
            val companions: List<c7> = banner.O()
            for (companionBanner: c7 in companions) {
                val image: ImageData? = companionBanner.s()
                if (image != null) {
                    image.useCache(true)
                    if (needToCacheImages) {
                        imageDataList.add(o5(image, banner.d()))
                    }
                }
            }
            val adChoices: c? = banner.a()
            if (adChoices != null) {
                val icImageData: ImageData = adChoices.c()
                icImageData.useCache(true)
                if (needToCacheImages) {
                    imageDataList.add(o5(icImageData, banner.d()))
                }
            }
            // The end card is queued whatever the policy and without a useCache call.
            val endCard: ImageData? = banner.M()
            if (endCard != null) {
                imageDataList.add(o5(endCard, banner.d()))
            }
        }
        // Empty lists start no load; the image batch also receives params.i().
        if (imageDataList.size > 0) {
            z2.b(imageDataList).a(params.i(), null).a(context)
        }
        if (videoDataList.size > 0) {
            val videoSingle = pb.a(videoDataList)
            videoSingle.a(context)
        }
        // section processed
        return section
    }

    /**
     * The listener keeps value for when the source delivers; a result that is not an x5 makes the
     * cast throw.
     */
    fun a(source: w5, value: Long) {
        source.a { result -> a(value, result as x5) }
    }

    companion object {

        @JvmStatic
        fun a(): m7 = m7()
    }
}
