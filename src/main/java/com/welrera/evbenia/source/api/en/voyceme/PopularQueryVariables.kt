package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

/**
 * Query variables to get popular comics from Voyce.me.
 *
 * @property offset The offset into the results.
 * @property limit The number of results to return.
 */
@Serializable
internal class PopularQueryVariables(
    val offset: Int,
    val limit: Int,
) {
    /**
     * Returns a new [PopularQueryVariables] with a default limit.
     *
     * @param offset The offset into the results.
     */
    constructor(offset: Int) : this(offset, 10)

    override fun toString(): String {
        return "PopularQueryVariables(offset=$offset, limit=$limit)"
    }

    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is PopularQueryVariables) return false

        if(this.offset != other.offset) return false
        if(this.limit != other.limit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offset
        // Uses the same fields as equals, so equal values hash alike: offset 20, limit 10 gives 31
        // * 20 + 10 = 630. Very large offsets wrap within Int without error.
        result = 31 * result + limit

        return result
    }
}
