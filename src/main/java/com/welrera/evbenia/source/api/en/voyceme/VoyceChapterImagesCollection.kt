package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Indirect representation of a list of Voyce.me chapter images.
 *
 * @property images The list of images.
 */
@Serializable
internal class VoyceChapterImagesCollection(
    @SerialName("voyce_chapter_images")
    val images: List<VoyceMePage> = listOf(),
) {
    override  fun toString(): String {
        return "VoyceChapterImagesCollection(images=$images)"
    }

    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is VoyceChapterImagesCollection) return false

        // Compares images element by element in order, so the same pages in another order are
        // unequal.
        if(this.images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        // This matches equals, because the list's hash also depends on element order.
        return images.hashCode()
    }
}
