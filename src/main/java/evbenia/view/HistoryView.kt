/*
 * Mirrors every historyView column, including the latest read time and its chapter id; the
 * defaults let an instance be built with no arguments.
 */
package evbenia.view

import java.util.Date

data class HistoryView (
    val id: Long = 0L,
    val mangaId: Long = 0L,
    val chapterId: Long = 0L,
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val source: Long = 0L,
    val favorite: Boolean = false,
    val cover_last_modified: Long = 0L,
    val chapterNumber: Float = 0f,
    val readAt: Date? = null,
    val readDuration: Long = 0L,
    val maxReadAt: Date? = null,
    val maxReadAtChapterId: Long = 0L,
)
