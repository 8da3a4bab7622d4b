/*
 * Sets up the sqldelight database, where one driver serves both the chapters queries and the
 * history view queries, each given the column adapters it reads. The nested Schema creates every
 * table and the history view in list order. At version 1, migration does nothing, so only a
 * freshly created database gets this layout.
 */
package evbenia.data

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import evbenia.view.HistoryViewQueries

/**
 * Hands out the query classes over one driver; open the driver with [Schema] so the tables exist.
 */
class Database(
  driver: AndroidSqliteDriver,
  chaptersAdapter: Chapters.Adapter,
  historyAdapter: History.Adapter,
  mangasAdapter: Mangas.Adapter,
) {
  val chaptersQueries = ChaptersQueries(driver, chaptersAdapter)
  /**
   * The view queries take all three adapters because each view row mixes manga, chapter and
   * history columns.
   */
  val historyViewQueries = HistoryViewQueries(chaptersAdapter, historyAdapter, mangasAdapter, driver)

  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // This is the only schema version, and since migrate runs no steps, raising it alone would
    // leave existing databases unchanged.
    override val version: Long = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin strips the leading pipes and indentation, and each statement runs with no cache
      // identifier and zero bound parameters. The latest subquery groups by manga, so every
      // history row of one manga carries the same maxReadAt: reads at 100 and 300 give both rows
      // 300.
      listOf(
        """
        |CREATE TABLE mangas(
        |    _id INTEGER NOT NULL PRIMARY KEY,
        |    source INTEGER NOT NULL,
        |    title TEXT NOT NULL,
        |    thumbnail_url TEXT,
        |    favorite INTEGER NOT NULL,
        |    cover_last_modified INTEGER NOT NULL
        |)
        """,
        """
        |CREATE TABLE chapters(
        |    _id INTEGER NOT NULL PRIMARY KEY,
        |    manga_id INTEGER NOT NULL,
        |    url TEXT NOT NULL,
        |    name TEXT NOT NULL,
        |    scanlator TEXT,
        |    read INTEGER NOT NULL,
        |    bookmark INTEGER NOT NULL,
        |    last_page_read INTEGER NOT NULL,
        |    chapter_number REAL NOT NULL,
        |    source_order INTEGER NOT NULL,
        |    date_fetch INTEGER NOT NULL,
        |    date_upload INTEGER NOT NULL,
        |    last_modified_at INTEGER NOT NULL
        |)
        """,
        """
        |CREATE TABLE history(
        |    _id INTEGER NOT NULL PRIMARY KEY,
        |    chapter_id INTEGER NOT NULL,
        |    readAt INTEGER,
        |    readDuration INTEGER NOT NULL
        |)
        """,
        """
        |CREATE TABLE excluded_scanlators(
        |    manga_id INTEGER NOT NULL,
        |    scanlator TEXT NOT NULL
        |)
        """,
        // maxReadAt and maxReadAtChapterId: the latest read of the row's manga (SQLite takes the
        // bare chapters._id from the row that holds the max()).
        """
        |CREATE VIEW historyView AS
        |SELECT
        |    history._id AS id,
        |    mangas._id AS mangaId,
        |    chapters._id AS chapterId,
        |    mangas.title,
        |    mangas.thumbnail_url AS thumbnailUrl,
        |    mangas.source,
        |    mangas.favorite,
        |    mangas.cover_last_modified,
        |    chapters.chapter_number AS chapterNumber,
        |    history.readAt,
        |    history.readDuration,
        |    latest.maxReadAt,
        |    latest.maxReadAtChapterId
        |FROM mangas
        |JOIN chapters ON mangas._id = chapters.manga_id
        |JOIN history ON chapters._id = history.chapter_id
        |JOIN (
        |    SELECT chapters.manga_id, chapters._id AS maxReadAtChapterId, max(history.readAt) AS maxReadAt
        |    FROM chapters JOIN history ON chapters._id = history.chapter_id
        |    GROUP BY chapters.manga_id
        |) AS latest ON chapters.manga_id = latest.manga_id
        """,
      ).forEach { driver.execute(null, it.trimMargin(), 0) }
      // The statements return nothing to report, so the unit result ends creation.
      return QueryResult.Unit
    }

    // Upgrades run no statements and invoke none of the AfterVersion callbacks.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
