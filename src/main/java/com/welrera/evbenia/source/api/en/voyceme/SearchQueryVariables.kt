package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

/**
 * Query variables to get search results from Voyce.me.
 *
 * @property offset The offset into the results.
 * @property limit The number of results to return.
 * @property searchTerm The search term to search for.
 */
@Serializable
internal class SearchQueryVariables(
    val offset: Int,
    val limit: Int,
    val searchTerm: String,
) {
    /**
     * Returns a new [SearchQueryVariables] with a default limit.
     *
     * @param offset The offset into the results.
     * @param searchTerm The search term to search for.
     */
    constructor(offset: Int, searchTerm: String) : this(offset, 10, searchTerm)

    override fun toString(): String {
        return "SearchQueryVariables(offset=$offset, limit=$limit, searchTerm=$searchTerm)"
    }

    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is SearchQueryVariables) return false

        if(this.offset != other.offset) return false
        if(this.limit != other.limit) return false
        // Compares the string content, so identical terms built separately are equal, but any
        // difference in case or whitespace makes them unequal.
        if(this.searchTerm != other.searchTerm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offset
        result = 31 * result + limit
        // Builds on the offset and limit hash: offset 0, limit 10 gives 10, then 310 plus the
        // term's hash.
        result = 31 * result + searchTerm.hashCode()

        return result
    }
}
