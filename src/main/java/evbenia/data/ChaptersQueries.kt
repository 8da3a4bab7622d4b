/*
 * Reads and writes rows of the chapters table through a SqlDriver, turning each result row into a
 * Chapters value or into any type the caller chooses. Each get method has two forms. The short
 * form builds Chapters. The generic form takes a mapper and wraps a nested Query class: its
 * execute binds the stored arguments and runs the SQL, and the cursor lambda reads the columns by
 * position, passing chapter_number and the date columns through chaptersAdapter. Query classes
 * register listeners on the tables they read, and insert, update and removeChaptersWithIds call
 * notifyQueries with those table names so subscribed queries run again.
 */
package evbenia.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * TransacterImpl supplies transaction support and the notifyQueries call used after each write.
 * chaptersAdapter converts chapter_number between the stored Double and the Float that callers
 * see, and converts the date columns; the readers and insert both use it.
 */
class ChaptersQueries(
  driver: SqlDriver,
  private val chaptersAdapter: Chapters.Adapter,
) : TransacterImpl(driver) {
  /**
   * Convenience form that maps each row straight into Chapters; the lambda passes its parameters
   * to the Chapters constructor by position, so their order must match that constructor.
   */
  public fun getBookmarkedChaptersByMangaId(manga_id: Long): Query<evbenia.data.Chapters> =
      getBookmarkedChaptersByMangaId(manga_id) { _id, manga_id_, url, name, scanlator, read, bookmark, last_page_read, chapter_number, source_order, date_fetch, date_upload, last_modified_at ->
    evbenia.data.Chapters(
      _id,
      manga_id_,
      url,
      name,
      scanlator,
      read,
      bookmark,
      last_page_read,
      chapter_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at
    )
  }

  /**
   * Each row of SELECT * is read by column position 0 to 12, so this code relies on the chapters
   * table declaring its columns in exactly this order. Every getter except scanlator (index 4) is
   * forced with !!, so a NULL in any other column throws a NullPointerException while mapping.
   * Example: a stored chapter_number of 12.5 is read with getDouble(8) and decoded by
   * chapter_numberAdapter into the Float handed to mapper.
   */
  public fun <T : Any> getBookmarkedChaptersByMangaId(manga_id: Long, mapper: ( _id: Long,
    manga_id: Long,
    url: String,
    name: String,
    scanlator: String?,
    read: Boolean,
    bookmark: Boolean,
    last_page_read: Long,
    chapter_number: Float,
    source_order: Long,
    date_fetch: Long,
    date_upload: Long,
    last_modified_at: Long,
  ) -> T): Query<T> = GetBookmarkedChaptersByMangaIdQuery(manga_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      chaptersAdapter.chapter_numberAdapter.decode(cursor.getDouble(8)!!),
      cursor.getLong(9)!!,
      chaptersAdapter.date_fetchAdapter.decode(cursor.getLong(10)!!),
      chaptersAdapter.date_uploadAdapter.decode(cursor.getLong(11)!!),
      chaptersAdapter.last_modified_atAdapter.decode(cursor.getLong(12)!!)
    )
  }

  /**
   * Looks up rows whose _id equals id and builds a Chapters from each one.
   */
  public fun getChapterById(id: Long): Query<evbenia.data.Chapters> = getChapterById(id) {
      _id_, manga_id, url, name, scanlator, read, bookmark, last_page_read, chapter_number, source_order, date_fetch, date_upload, last_modified_at ->
    evbenia.data.Chapters(
      _id_,
      manga_id,
      url,
      name,
      scanlator,
      read,
      bookmark,
      last_page_read,
      chapter_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at
    )
  }

  /**
   * The returned Query runs no SQL until it is executed; each execution binds the stored id again
   * and reads the cursor with the same column layout as the other chapter readers.
   */
  public fun <T : Any> getChapterById(id: Long, mapper: ( _id: Long,
    manga_id: Long,
    url: String,
    name: String,
    scanlator: String?,
    read: Boolean,
    bookmark: Boolean,
    last_page_read: Long,
    chapter_number: Float,
    source_order: Long,
    date_fetch: Long,
    date_upload: Long,
    last_modified_at: Long,
  ) -> T): Query<T> = GetChapterByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      chaptersAdapter.chapter_numberAdapter.decode(cursor.getDouble(8)!!),
      cursor.getLong(9)!!,
      chaptersAdapter.date_fetchAdapter.decode(cursor.getLong(10)!!),
      chaptersAdapter.date_uploadAdapter.decode(cursor.getLong(11)!!),
      chaptersAdapter.last_modified_atAdapter.decode(cursor.getLong(12)!!)
    )
  }

  /**
   * Matches on both url and manga_id, so a row with the same url under another manga is not
   * returned.
   */
  public fun getChapterByUrlAndMangaId(chapterUrl: String, mangaId: Long): Query<evbenia.data.Chapters> =
      getChapterByUrlAndMangaId(chapterUrl, mangaId) { _id, manga_id_, url_, name, scanlator, read, bookmark, last_page_read, chapter_number, source_order, date_fetch, date_upload, last_modified_at ->
    evbenia.data.Chapters(
      _id,
      manga_id_,
      url_,
      name,
      scanlator,
      read,
      bookmark,
      last_page_read,
      chapter_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at
    )
  }

  /**
   * chapterUrl is bound first and mangaId second, matching the order of the placeholders in
   * GetChapterByUrlAndMangaIdQuery.
   */
  public fun <T : Any> getChapterByUrlAndMangaId(
    chapterUrl: String,
    mangaId: Long,
    mapper: ( _id: Long,
      manga_id: Long,
      url: String,
      name: String,
      scanlator: String?,
      read: Boolean,
      bookmark: Boolean,
      last_page_read: Long,
      chapter_number: Float,
      source_order: Long,
      date_fetch: Long,
      date_upload: Long,
      last_modified_at: Long,
    ) -> T,
  ): Query<T> = GetChapterByUrlAndMangaIdQuery(chapterUrl, mangaId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      chaptersAdapter.chapter_numberAdapter.decode(cursor.getDouble(8)!!),
      cursor.getLong(9)!!,
      chaptersAdapter.date_fetchAdapter.decode(cursor.getLong(10)!!),
      chaptersAdapter.date_uploadAdapter.decode(cursor.getLong(11)!!),
      chaptersAdapter.last_modified_atAdapter.decode(cursor.getLong(12)!!)
    )
  }

  /**
   * Unlike getChapterByUrlAndMangaId, this matches on url alone, so rows from several mangas that
   * share a url can all come back.
   */
  public fun getChapterByUrl(chapterUrl: String): Query<evbenia.data.Chapters> = getChapterByUrl(chapterUrl) {
      _id, manga_id, url_, name, scanlator, read, bookmark, last_page_read, chapter_number, source_order, date_fetch, date_upload, last_modified_at ->
    evbenia.data.Chapters(
      _id,
      manga_id,
      url_,
      name,
      scanlator,
      read,
      bookmark,
      last_page_read,
      chapter_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at
    )
  }

  public fun <T : Any> getChapterByUrl(chapterUrl: String, mapper: ( _id: Long,
    manga_id: Long,
    url: String,
    name: String,
    scanlator: String?,
    read: Boolean,
    bookmark: Boolean,
    last_page_read: Long,
    chapter_number: Float,
    source_order: Long,
    date_fetch: Long,
    date_upload: Long,
    last_modified_at: Long,
  ) -> T): Query<T> = GetChapterByUrlQuery(chapterUrl) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      chaptersAdapter.chapter_numberAdapter.decode(cursor.getDouble(8)!!),
      cursor.getLong(9)!!,
      chaptersAdapter.date_fetchAdapter.decode(cursor.getLong(10)!!),
      chaptersAdapter.date_uploadAdapter.decode(cursor.getLong(11)!!),
      chaptersAdapter.last_modified_atAdapter.decode(cursor.getLong(12)!!)
    )
  }

  /**
   * Passes 0 as applyScanlatorFilter, so this form returns every chapter of the manga, including
   * chapters from excluded scanlators.
   */
  public fun getChaptersByMangaId(mangaId: Long): Query<evbenia.data.Chapters> =
      getChaptersByMangaId(mangaId, 0) { _id, manga_id_, url, name, scanlator, read, bookmark, last_page_read, chapter_number, source_order, date_fetch, date_upload, last_modified_at ->
    evbenia.data.Chapters(
      _id,
      manga_id_,
      url,
      name,
      scanlator,
      read,
      bookmark,
      last_page_read,
      chapter_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at
    )
  }

  /**
   * applyScanlatorFilter is compared with 0 in SQL: 0 keeps all chapters, and any other value
   * drops chapters whose scanlator is listed in excluded_scanlators for the same manga. Example:
   * with filter 1 and an exclusion row (manga 5, scanlator A), chapters of manga 5 by A are
   * skipped, while chapters by other scanlators or with a NULL scanlator remain.
   */
  public fun <T : Any> getChaptersByMangaId(
    mangaId: Long,
    applyScanlatorFilter: Long,
    mapper: ( _id: Long,
      manga_id: Long,
      url: String,
      name: String,
      scanlator: String?,
      read: Boolean,
      bookmark: Boolean,
      last_page_read: Long,
      chapter_number: Float,
      source_order: Long,
      date_fetch: Long,
      date_upload: Long,
      last_modified_at: Long,
    ) -> T,
  ): Query<T> = GetChaptersByMangaIdQuery(mangaId, applyScanlatorFilter) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      chaptersAdapter.chapter_numberAdapter.decode(cursor.getDouble(8)!!),
      cursor.getLong(9)!!,
      chaptersAdapter.date_fetchAdapter.decode(cursor.getLong(10)!!),
      chaptersAdapter.date_uploadAdapter.decode(cursor.getLong(11)!!),
      chaptersAdapter.last_modified_atAdapter.decode(cursor.getLong(12)!!)
    )
  }

  /**
   * Wraps each returned scanlator value in a GetScanlatorsByMangaId.
   */
  public fun getScanlatorsByMangaId(mangaId: Long): Query<evbenia.data.GetScanlatorsByMangaId>
      = getScanlatorsByMangaId(mangaId) { scanlator -> GetScanlatorsByMangaId(
    scanlator
  ) }

  /**
   * The SQL has no DISTINCT, so one value comes back per chapter. A scanlator with three chapters
   * appears three times, and chapters without a scanlator yield null, which is why mapper takes
   * String?.
   */
  public fun <T : Any> getScanlatorsByMangaId(mangaId: Long, mapper: (scanlator: String?) -> T):
      Query<T> = GetScanlatorsByMangaIdQuery(mangaId) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * last_insert_rowid() is kept per database connection, so this must run on the same connection
   * right after insert, for instance inside one transaction, to return the new chapter's _id.
   * SQLite returns 0 when the connection has inserted nothing, so the value is never null. Being
   * an ExecutableQuery, it cannot be observed for changes.
   */
  public fun selectLastInsertedRowId(): ExecutableQuery<Long> = Query(1460558586, driver,
      "chapters.sq", "selectLastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Every argument except chapterId may be null, and each one goes through coalesce, so a null
   * keeps the column's current value and only non-null arguments change the row. As a result, this
   * statement cannot set scanlator back to NULL.
   */
  public fun update(
    mangaId: Long?,
    url: String?,
    name: String?,
    scanlator: String?,
    read: Boolean?,
    bookmark: Boolean?,
    lastPageRead: Long?,
    chapterNumber: Double?,
    sourceOrder: Long?,
    dateFetch: Long?,
    dateUpload: Long?,
    chapterId: Long,
  ) {
    // Example: update with read = true, chapterId = 7 and every other argument null binds 1 for
    // read and NULL everywhere else, so only row 7's read flag changes.
    driver.execute(114216890, """
        |UPDATE chapters
        |SET manga_id = coalesce(?, manga_id),
        |    url = coalesce(?, url),
        |    name = coalesce(?, name),
        |    scanlator = coalesce(?, scanlator),
        |    read = coalesce(?, read),
        |    bookmark = coalesce(?, bookmark),
        |    last_page_read = coalesce(?, last_page_read),
        |    chapter_number = coalesce(?, chapter_number),
        |    source_order = coalesce(?, source_order),
        |    date_fetch = coalesce(?, date_fetch),
        |    date_upload = coalesce(?, date_upload)
        |WHERE _id = ?
        """.trimMargin(), 12) {
          // Binding indexes are zero-based and follow the order of the ? placeholders; chapterId
          // must stay last to match WHERE _id = ?.
          bindLong(0, mangaId)
          bindString(1, url)
          bindString(2, name)
          bindString(3, scanlator)
          bindBoolean(4, read)
          bindBoolean(5, bookmark)
          bindLong(6, lastPageRead)
          bindDouble(7, chapterNumber)
          bindLong(8, sourceOrder)
          bindLong(9, dateFetch)
          bindLong(10, dateUpload)
          bindLong(11, chapterId)
        }
    // Listeners on chapters are told to run again even when no row matched the id. Inside a
    // transaction, the notification is held until the transaction commits.
    notifyQueries(114216890) { emit ->
      emit("chapters")
    }
  }

  /**
   * No _id is supplied here; after the insert, the new row's _id can be read back with
   * selectLastInsertedRowId on the same connection.
   */
  public fun insert(
    mangaId: Long,
    url: String,
    name: String,
    scanlator: String?,
    read: Boolean,
    bookmark: Boolean,
    lastPageRead: Long,
    chapterNumber: Float,
    sourceOrder: Long,
    dateFetch: Long,
    dateUpload: Long,
  ) {
    // last_modified_at is not a parameter: strftime('%s', 'now') stores the current Unix time in
    // seconds from the database's clock, which is why 11 bound arguments fill 12 columns.
    driver.execute(-230729302, """
        |INSERT INTO chapters(manga_id, url, name, scanlator, read, bookmark, last_page_read, chapter_number, source_order, date_fetch, date_upload, last_modified_at)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, strftime('%s', 'now'))
        """.trimMargin(), 11) {
          bindLong(0, mangaId)
          bindString(1, url)
          bindString(2, name)
          bindString(3, scanlator)
          bindBoolean(4, read)
          bindBoolean(5, bookmark)
          bindLong(6, lastPageRead)
          // chapterNumber and the two dates are encoded with the same adapters the readers decode
          // with, so stored values come back as the Float and Long values that callers passed.
          bindDouble(7, chaptersAdapter.chapter_numberAdapter.encode(chapterNumber))
          bindLong(8, sourceOrder)
          bindLong(9, chaptersAdapter.date_fetchAdapter.encode(dateFetch))
          bindLong(10, chaptersAdapter.date_uploadAdapter.encode(dateUpload))
        }
    notifyQueries(-230729302) { emit ->
      emit("chapters")
    }
  }

  /**
   * The SQL text depends on how many ids are given, so it is built on each call and passed with a
   * null identifier, which keeps the driver from caching it as one prepared statement.
   */
  public fun removeChaptersWithIds(chapterIds: Collection<Long>) {
    // createArguments builds one placeholder per id. For three ids the clause becomes IN (?, ?,
    // ?), and the ids are bound at indexes 0, 1 and 2 in iteration order.
    val chapterIdsIndexes = createArguments(count = chapterIds.size)
    driver.execute(null, """
    |DELETE FROM chapters
    |WHERE _id IN $chapterIdsIndexes
    """.trimMargin(), chapterIds.size) {
      chapterIds.forEachIndexed { index, _id ->
          bindLong(index + 0, _id)
      }
    }
    // Listeners on history are notified as well as those on chapters, so queries reading history
    // refresh after chapters are removed.
    notifyQueries(1568587575) { emit ->
      emit("chapters")
      emit("history")
    }
  }

  /**
   * Each nested Query class keeps its bind arguments as fields, runs its SQL in execute, and
   * subscribes listeners only to the tables it reads, so changes to other tables do not make it
   * run again.
   */
  inner class GetBookmarkedChaptersByMangaIdQuery<out T : Any>(
    public val manga_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("chapters", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("chapters", listener = listener)
    }

    /**
     * ?1 is a numbered placeholder, filled by the binding at index 0. bookmark = 1 selects rows
     * stored as true, since Boolean columns are bound as 0 and 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(989514854, """
    |SELECT *
    |FROM chapters
    |WHERE manga_id = ?1
    |AND bookmark = 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, manga_id)
    }

    /**
     * This label names the statement in logs and debug output.
     */
    override fun toString(): String = "chapters.sq:getBookmarkedChaptersByMangaId"
  }

  inner class GetChapterByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("chapters", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("chapters", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(803650170, """
    |SELECT *
    |FROM chapters
    |WHERE _id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "chapters.sq:getChapterById"
  }

  inner class GetChapterByUrlAndMangaIdQuery<out T : Any>(
    public val chapterUrl: String,
    public val mangaId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("chapters", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("chapters", listener = listener)
    }

    /**
     * Placeholders are filled in the order they appear: url from index 0 and manga_id from index
     * 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(277336616, """
    |SELECT *
    |FROM chapters
    |WHERE url = ?
    |AND manga_id = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, chapterUrl)
      bindLong(1, mangaId)
    }

    override fun toString(): String = "chapters.sq:getChapterByUrlAndMangaId"
  }

  inner class GetChapterByUrlQuery<out T : Any>(
    public val chapterUrl: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("chapters", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("chapters", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-856636432, """
    |SELECT *
    |FROM chapters
    |WHERE url = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, chapterUrl)
    }

    override fun toString(): String = "chapters.sq:getChapterByUrl"
  }

  inner class GetChaptersByMangaIdQuery<out T : Any>(
    public val mangaId: Long,
    public val applyScanlatorFilter: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Also listens on excluded_scanlators, because changes there alter which chapters this query
     * returns even when the chapters table itself is unchanged.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("chapters", "excluded_scanlators", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("chapters", "excluded_scanlators", listener = listener)
    }

    // A filter value of 0 returns all chapters, otherwise chapters of excluded scanlators are skipped
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-187445011, """
    |SELECT C.*
    |FROM chapters C
    |LEFT JOIN excluded_scanlators ES
    |ON C.manga_id = ES.manga_id
    |AND C.scanlator = ES.scanlator
    |WHERE C.manga_id = ?
    |AND (
    |    ? = 0
    |    OR ES.scanlator IS NULL
    |)
    """.trimMargin(), mapper, 2) {
      // The LEFT JOIN keeps every chapter and attaches an exclusion row only when both manga_id
      // and scanlator match, so ES.scanlator IS NULL means no match. A chapter whose scanlator is
      // NULL never equals an exclusion row, so it is kept under either filter value.
      bindLong(0, mangaId)
      bindLong(1, applyScanlatorFilter)
    }

    override fun toString(): String = "chapters.sq:getChaptersByMangaId"
  }

  inner class GetScanlatorsByMangaIdQuery<out T : Any>(
    public val mangaId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("chapters", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("chapters", listener = listener)
    }

    /**
     * Selects only the scanlator column, which is why the row mapper reads column 0 alone.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1810343749, """
    |SELECT scanlator
    |FROM chapters
    |WHERE manga_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, mangaId)
    }

    override fun toString(): String = "chapters.sq:getScanlatorsByMangaId"
  }
}
