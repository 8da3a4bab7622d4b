/*
 * Holds one decoded row of the title search over read history, with fields in the same order as
 * the query's columns.
 */
package evbenia.view

import java.util.Date

data class History (
    val id: Long,
    val mangaId: Long,
    val chapterId: Long,
    val title: String,
    val thumbnailUrl: String?,
    val source: Long,
    val favorite: Boolean,
    val cover_last_modified: Long,
    val chapterNumber: Float,
    val readAt: Date?,
    val readDuration: Long,
)
