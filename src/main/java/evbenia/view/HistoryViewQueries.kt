/*
 * Reads rows of the historyView SQL view into typed records, either as a title search or as the
 * single most recent read. Each query has a generic form that passes the eleven decoded columns to
 * a caller's mapper, and a plain form that builds History or GetLatestHistory from them. Both
 * queries watch the history, mangas and chapters tables, so listeners hear about changes to any of
 * them.
 */
package evbenia.view

import evbenia.data.Chapters
import evbenia.data.Mangas

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

import app.cash.sqldelight.TransacterImpl

import java.util.Date

/**
 * The adapters turn stored column values into Kotlin types, and the base transacter supplies the
 * driver that every query here runs on.
 */
class HistoryViewQueries(
    private val chaptersAdapter: Chapters.Adapter,
    private val historyAdapter: evbenia.data.History.Adapter,
    private val mangasAdapter: Mangas.Adapter,
    driver: AndroidSqliteDriver,
) : TransacterImpl(driver) {

    /**
     * Columns are read by position, so the mapper's argument order must match the SELECT list. A
     * NULL in any column unwrapped with !! throws NullPointerException; only thumbnailUrl and
     * readAt may be null.
     */
    fun <T : Any> history(query: String, mapper: (
        id: Long,
        mangaId: Long,
        chapterId: Long,
        title: String,
        thumbnailUrl: String?,
        source: Long,
        favorite: Boolean,
        cover_last_modified: Long,
        chapterNumber: Float,
        readAt: Date?,
        readDuration: Long,
    ) -> T): Query<T> = HistoryQuery(query) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getLong(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4),
        cursor.getLong(5)!!,
        cursor.getBoolean(6)!!,
        mangasAdapter.cover_last_modifiedAdapter.decode(cursor.getLong(7)!!),
        chaptersAdapter.chapter_numberAdapter.decode(cursor.getDouble(8)!!),
        cursor.getLong(9)?.let { historyAdapter.readAtAdapter.decode(it) },
        cursor.getLong(10)!!
      )
    }

    /**
     * Packs each matching row into a History record, with the newest read first.
     */
    fun history(query: String): Query<History> = history(query) { id, mangaId, chapterId, title, thumbnailUrl, source, favorite, cover_last_modified, chapterNumber, readAt, readDuration ->
      History(
        id,
        mangaId,
        chapterId,
        title,
        thumbnailUrl,
        source,
        favorite,
        cover_last_modified,
        chapterNumber,
        readAt,
        readDuration,
      )
    }

    /**
     * Unlike history, this query has no title filter and no maxReadAtChapterId check, and LIMIT 1
     * keeps only the row with the largest readAt. Rows whose readAt is zero or less are skipped,
     * so an empty history yields no row.
     */
    fun <T : Any> getLatestHistory(mapper: (
        id: Long,
        mangaId: Long,
        chapterId: Long,
        title: String,
        thumbnailUrl: String?,
        source: Long,
        favorite: Boolean,
        cover_last_modified: Long,
        chapterNumber: Float,
        readAt: Date?,
        readDuration: Long,
    ) -> T): Query<T> = Query(1_557_231_228, arrayOf("history", "mangas", "chapters"), driver, "historyView.sq", "getLatestHistory", "SELECT\nid,\nmangaId,\nchapterId,\ntitle,\nthumbnailUrl,\nsource,\nfavorite,\ncover_last_modified,\nchapterNumber,\nreadAt,\nreadDuration\nFROM historyView\nWHERE historyView.readAt > 0\nORDER BY readAt DESC\nLIMIT 1") { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getLong(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4),
        cursor.getLong(5)!!,
        cursor.getBoolean(6)!!,
        mangasAdapter.cover_last_modifiedAdapter.decode(cursor.getLong(7)!!),
        chaptersAdapter.chapter_numberAdapter.decode(cursor.getDouble(8)!!),
        cursor.getLong(9)?.let { historyAdapter.readAtAdapter.decode(it) },
        cursor.getLong(10)!!
      )
    }

    /**
     * Wraps the single newest row in GetLatestHistory.
     */
    fun getLatestHistory(): Query<GetLatestHistory> = getLatestHistory { id, mangaId, chapterId, title, thumbnailUrl, source, favorite, cover_last_modified, chapterNumber, readAt, readDuration ->
      GetLatestHistory(
        id,
        mangaId,
        chapterId,
        title,
        thumbnailUrl,
        source,
        favorite,
        cover_last_modified,
        chapterNumber,
        readAt,
        readDuration,
      )
    }

    /**
     * Keeps the search term so that execute can bind it each time the query runs.
     */
    inner class HistoryQuery<out T : Any>(
      val query: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Registering on all three tables means an edit to a manga or a chapter, not only to
       * history, triggers a reload.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("history", "mangas", "chapters", listener = listener)
      }

      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("history", "mangas", "chapters", listener = listener)
      }

      /**
       * Keeps only rows whose chapterId equals maxReadAtChapterId and whose lowercased title
       * contains the term. For example, with the term "pie", the title "One Piece" becomes "one
       * piece" and matches.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(44_553_167, "SELECT\nid,\nmangaId,\nchapterId,\ntitle,\nthumbnailUrl,\nsource,\nfavorite,\ncover_last_modified,\nchapterNumber,\nreadAt,\nreadDuration\nFROM historyView\nWHERE historyView.readAt > 0\nAND maxReadAtChapterId = historyView.chapterId\nAND lower(historyView.title) LIKE ('%' || ? || '%')\nORDER BY readAt DESC", mapper, 1) {
        // Binds the search term to the LIKE placeholder.
        bindString(0, query)
      }

      override fun toString(): String = "historyView.sq:history"
    }
}
